/*
 * Shows and changes a lock's speaker volume and voice-prompt language. The lock arrives through
 * onUpdateLockData and must be set before onCreateView runs, because building the voice and
 * language views reads it straight away. The minus and plus buttons and taps on language rows all
 * lead into setVoice or setLanguage. These skip unchanged or too-frequent requests, show the
 * waiting indicator and send a command through the lock's request operation. On remote success
 * they write the new value into the lock's ext data and redraw. The static helpers give the
 * anonymous callbacks access to the fragment's fields and refresh methods.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.AppUtils;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrifen.home.model.AlfredError;
import com.elrifen.home.model.ObvaRia;

import java.util.List;
import java.util.Locale;

import app.obvaria.ObvaRiaOperation;
import app.obvaria.ObvaRiaRequestCallback;
import app.obvaria.SetLanguageTask;
import app.obvaria.SetVoiceTask;
import app.obvaria.ui.LockLanguageAdapter;
import app.obvaria.ui.LockDataListener;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.tools.WLog;
import net.jalvinex.wansviewplus.support.utils.MessageUtil;

import app.http.response.ApiError;

import app.alfred.ui.WaitingProgressHolder;

public class VideoLockSpeakerFragment extends
        Fragment implements LockDataListener, LockLanguageAdapter.LanguageSelectListener {

    private static final String TAG = "VideoLockSpeaker";
    /**
     * Read by every handler and the layout builders, and stays null until onUpdateLockData runs.
     * Any view building or click before then throws NullPointerException.
     */
    private ObvaRia lock;
    private TextView voiceStatus;
    private ImageView voiceSeekBar;

    /**
     * The same list is handed to the adapter, so a clicked row position indexes straight into it.
     */
    private List<Locale> languages;
    private LockLanguageAdapter adapter;

    /**
     * Created in onCreateView, shown before each request and dismissed by the remote callbacks.
     */
    private WaitingProgressHolder wait;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_kds_lock_speaker, container, false);
        initVoiceLayout(view);
        initLanguageLayout(view);
        wait = new WaitingProgressHolder(getActivity());
        return view;
    }

    @Override
    public void onUpdateLockData(ObvaRia lock) {
        this.lock = lock;
    }

    /**
     * Only the language list is redrawn here. The voice display refreshes only when the view is
     * built or after a successful volume change.
     */
    @Override
    public void onUpdateView(ObvaRia lock) {
        onShowLanguageSelected();
    }

    private void initVoiceLayout(View root) {
        voiceStatus = (TextView) root.findViewById(R.id.txt_lock_voice_status);
        voiceSeekBar = (ImageView) root.findViewById(R.id.img_lock_voice_seekbar);
        onShowVoiceSeekbar();
        ImageView decrease = (ImageView) root.findViewById(R.id.img_lock_voice_decrease);
        decrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(AppUtils.pressAnimation());
                // Steps down from the lock's stored level and clamps at 0. At 0 the result stays
                // 0, which equals the current level, so setVoice returns without sending anything.
                int voice = lock.getExt().getVoice();
                voice --;
                setVoice(Math.max(0, voice));
            }
        });
        ImageView increase = (ImageView) root.findViewById(R.id.img_lock_voice_increase);
        increase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(AppUtils.pressAnimation());
                // Clamps at 2. From level 2, 3 becomes 2 and setVoice skips it as unchanged.
                int voice = lock.getExt().getVoice();
                voice ++;
                setVoice(Math.min(voice, 2));
            }
        });
    }

    private void onShowVoiceSeekbar() {
        voiceStatus.setText(lock.getExt().showVoice());

        int voice = lock.getExt().getVoice();
        int drawable;
        // Levels 0 and 1 get their own images. Level 2, and any other value, falls through to the
        // level-2 image.
        switch (voice) {
            case 0:
                drawable = R.drawable.voice_seekbar_0;
                break;
            case 1:
                drawable = R.drawable.voice_seekbar_1;
                break;
            default:
                drawable = R.drawable.voice_seekbar_2;
                break;
        }
        voiceSeekBar.setImageResource(drawable);
    }

    private void initLanguageLayout(View root) {
        RecyclerView subs = root.findViewById(R.id.view_lock_languages);
        subs.setLayoutManager(new LinearLayoutManager(getActivity()));
        subs.setItemAnimator(new DefaultItemAnimator());
        // Read once when the view is built. Nothing here passes a later lock or its languages to
        // the adapter.
        languages = lock.getSupportLanguages();
        adapter = new LockLanguageAdapter(getActivity(), lock, languages, this);
        subs.setAdapter(adapter);
    }

    private void onShowLanguageSelected() {
        adapter.notifyDataSetChanged();
    }

    private void setVoice(int voice) {
        // A final copy so the anonymous callback can store it on success.
        final int config = voice;
        if (config == lock.getExt().getVoice()) {
            WLog.w(TAG, "Config was not changed, skip");
            return;
        }

        // Drops a request if sinceLastOperation reports less than 2000. The time is recorded
        // before sending, so a request that later fails still starts a new waiting window.
        if (lock.sinceLastOperation() < 2000) {
            WLog.w(TAG, "Operation too frequent, skip!");
            return;
        }
        lock.recLastOperation();

        wait.showDialog();
        // Assumes callRequest returns a ObvaRiaOperation; any other type throws ClassCastException
        // here.
        ObvaRiaOperation operation = (ObvaRiaOperation)lock.callRequest();
        operation.startTask(new SetVoiceTask(operation), new Integer[]{voice});
        operation.start(new ObvaRiaRequestCallback() {
            @Override
            public void onRequestBluetoothFail(ObvaRia lock, AlfredError error) {
                // NOT USED
            }

            @Override
            public void onRequestBluetoothSucc(ObvaRia lock, byte[] result) {
                // NOT USED
            }

            // On failure the stored level is left as it was, so the display keeps showing the old
            // level.
            @Override
            public void onRequestRemoteFail(ObvaRia lock, ApiError error) {
                getWaitDialog(VideoLockSpeakerFragment.this).dismissDialog();
                MessageUtil.snackbar(getView(), R.string.operate_fail);
            }

            @Override
            public void onRequestRemoteSucc(ObvaRia lock) {
                // Local state changes only after remote confirmation. It uses the captured config,
                // not the callback's lock argument.
                getLock(VideoLockSpeakerFragment.this).getExt().setVoice(config);
                refreshVoiceSeekbar(VideoLockSpeakerFragment.this);
                getWaitDialog(VideoLockSpeakerFragment.this).dismissDialog();
            }
        });
    }

    private void setLanguage(String language) {
        final String config = language;
        // TextUtils.equals treats two nulls as equal, so a null language against a null stored
        // value is skipped too.
        if (TextUtils.equals(config, lock.getExt().getLanguage())) {
            WLog.w(TAG, "Config was not changed, skip");
            return;
        }

        if (lock.sinceLastOperation() < 2000) {
            WLog.w(TAG, "Operation too frequent, skip!");
            return;
        }
        lock.recLastOperation();

        wait.showDialog();
        ObvaRiaOperation operation = (ObvaRiaOperation)lock.callRequest();
        operation.startTask(new SetLanguageTask(operation), new String[]{language});
        operation.start(new ObvaRiaRequestCallback() {
            @Override
            public void onRequestBluetoothFail(ObvaRia lock, AlfredError error) {
                // NOT USED
            }

            @Override
            public void onRequestBluetoothSucc(ObvaRia lock, byte[] result) {
                // NOT USED
            }

            @Override
            public void onRequestRemoteFail(ObvaRia lock, ApiError error) {
                getWaitDialog(VideoLockSpeakerFragment.this).dismissDialog();
                MessageUtil.snackbar(getView(), R.string.operate_fail);
            }

            @Override
            public void onRequestRemoteSucc(ObvaRia lock) {
                // Updates the fragment's current lock, then redraws the list so the adapter can
                // show the new selection.
                getLock(VideoLockSpeakerFragment.this).getExt().setLanguage(config);
                refreshLanguages(VideoLockSpeakerFragment.this);
                getWaitDialog(VideoLockSpeakerFragment.this).dismissDialog();
            }
        });
    }

    @Override
    public void onClickLanguage(final int position) {
        // Sends only the locale's language code; for example, a Locale for French in Canada sends
        // "fr".
        setLanguage(languages.get(position).getLanguage());
    }

    /**
     * Static accessors let the anonymous request callbacks reach the fragment's private state.
     */
    public static WaitingProgressHolder getWaitDialog(final VideoLockSpeakerFragment me) {
        return me.wait;
    }

    public static ObvaRia getLock(final VideoLockSpeakerFragment me) {
        return me.lock;
    }

    public static void refreshLanguages(final VideoLockSpeakerFragment me) {
        me.onShowLanguageSelected();
    }

    public static void refreshVoiceSeekbar(final VideoLockSpeakerFragment me) {
        me.onShowVoiceSeekbar();
    }

    /**
     * Routes outside callers through the same unchanged-value and frequency checks as the buttons.
     */
    public static void applyVoice(final VideoLockSpeakerFragment me, int voice) {
        me.setVoice(voice);
    }
}
