package net.jalvinex.wansviewplus.support.customview.dialog;

public class ConfirmDialog {
}
