/*
 * Gives grid cell widths for the supported function items, so that a short last row fills the
 * width.
 */
package com.elrifen.home.ui.airer;

import androidx.recyclerview.widget.GridLayoutManager;

public final class AirerRackSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final AirerRackActivity activity;

    public AirerRackSpanSizeLookup(AirerRackActivity activity) {
        this.activity = activity;
    }

    // six columns: three items per row, items of an incomplete last row share the full width
    @Override
    public final int getSpanSize(int position) {
        int num = activity.functionItems.supportNum();
        // mod is how many items are in the last row. For example, with 5 items mod is 2. Positions
        // 3 and 4 satisfy 5-(pos+1) < 2 and get 6/2 = 3 spans each, while positions 0 to 2 get 2.
        // With 4 items, position 3 gets 6.
        int mod = num % 3;

        if (mod == 0) {
            return 2;
        } else {
            if ((num - (position + 1)) < mod)
                return 6 / mod;
            else
                return 2;
        }
    }

}
