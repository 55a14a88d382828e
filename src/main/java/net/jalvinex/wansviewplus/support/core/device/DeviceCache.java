package net.jalvinex.wansviewplus.support.core.device;

public class DeviceCache {
}
