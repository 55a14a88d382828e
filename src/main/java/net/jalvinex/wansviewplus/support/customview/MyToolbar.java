package net.jalvinex.wansviewplus.support.customview;

public class MyToolbar {
}
