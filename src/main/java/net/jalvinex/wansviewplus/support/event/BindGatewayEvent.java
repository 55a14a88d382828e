package net.jalvinex.wansviewplus.support.event;

/**
 * Tells the pairing flow whether a child device is being bound to a gateway, and its type.
 */
public class BindGatewayEvent {
    public boolean isBindChild;
    public int childType;

    public BindGatewayEvent(boolean isBindChild, int childType) {
        this.isBindChild = isBindChild;
        this.childType = childType;
    }
}
