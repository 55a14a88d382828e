package net.jalvinex.wansviewplus.main.device.kSeriesCamera;

import android.content.Intent;
import android.os.Looper;

import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.device.Camera;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.CloudRule;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DeviceDetailActivityTest {
    @Rule
    public CloudRule cloud = new CloudRule();

    @Test
    public void opens() {
        Camera camera = new Camera();
        camera.deviceId = "K1";
        camera.deviceType = Camera.TYPE_IPC;
        camera.aliasName = "Door";
        camera.onlineStatus = 1;
        camera.timeConfig = new net.jalvinex.wansviewplus.support.core.bean.DeviceTimeBean();
        camera.timeConfig.tzName = "Europe/Berlin";
        MainApplication.getApplication().getDeviceCache().add(camera);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceDetailActivity.class);
        intent.putExtra("deviceId", "K1");
        intent.putExtra("mode", 0);
        intent.putExtra("isShowBottom", true);
        DeviceDetailActivity a = Robolectric.buildActivity(DeviceDetailActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10));
        System.out.println(texts(a.getWindow().getDecorView()));
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("finishing=" + a.isFinishing());
    }

    static java.util.List<String> texts(android.view.View v) {
        java.util.List<String> out = new java.util.ArrayList<>();
        collect(v, out);
        return out;
    }

    static void collect(android.view.View view, java.util.List<String> out) {
        if (!view.isShown()) return;
        if (view instanceof android.widget.TextView) {
            CharSequence t = ((android.widget.TextView) view).getText();
            if (t != null && t.length() > 0) out.add(view.getResources().getResourceEntryName(view.getId() == -1 ? android.R.id.empty : view.getId()) + "=" + t);
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) collect(((android.view.ViewGroup) view).getChildAt(i), out);
        }
    }
}
