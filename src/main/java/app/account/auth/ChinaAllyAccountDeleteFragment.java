/*
 * Account-delete screen that only swaps in its own layout. Inflation passes attachToRoot false
 * because the fragment framework attaches the returned view.
 */
package app.account.auth;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.philips.home.R;

public class ChinaAllyAccountDeleteFragment extends AccountDeleteFragment {

   @Override
   public final View onMyCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      return inflater.inflate(R.layout.fragment_china_ally_account_delete, container, false);
   }
}
