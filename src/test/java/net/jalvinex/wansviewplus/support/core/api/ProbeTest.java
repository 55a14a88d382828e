package net.jalvinex.wansviewplus.support.core.api;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProbeTest {
    @Test
    public void probe() {
        try {
            Object o = new com.google.gson.Gson().fromJson("{\"infos\":[{\"deviceId\":\"x\",\"deviceType\":\"1\",\"info\":{\"deviceId\":\"x\",\"base\":{\"onlineStatus\":\"2\"},\"alarmSoundConfig\":{\"enable\":1,\"soundName\":\"Dog\"},\"hibernateConfig\":{\"enable\":1}}}]}", net.jalvinex.wansviewplus.support.core.bean.DevicesInfosBean.class);
            System.out.println("PROBE ok " + o);
        } catch (Throwable t) {
            t.printStackTrace(System.out);
        }
    }
}
