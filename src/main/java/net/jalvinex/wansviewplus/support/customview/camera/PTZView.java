package net.jalvinex.wansviewplus.support.customview.camera;

public class PTZView {
}
