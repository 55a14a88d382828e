package net.jalvinex.wansviewplus.support.tools.zxing.activity;

public class CaptureActivity {
}
