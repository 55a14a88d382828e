/*
 * Completes a choice deferred by ObvaRiaKeyAdapter's assign listener: when the warning dialog is
 * clicked it finds the card inside the adapter's pending view, runs toggleListener once on it,
 * puts assignListener back and clears pendingView.
 */
package com.elrifen.home.ui.obvaria;

import android.view.View;

import androidx.cardview.widget.CardView;

import com.philips.home.R;

public final class ProxyClickListener
    implements View.OnClickListener
{
	public final ObvaRiaKeyAdapter adapter;

    public ProxyClickListener(ObvaRiaKeyAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view)
    {
        ObvaRiaKeyAdapter ad = adapter;
        View cardView = ad.pendingView;
        // No pending card means nothing was deferred, so the click does nothing.
        if (cardView == null)
            return;
        else
            cardView = (CardView) cardView.findViewById(R.id.view_lock_key_choice_card);

        // Run the toggle once through the card, then restore the assign listener
        cardView.setTag(view.getTag());
        cardView.setOnClickListener(ad.toggleListener);
        cardView.callOnClick();
        cardView.setOnClickListener(ad.assignListener);
        ad.pendingView = null;
    }
}
