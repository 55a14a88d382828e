/*
 * Click handler that asks the owning fragment to request a bind token, with a PairWifiCallback
 * to act on the result.
 */
package app.binding.airer;

import android.view.View;

public final class PairNextClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        owner.requestBindToken(new PairWifiCallback(this));
    }

    public PairNextClickListener(final AirerPreparePairFragment owner) {
        this.owner = owner;
    }

    public final AirerPreparePairFragment owner;
}
