/*
 * Reconnects the owning fragment's socket for the host's current step name each time it runs; the
 * owner must already be attached.
 */
package app.binding.airer;

public final class RefreshRunnable implements Runnable {
    @Override
    public void run() {
        owner.connectSocket(owner.host.getStepName());
    }

    public RefreshRunnable(final BaseApConfigFragment owner) {
        this.owner = owner;
    }

    public final BaseApConfigFragment owner;
}
