package net.jalvinex.wansviewplus.support.core.video;

public interface IAVListener {
}
