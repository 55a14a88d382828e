/*
 * Shows the confirming layout in the Alfred dialog theme. Neither back press nor a touch outside
 * can dismiss it, so the code that shows it must also dismiss it.
 */
package app.obvaria.ui;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.philips.home.R;

public final class ConfirmingDialog extends Dialog
{
  public ConfirmingDialog(final FragmentActivity responder)
  {
    super(responder, R.style.Theme_Alfred_Dialog);
  }

  @Override
  public void onCreate(final Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.view_confirming_dialog);

    setCancelable(false);
    setCanceledOnTouchOutside(false);
  }
}
