/*
 * Binds the caller's own views in a wheel picker's layout once the dialog has inflated it.
 */
package pickerlistener;

import android.view.View;

public interface PickerViewListener {
    void bindView(View rootView);
}
