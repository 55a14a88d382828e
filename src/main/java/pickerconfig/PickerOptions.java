/*
 * Settings of a wheel picker dialog: its context and layout, the labels after each of the three
 * wheels, which wheels wrap around, the positions to turn them to, text size and colours, whether
 * a touch outside cancels, and the listeners: wheelListener binds the caller's views in the
 * layout, selectListener and timePickerListener hear the confirmed positions.
 */
package pickerconfig;

import android.content.Context;

import pickerlistener.PickerViewListener;
import wheellistener.TimeSetListener;
import wheellistener.WheelChangeListener;

public class PickerOptions {
    public Context context;
    public int layoutRes;
    public PickerViewListener wheelListener;
    public WheelChangeListener selectListener;
    public TimeSetListener timePickerListener;

    public String label1;
    public String label2;
    public String label3;

    public boolean cyclic1;
    public boolean cyclic2;
    public boolean cyclic3;

    public int firstSelection;
    public int secondSelection;
    public int thirdSelection;

    public int textSize = 18;
    public int normalTextColor;
    public int lineColor;
    public boolean cancelable = true;
}
