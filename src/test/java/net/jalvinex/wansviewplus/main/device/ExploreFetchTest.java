package net.jalvinex.wansviewplus.main.device;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.Accounts;
import testsupport.CloudRule;
import testsupport.FreshProcess;

@RunWith(RobolectricTestRunner.class)
public class ExploreFetchTest {
    @Rule public FreshProcess fresh = new FreshProcess();
    @Rule public CloudRule cloud = new CloudRule();

    @Test
    public void fetch() throws Exception {
        standin.AccountRoutes.Account acc = Accounts.create(cloud.server);
        cloud.server.cameras.addCamera(acc.uid, "K9", 1, "X", "K3", true);
        Accounts.signIn(acc.username, Accounts.PASSWORD);
        org.json.JSONObject d = new org.json.JSONObject();
        org.json.JSONArray arr = new org.json.JSONArray();
        arr.put(new org.json.JSONObject().put("did", "K9"));
        d.put("devices", arr);
        String body = net.jalvinex.wansviewplus.support.core.api.ApiConstant.getReqBody(d, null);
        System.out.println("BODY " + body);
        okhttp3.Response r = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(cloud.server.base() + "/v1/fetch-infos")
            .post(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), body)).build()).execute();
        String reply = r.body().string();
        System.out.println("REPLY " + reply);
        System.out.println("PARSE " + new com.google.gson.Gson().fromJson(com.google.gson.JsonParser.parseString(reply).getAsJsonObject().get("result"), net.jalvinex.wansviewplus.support.core.bean.DevicesInfosBean.class).infos.get(0).info.base.onlineStatus);
    }
}
