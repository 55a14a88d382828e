/*
 * One node of the pending-item queue in TableSchema, linked to the node queued after it.
 */
package bindings;

public final class BindingViewModel {
    public BindingViewModel next;
}
