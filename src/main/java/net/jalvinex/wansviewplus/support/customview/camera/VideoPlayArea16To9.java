package net.jalvinex.wansviewplus.support.customview.camera;

public class VideoPlayArea16To9 {
}
