package net.jalvinex.wansviewplus.support.customview.materialEditText;

public class MaterialEditText {
}
