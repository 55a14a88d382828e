package net.jalvinex.wansviewplus.entity;

public class CloudDeviceInfo {
}
