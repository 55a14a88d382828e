/*
 * A developer screen with two buttons. Each button stores a base URL in the "APP" preferences
 * under CHANGE_BASE_URL and then reruns the app start-up request. On success the reply's appConfig
 * goes to ApiConstant.setUrl and the screen closes. On failure the ApiConstant.isApply flag gets
 * back its earlier value and the error message shows as a toast.
 */
package net.jalvinex.wansviewplus.main.test;

import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.api.ApiConstant;
import net.jalvinex.wansviewplus.support.core.api.OkgoCommonListener;
import net.jalvinex.wansviewplus.support.core.api.UserApiUnit;
import net.jalvinex.wansviewplus.support.core.bean.start.AppStartUpBean;
import net.jalvinex.wansviewplus.support.utils.preference.SPUtil;

public class InternalActivity extends BaseTittleActivity {

    private Button btn_dev;
    private Button btn_formal;

    @Override
    public int getLayoutId() {
        return R.layout.activity_internal;
    }

    @Override
    public boolean hasTittle() {
        return true;
    }

    @Override
    public void initView() {
        getToolbar().setTittle("Internal");
        getToolbar().setLeftImg(R.drawable.icon_back);

        btn_dev = (Button) findViewById(R.id.btn_dev);
        btn_formal = (Button) findViewById(R.id.btn_formal);

        btn_dev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preference is written before change() runs, so it keeps the new URL whether
                // or not the start-up call later succeeds.
                SPUtil.getSPUtil(MainApplication.getApplication(), "APP").put("CHANGE_BASE_URL", "https://dev.example");
                changeBaseUrl(InternalActivity.this);
            }
        });

        btn_formal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the same flow as the other button; only the stored URL differs.
                SPUtil.getSPUtil(MainApplication.getApplication(), "APP").put("CHANGE_BASE_URL", "https://prod.example");
                changeBaseUrl(InternalActivity.this);
            }
        });

    }

    /**
     * Captures isApply into a final local so the anonymous callback can restore it, then clears
     * the flag before the request goes out.
     */
    private void change() {
        final boolean wasApplied = ApiConstant.isApply;
        ApiConstant.isApply = false;
        UserApiUnit userApiUnit = new UserApiUnit(this);
        userApiUnit.appStartUp(new OkgoCommonListener<AppStartUpBean>() {
            @Override
            public void onSuccess(AppStartUpBean bean) {
                // Only success applies the returned appConfig; finish() then closes this screen.
                ApiConstant.setUrl(bean.appConfig);
                finish();
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // The earlier config is still in force, so its flag comes back.
                ApiConstant.isApply = wasApplied;
                Toast.makeText(InternalActivity.this, errMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Both click handlers use this static entry; it only forwards to the private change().
     */
    public static void changeBaseUrl(InternalActivity activity) {
        activity.change();
    }
}
