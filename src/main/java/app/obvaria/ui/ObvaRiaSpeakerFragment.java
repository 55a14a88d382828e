/*
 * Lock speaker settings screen showing the current voice level as text and as a three-step seekbar
 * image, with decrease and increase buttons and a list of the lock's supported languages. Voice
 * and language changes share one path: skip if unchanged, skip if under 2000 ms since the last
 * operation, record the time, then load SetVoiceTask or SetLanguageTask into the lock's request
 * object and queue it through addBluetoothTask with refreshTask and a result callback. lock must
 * be set before onMyCreateView because view creation reads it.
 */
package app.obvaria.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrifen.home.model.ObvaRia;
import com.philips.home.R;

import java.util.List;
import java.util.Locale;

import app.obvaria.SetLanguageTask;
import app.obvaria.SetVoiceTask;
import app.obvaria.ObvaRiaOperation;

public class ObvaRiaSpeakerFragment extends ObvaRiaBaseFragment implements LockDataListener, LockLanguageAdapter.LanguageSelectListener {

    public ObvaRia lock;
    public List<Locale> languages;
    public LockLanguageAdapter adapter;

    public TextView voiceStatusView;
    public ImageView voiceSeekbar;

    /**
     * Static entry point for the voice listeners. level is compared with the lock's stored voice,
     * so asking for level 1 when it is already 1 sends nothing.
     */
    public static void setVoiceLevel(ObvaRiaSpeakerFragment fragment, int level) {
        if (level == fragment.lock.getExt().getVoice()) {
            fragment.trace("Config was not changed, skip");
            return;
        }
        if (fragment.lock.sinceLastOperation() < 2000L) {
            fragment.trace("Operation too frequent, skip!");
            return;
        }
        // The time is recorded before the request is queued, so the 2000 ms window starts at this
        // tap.
        fragment.lock.recLastOperation();

        ObvaRia d = fragment.lock;
        Runnable task = fragment.refreshTask;
        ObvaRiaOperation tc = (ObvaRiaOperation) d.callRequest();
        tc.startTask(new SetVoiceTask(tc), new Integer[]{level});
        fragment.addBluetoothTask(d, 0, false, true, task, tc, new VoiceSettingCallback(fragment, level));
    }

    /**
     * Given to addBluetoothTask in its Runnable slot; running it shows loadingDialog.
     */
    public final Runnable refreshTask = new Runnable() {
        @Override
        public final void run() {
            wait.show();
        }
    };

    @Override
    public final View onMyCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedState) {
        View v = inflater.inflate(R.layout.view_kds_lock_speaker, parent, false);
        this.voiceStatusView = v.findViewById(R.id.txt_lock_voice_status);
        this.voiceSeekbar = v.findViewById(R.id.img_lock_voice_seekbar);
        // Needs lock and both views to be set, because it reads the voice level.
        this.onShowVoiceSeekbar();

        ImageView ivDecrease = v.findViewById(R.id.img_lock_voice_decrease);
        ivDecrease.setOnClickListener(new VoiceDownClickListener(this));

        ImageView ivIncrease = v.findViewById(R.id.img_lock_voice_increase);
        ivIncrease.setOnClickListener(new VoiceUpClickListener(this));

        RecyclerView languageList = v.findViewById(R.id.view_lock_languages);
        languageList.setLayoutManager(new LinearLayoutManager(getActivity()));
        languageList.setItemAnimator(new DefaultItemAnimator());
        this.languages = this.lock.getSupportLanguages();
        this.adapter = new LockLanguageAdapter(getActivity(), this.lock, this.languages, this);
        languageList.setAdapter(adapter);
        return v;
    }

    public final void onShowVoiceSeekbar() {
        this.voiceStatusView.setText(this.lock.getExt().showVoice());
        // Levels 0 and 1 each have their own image; any other value, including 2 or an
        // out-of-range level, uses the level 2 image.
        switch (lock.getExt().getVoice()) {
            case 0 : {
                this.voiceSeekbar.setImageResource(R.drawable.voice_seekbar_0);
                break;
            }
            case 1 : {
                this.voiceSeekbar.setImageResource(R.drawable.voice_seekbar_1);
                break;
            }
            default : {
                this.voiceSeekbar.setImageResource(R.drawable.voice_seekbar_2);
                break;
            }
        }
    }

    @Override
    public final void onClickLanguage(int index) {
        // index is a position in languages, the same list the adapter received, so it matches the
        // tapped row; only the Locale's language code is compared and sent.
        String language = this.languages.get(index).getLanguage();
        if (TextUtils.equals(language, this.lock.getExt().getLanguage())) {
            this.trace("Config was not changed, skip");
            return;
        }
        if (this.lock.sinceLastOperation() < 2000L) {
            this.trace("Operation too frequent, skip!");
            return;
        }
        this.lock.recLastOperation();
        ObvaRia d = this.lock;
        Runnable task = this.refreshTask;
        ObvaRiaOperation tc = (ObvaRiaOperation) d.callRequest();
        tc.startTask(new SetLanguageTask(tc), new String[]{language});
        this.addBluetoothTask(d, 0, false, true, task, tc, new LanguageChangeCallback(this, language));
    }

    /**
     * Only swaps the reference that later comparisons read; the views are not redrawn here.
     */
    @Override
    public final void onUpdateLockData(ObvaRia data) {
        this.lock = data;
    }

    /**
     * Only the language list is refreshed; the voice text and seekbar stay as they were.
     */
    @Override
    public final void onUpdateView(ObvaRia data) {
        this.adapter.notifyDataSetChanged();
    }
}
