package net.jalvinex.wansviewplus.support.core.video;

public class FIFO {
}
