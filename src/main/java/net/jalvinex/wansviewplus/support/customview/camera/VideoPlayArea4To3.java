package net.jalvinex.wansviewplus.support.customview.camera;

public class VideoPlayArea4To3 {
}
