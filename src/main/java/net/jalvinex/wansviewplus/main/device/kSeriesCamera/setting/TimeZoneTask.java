/*
 * A Runnable that calls TimeZoneActivity.refreshTimeZoneList when type is 0 and
 * finishTimeZoneUpdate for any other type, on the activity it was built with.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting;

public final class TimeZoneTask implements Runnable {
    public final int type;
    public final TimeZoneActivity activity;

    public TimeZoneTask(final TimeZoneActivity activity, final int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch(this.type) {
            case 0: TimeZoneActivity.refreshTimeZoneList(this.activity);
            break;
            default: TimeZoneActivity.finishTimeZoneUpdate(this.activity);
        }
    }
}
