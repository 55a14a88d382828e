/*
 * Lets the user choose how long auto-unlock stays active: forever, stored as -1, or a limit of 5
 * to 120 minutes picked on a wheel. The host must implement IListener, which onMyAttach checks.
 * The helper listener classes write to this fragment's public fields and push every choice through
 * onTimeoutChanged. The starting value comes from the "Timeout" argument and decides which header
 * is active when the view is built.
 */
package com.elrifen.home.ui.autounlock;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import app.autounlock.DisableAutoUnlockClickListener;
import app.autounlock.ReduceOffsetClickListener;

import com.elrifen.home.base.BaseTaskFragment;
import com.elrifen.home.util.MiscUtils;
import com.elrifen.home.widget.GrandeLabelView;
import com.elrifen.home.widget.TallLabelView;
import com.philips.home.R;

import app.prisavio.CommonUtils;
import pickerconfig.PickerOptions;
import wheel.WheelDialog;

import java.util.ArrayList;

public class AutoUnlockLimitFragment extends BaseTaskFragment {
    public interface IListener {
        void onTimeoutChanged(int timeout);
    }

    /**
     * Lowest limit, and the value at wheel index 0.
     */
    public static final int MIN_LIMIT_MINUTES = 5;
    /**
     * 2 * 60 = 120 minutes, so the wheel holds 116 values.
     */
    public static final int MAX_LIMIT_MINUTES = 2 * 60;
    public static final int DEFAULT_LIMIT_MINUTES = MIN_LIMIT_MINUTES;

    public TallLabelView foreverHeader;
    public TallLabelView limitHeader;
    public GrandeLabelView startLabel;

    public ConstraintLayout limitContent;

    /**
     * -1 means forever; any other value is minutes, forced into range in onMyCreateView.
     */
    public int limitMinutes;
    public WheelDialog picker;
    public IListener listener;

    /**
     * Keeps both header tails and the limit content in step. The content is visible only when
     * limit is true; ForeverClickListener passes true, false.
     */
    public static void updateHeaders(AutoUnlockLimitFragment fragment, boolean forever, boolean limit) {
        fragment.foreverHeader.getTail().setActivated(forever);
        fragment.limitHeader.getTail().setActivated(limit);
        fragment.limitContent.setVisibility(limit ? View.VISIBLE : View.GONE);
    }

    // Begin BaseTaskFragment

    @Override
    public void onMyAttach(Context context) {
        // Failing at attach catches a host without IListener before any click calls listener.
        if (!(context instanceof IListener))
            throw new ClassCastException(CommonUtils.appendContext(context, new StringBuilder(),
                    " must implement AutoUnlockLimitFragment.IListener"));
        listener = (IListener) context;
        Bundle args = getArguments();
        // With no arguments the default of 5 minutes is used; the tutorial activity shows this
        // fragment with none.
        if (args == null)
            limitMinutes = DEFAULT_LIMIT_MINUTES;
        else
            limitMinutes = args.getInt("Timeout", DEFAULT_LIMIT_MINUTES);
    }

    @Override
    public View onMyCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_auto_unlock_limit, viewGroup, false);

        foreverHeader = (TallLabelView) view.findViewById(R.id.lyt_autounlock_schedule_forever_header);
        foreverHeader.setOnClickListener(new ForeverClickListener(this));
        foreverHeader.getTail().setActivated(limitMinutes == -1);

        limitHeader = (TallLabelView) view.findViewById(R.id.lyt_autounlock_limit_header);
        limitHeader.setOnClickListener(new DisableAutoUnlockClickListener(this));
        // The limit header is set to the opposite of forever, so exactly one header starts active.
        limitHeader.getTail().setActivated(!foreverHeader.getTail().isActivated());

        limitContent = (ConstraintLayout) view.findViewById(R.id.lyt_autounlock_limit_content);
        limitContent.setVisibility(limitHeader.getTail().isActivated() ? View.VISIBLE : View.GONE);

        FragmentActivity activity = getActivity();

        LimitChangeListener changeListener = new LimitChangeListener(this);
        PickerOptions options = new PickerOptions();
        options.context = activity;
        options.selectListener = changeListener;
        PeriodPickerListener layoutListener = new PeriodPickerListener(this);
        options.layoutRes = R.layout.pickerview_schedule_period;
        options.wheelListener = layoutListener;
        options.textSize = 20;
        options.label1 = MiscUtils.getStringRes(R.string.set_min);
        options.label2 = null;
        options.label3 = null;
        options.cancelable = true;
        options.cyclic1 = true;
        options.cyclic2 = true;
        options.cyclic3 = true;
        picker = new WheelDialog<>(options);
        // The list holds 5 to 120 inclusive, so list position i matches LimitChangeListener's
        // offset MIN_LIMIT_MINUTES + i.
        ArrayList<Integer> list = new ArrayList<Integer>();
                for (int i = MIN_LIMIT_MINUTES; i <= MAX_LIMIT_MINUTES; i++)
                    list.add(i);
        picker.setItems(list, null);

        startLabel = (GrandeLabelView) view.findViewById(R.id.lyt_autounlock_limit_start);
        startLabel.setOnClickListener(new ReduceOffsetClickListener(this));

        // This runs after the headers were set from limitMinutes. For example, Timeout -1 still
        // leaves forever active while limitMinutes becomes 5 for the label; a value of 200 also
        // becomes 5.
        if (!(limitMinutes >= MIN_LIMIT_MINUTES && limitMinutes <= MAX_LIMIT_MINUTES))
            limitMinutes = DEFAULT_LIMIT_MINUTES;
        startLabel.setDescription(MiscUtils.getFormattedString(R.string.lock_auto_unlock_active_limit_tmpl, limitMinutes));

        return view;
    }

    // End BaseTaskFragment
}
