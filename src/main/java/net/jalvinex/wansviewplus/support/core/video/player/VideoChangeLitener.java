package net.jalvinex.wansviewplus.support.core.video.player;

public interface VideoChangeLitener {
}
