/*
 * Wires the views and clicks of AddSoftFirstFragment to its inflated layout and returns itself as
 * the Unbinder the fragment keeps. The constructor looks up five required views, casts each to its
 * field type, and gives the two clickable ones a listener that forwards to onViewClicked. unbind
 * undoes all of this exactly once.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.soft.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.jalvinex.wansviewplus.R;

public class AddSoftFirstFragment_ViewBinding implements Unbinder {
    private AddSoftFirstFragment target;

    private View heardVoiceView;
    private View noVicePromptView;

    public AddSoftFirstFragment_ViewBinding(final AddSoftFirstFragment target, View source) {
        this.target = target;

        View view;
        // If the id is absent from the layout, this fails with the description string naming the
        // field and method.
        view = Utils.findRequiredView(source, R.id.btn_wifi_mode_heard_voice, "field 'mHeardVoice' and method 'onViewClicked'");
        target.mHeardVoice = Utils.castView(view, R.id.btn_wifi_mode_heard_voice, "field 'mHeardVoice'", Button.class);
        // The raw view is kept so unbind can detach its listener after the fragment's fields are
        // cleared.
        heardVoiceView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so one tap reaches onViewClicked
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_no_vice_prompt, "field 'mNoVicePrompt' and method 'onViewClicked'");
        target.mNoVicePrompt = Utils.castView(view, R.id.tv_no_vice_prompt, "field 'mNoVicePrompt'", TextView.class);
        noVicePromptView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mImage = Utils.castView(Utils.findRequiredView(source, R.id.iv_camera, "field 'mImage'"), R.id.iv_camera, "field 'mImage'", ImageView.class);
        target.mTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_one, "field 'mTitle'"), R.id.tv_one, "field 'mTitle'", TextView.class);
        target.mNote = Utils.castView(Utils.findRequiredView(source, R.id.tv_three, "field 'mNote'"), R.id.tv_three, "field 'mNote'", TextView.class);
    }

    @Override
    public void unbind() {
        AddSoftFirstFragment target = this.target;
        // target is cleared first, so a second unbind call is caught here and throws instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHeardVoice = null;
        target.mNoVicePrompt = null;
        target.mImage = null;
        target.mTitle = null;
        target.mNote = null;

        // Removing the listeners ensures the views no longer hold the anonymous classes that
        // reference the fragment.
        heardVoiceView.setOnClickListener(null);
        heardVoiceView = null;
        noVicePromptView.setOnClickListener(null);
        noVicePromptView = null;
    }
}
