package net.jalvinex.wansviewplus.support.utils.glide;

public class GlideApp {
}
