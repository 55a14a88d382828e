package net.jalvinex.wansviewplus.support.core.bean;

/**
 * Whether a lock can be bound to the camera: it can, it already is, or it does not support it.
 */
public enum BindStatus {
    BIND,
    BOUND,
    NOT_SUPPORT
}
