/*
 * A bottom dialog with up to three wheels, built from PickerOptions: the options' layout holds
 * the wheels and the caller's own views, which the options' wheelListener binds. setItems links
 * the second wheel to the first (each first item has its own list of second items); setData gives
 * independent wheels. refreshSelection turns the wheels to the positions held in config, and
 * notifyConfirm reports the turned positions to the options' listeners.
 */
package wheel;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.philips.home.R;

import java.util.List;

import pickerconfig.PickerOptions;

public final class WheelDialog<T> {

    public final PickerOptions config;
    public final Dialog dialog;
    public final NumberPicker[] wheels = new NumberPicker[3];

    private List<T> firstItems;
    private List<List<T>> linkedItems;
    private List<T> secondItems;
    private List<T> thirdItems;

    public WheelDialog(PickerOptions config) {
        this.config = config;
        dialog = new Dialog(config.context, R.style.Theme_Alfred_BottomDialog);
        View root = LayoutInflater.from(config.context).inflate(config.layoutRes, null);
        wheels[0] = root.findViewById(R.id.wheel_pickerview_first);
        wheels[1] = root.findViewById(R.id.wheel_pickerview_second);
        wheels[2] = root.findViewById(R.id.wheel_pickerview_third);
        setLabel(root.findViewById(R.id.txt_pickerview_label1), config.label1);
        setLabel(root.findViewById(R.id.txt_pickerview_label2), config.label2);
        setLabel(root.findViewById(R.id.txt_pickerview_label3), config.label3);
        // A linked second wheel follows the first one's position.
        wheels[0].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (linkedItems != null) {
                    fill(wheels[1], linkedItems.get(newVal), config.cyclic2);
                }
            }
        });
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(config.cancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (config.wheelListener != null) {
            config.wheelListener.bindView(root);
        }
    }

    public final void setItems(List<T> first, List<List<T>> second) {
        firstItems = first;
        linkedItems = second;
        secondItems = null;
        thirdItems = null;
        fill(wheels[0], first, config.cyclic1);
        fill(wheels[1], second == null || second.isEmpty() ? null : second.get(0), config.cyclic2);
        fill(wheels[2], null, false);
    }

    public final void setData(List<T> first, List<T> second, List<T> third) {
        firstItems = first;
        linkedItems = null;
        secondItems = second;
        thirdItems = third;
        fill(wheels[0], first, config.cyclic1);
        fill(wheels[1], second, config.cyclic2);
        fill(wheels[2], third, config.cyclic3);
    }

    /**
     * Positions out of a wheel's range are moved to its nearest end.
     */
    public final void refreshSelection() {
        select(wheels[0], config.firstSelection);
        if (linkedItems != null && firstItems != null && !firstItems.isEmpty()) {
            fill(wheels[1], linkedItems.get(wheels[0].getValue()), config.cyclic2);
        }
        select(wheels[1], config.secondSelection);
        select(wheels[2], config.thirdSelection);
    }

    public final void show() {
        dialog.show();
    }

    public final void dismiss() {
        dialog.dismiss();
    }

    public final void notifyConfirm() {
        int first = wheels[0].getValue();
        int second = wheels[1].getValue();
        int third = wheels[2].getValue();
        if (config.selectListener != null) {
            config.selectListener.onWheelChanged(first, second, third);
        }
        if (config.timePickerListener != null) {
            config.timePickerListener.onTimeSet(first, second, third);
        }
    }

    private void fill(NumberPicker wheel, List<T> items, boolean cyclic) {
        if (items == null || items.isEmpty()) {
            wheel.setVisibility(View.GONE);
            return;
        }
        String[] values = new String[items.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = String.valueOf(items.get(i));
        }
        // The old labels go first, so a shorter list never meets a larger maximum.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(values.length - 1);
        wheel.setDisplayedValues(values);
        wheel.setWrapSelectorWheel(cyclic);
        wheel.setVisibility(View.VISIBLE);
    }

    private static void select(NumberPicker wheel, int position) {
        wheel.setValue(Math.max(wheel.getMinValue(), Math.min(wheel.getMaxValue(), position)));
    }

    private static void setLabel(TextView label, String text) {
        if (text == null) {
            label.setVisibility(View.GONE);
        } else {
            label.setText(text);
        }
    }
}
