package net.jalvinex.wansviewplus.support.tools.manager;

public class DownloadManager {
}
