/*
 * Refreshes a DevicesFragment's list by calling notifyDataSetChanged on the fragment's adapter
 * when run.
 */
package app.device.list;

public final class NotifyRunnable implements Runnable {
    public final int mode;
    public final DevicesFragment owner;

    public NotifyRunnable(DevicesFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        int state = this.mode;
        DevicesFragment fragment = this.owner;
        // Both cases call notifyDataSetChanged, so mode does not change what run does.
        switch (state) {
            case 0: {
                fragment.adapter.notifyDataSetChanged();
                return;
            }
            default: {
                fragment.adapter.notifyDataSetChanged();
                return;
            }
        }
    }
}
