package net.jalvinex.wansviewplus.support.customview.markdown;

public class MyStyleSheet {
}
