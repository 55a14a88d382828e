/*
 * Runnable for the gateway timezone screen, with the work picked by kind. Kind 0 ends a timezone
 * change whose device details did not arrive in time: it hides the progress and closes the
 * screen. Kind 2 filters the full timezone list by the search text into filterList, marks the
 * chosen item and posts a kind 1 run. Every other kind calls refreshList on the activity.
 */
package app.gateway;

import com.elrifen.home.base.BaseTaskActivity;
import com.elrifen.home.model.TimeZoneItem;
import com.elrifen.home.ui.gateway.GatewayTimezoneActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.stream.IntStream;

public final class TimezoneRefreshTask implements Runnable {
    public final int kind;
    public final GatewayTimezoneActivity activity;
    
    public TimezoneRefreshTask(final GatewayTimezoneActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }
    
    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                this.activity.waitingDialog.dismissDialog();
                this.activity.finish();
                break;
            }
            case 2: {
                // For example, "tok" keeps "(GMT+09:00) Tokyo" and drops "(GMT+01:00) Paris".
                final String text = String.valueOf(this.activity.searchInput.getText()).trim().toLowerCase(Locale.ROOT);
                final List<TimeZoneItem> found = new ArrayList<>();
                for (TimeZoneItem item : this.activity.allTimezones) {
                    if (String.valueOf(item.getName()).toLowerCase(Locale.ROOT).contains(text)
                            || String.valueOf(item.getEnglish()).toLowerCase(Locale.ROOT).contains(text)) {
                        found.add(item);
                    }
                }
                this.activity.filterList.clear();
                this.activity.filterList.addAll(found);
                this.activity.selectedIndex = this.activity.findSelectedPosition();
                IntStream.range(0, this.activity.filterList.size()).forEach(new IndexConsumer(this.activity, 0));
                BaseTaskActivity.postTask(new TimezoneRefreshTask(this.activity, 1));
                break;
            }
        	default: {
        	    final int flag = GatewayTimezoneActivity.DEFAULT_FLAG;
        	    this.activity.refreshList();
        	    break;
        	}
        }
    }
}
