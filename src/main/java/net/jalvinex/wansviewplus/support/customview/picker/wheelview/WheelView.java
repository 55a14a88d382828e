package net.jalvinex.wansviewplus.support.customview.picker.wheelview;

public class WheelView {
}
