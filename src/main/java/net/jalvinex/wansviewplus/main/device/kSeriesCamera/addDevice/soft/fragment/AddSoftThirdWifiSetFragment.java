/*
 * Runs the Wi-Fi step of adding a camera over the device's own access point. It opens a socket to
 * the device, asks for nearby networks, shows them in a popup with the strongest first, and sends
 * back the chosen SSID with the password, token and language. Every message in either direction is
 * a JSON object encoded as Base64 with no line wrapping. Socket callbacks parse replies and post
 * message codes to a main-looper Handler. The Handler then parses the list, resends the list
 * request, reconnects after failures or reports success to the host activity. The retry counters,
 * the reply text and two progress dialogs kept by name are shared between these paths.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.soft.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Collections;
import java.util.List;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.device.adapter.AddWifiSetListAdapter;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.soft.AddDeviceControlActivity;
import net.jalvinex.wansviewplus.support.core.bean.WifiBean;
import net.jalvinex.wansviewplus.support.customview.dialog.ProgressDialogManager;
import net.jalvinex.wansviewplus.support.tools.WLog;
import net.jalvinex.wansviewplus.support.utils.CheckWifiUtil;
import net.jalvinex.wansviewplus.support.utils.MessageUtil;
import net.jalvinex.wansviewplus.support.utils.socket.SocketClient;

import org.json.JSONException;
import org.json.JSONObject;

import appinfo.LocalInfoHolder;

/**
 * Must be hosted by AddDeviceControlActivity, because the activity is cast to that type and its
 * toolbar, token and callbacks are used.
 */
public class AddSoftThirdWifiSetFragment extends Fragment {


    @BindView(R.id.btn_wifi_setting_join)
    Button mJoin;
    @BindView(R.id.me_wifi_setting_wifi_name)
    TextView mWifiName;
    @BindView(R.id.rl_wifi_name)
    RelativeLayout mRlWifiName;
    @BindView(R.id.me_wifi_setting_wifi_key)
    TextInputEditText mWifiKey;

    private View mRootView;
    /**
     * Codes for messages posted to handler. RECONNECT_SOCKET is -1, the same value the socket
     * listener posts and removes as a literal.
     */
    private final int WIFI_LIST = 1;
    private final int WIFI_LIST_START = 11;
    private final int WIFI_LIST_END = 12;
    private final int WIFI_BIND = 2;
    private final int RECONNECT_SOCKET = -1;
    /**
     * Counts reconnect attempts. It is only ever incremented, so this instance makes at most two
     * reconnects.
     */
    private int reconnectNum = 0;
    /**
     * Values for the "request" key that is sent and the "response" key that is read back.
     * SOCKET_CONNECT only names the connecting dialog.
     */
    private final String RES_WIFI_CONFIG = "wifi-config";
    private final String RES_WIFI_LIST = "wifi-list";
    private final String SOCKET_CONNECT = "socket-connect";
    protected ProgressDialogManager progressDialogManager = ProgressDialogManager.getDialogManager();

    //弹出框
    AddWifiSetListAdapter adapter;
    SwipeRefreshLayout refreshLayout;
    PopupWindow window;
    private List<WifiBean> data;

    private SocketClient socketClient;
    /**
     * Holds reply text gathered across socket chunks. It is cleared before each list or config
     * request.
     */
    private String receiveData;


    /**
     * Bound to the main looper, so every case below runs on the UI thread, whichever thread posted
     * it.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case WIFI_LIST:
                    String receiveMsg = (String) msg.obj;
                    analyzeJson(receiveMsg);
                    break;
                case WIFI_BIND:
                    bindSuccess();
                    break;
                case RECONNECT_SOCKET:
                    // After a socket failure, connectSocket runs while reconnectNum is 0 and 1. On
                    // the third failure the user sees a message, the activity is notified and the
                    // connecting dialog closes.
                    if (reconnectNum < 2) {
                        connectSocket();
                        reconnectNum++;
                    } else {
                        handler.removeMessages(RECONNECT_SOCKET);
                        MessageUtil.show(getString(R.string.add_ap_disconnect));
                        activity.socketConnectFail();
                        progressDialogManager.dimissDialog(SOCKET_CONNECT, 0);
                    }
                    break;
                // Fires 15 seconds after a list request that got no reply, and resends it within
                // sendGetWifiList's limit.
                case WIFI_LIST_START:
                    sendGetWifiList();
                    WLog.i("handler message ------WIFI_LIST_START");
                    break;
                // Posted when any wifi-list reply arrives. It resets the send count and cancels
                // the pending resend.
                case WIFI_LIST_END:
                    sendWifiTime = 0;
                    progressDialogManager.dimissDialog("wifi_list_start", 0);
                    handler.removeMessages(WIFI_LIST_START);
                    break;
            }

        }
    };
    /**
     * Counts wifi-list requests sent since the last reply. sendGetWifiList allows two.
     */
    private int sendWifiTime = 0;
    /**
     * Set again from getActivity in onCreateView, before initData uses it.
     */
    private AddDeviceControlActivity activity = (AddDeviceControlActivity) getActivity();


    public AddSoftThirdWifiSetFragment() {

    }

    /**
     * 创建并返回 Fragment 实例
     *
     * @return AddSoftThirdWifiSetFragment
     */
    public static AddSoftThirdWifiSetFragment newInstance() {
        return new AddSoftThirdWifiSetFragment();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Creates the client and then connects. connectSocket also creates a client if a failure
        // has cleared it.
        createSocket();
        connectSocket();
    }

    Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_add_soft_third, container, false);
        unbinder = ButterKnife.bind(this, mRootView);
        activity = (AddDeviceControlActivity) getActivity();
        initData();

        return mRootView;
    }

    /**
     * 点击事件
     *
     * @param view
     */
    @OnClick({R.id.btn_wifi_setting_join, R.id.rl_wifi_name})
    public void onViewClicked(View view) {
        // Clicks are told apart by comparing with the bound views, so the ids in @OnClick must
        // match these fields.
        if (view == mJoin) {
            // 发送数据给网关，包含：wifi名、密码和用户信息
            sendWifiConfigToGateway();
        } else if (view == mRlWifiName) {//点击wifi列表item是popupWindow开启
            // The popup toggles only after a non-empty list has arrived. Until then, tapping the
            // row does nothing.
            if (null != data && data.size() > 0) {
                if (!window.isShowing()) {
                    window.showAsDropDown(activity.getToolbar(), 0, 0);
                } else {
                    window.dismiss();
                }
            }
        }
    }

    /**
     * 创建 socket
     */
    public void createSocket() {
        socketClient = new SocketClient(new SocketClient.SocketClientListener() {
            @Override
            public void onConnectSuccess() {
                // Cancels any pending reconnect (-1 is RECONNECT_SOCKET), so a late timer cannot
                // reconnect a socket that already works.
                handler.removeMessages(-1);
                WLog.i("onConnectSuccess");
                sendGetWifiList();
            }

            @Override
            public void onDisconnected() {

            }

            @Override
            public void onFail() {
                WLog.i("socket", "----fail");
                // Dropping the client makes connectSocket build a new one when the reconnect
                // message arrives two seconds later.
                if (socketClient != null) {
                    socketClient = null;
                }
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(-1, 2000);
                }
            }

            @Override
            public void onReceive(String data) {
                WLog.i("onReceive:", data);

                // Chunks that don't end in '=' are appended to receiveData. A chunk that ends in
                // '=' is taken as the reply text and decoded.
                if (!data.endsWith("=")) {
                    receiveData += data;
                } else {
                    receiveData = data;
                    if (!TextUtils.isEmpty(receiveData)) {
                        try {
                            // Decodes the Base64 text and turns the bytes into a string using the
                            // platform's default charset.
                            String response = new String(Base64.decode(receiveData.getBytes(), Base64.NO_WRAP));
                            WLog.i("onReceive:", response);

                            JSONObject jsonObject = new JSONObject(response);
                            String res = jsonObject.getString("response");
                            // A list reply stops the resend timer first. With code "0", the JSON
                            // string under result.wifilist goes to the handler. Any other code
                            // shows a generic error.
                            if (res.equals(RES_WIFI_LIST)) {//wifi列表
                                handler.sendEmptyMessage(WIFI_LIST_END);
                                String code = jsonObject.getString("code");
                                if (code.equals("0")) {
                                    String wifilist = jsonObject.getJSONObject("result").getString("wifilist");

                                    Message message = handler.obtainMessage();
                                    message.what = WIFI_LIST;
                                    message.obj = wifilist;
                                    handler.sendMessage(message);
                                } else {
                                    MessageUtil.show(getResources().getString(R.string.common_error));
                                }
                            } else if (res.equals(RES_WIFI_CONFIG)) {//添加wifi
                                // Maps the device code to a value: "0" to 0, "-1" to 1, "-2" to 2,
                                // and anything else stays -1. For example, "-2" gives value 2 and
                                // shows add_psw_error, while "5" stays -1 and shows common_error.
                                String code = jsonObject.getString("code");
                                int value = -1;
                                switch (code) {
                                    case "0":
                                        value = 0;
                                        break;
                                    case "-1":
                                        value = 1;
                                        break;
                                    case "-2":
                                        value = 2;
                                        break;
                                }
                                // Success is handed to the handler, which calls bindSuccess on the
                                // UI thread.
                                if (value == 0) { //连接成功
                                    // 接入指定wifi成功
                                    handler.sendEmptyMessage(WIFI_BIND);
                                } else {
                                    String result;
                                    switch (value) {
                                        case 1:
                                            result = getString(R.string.common_error);
                                            break;
                                        case 2:
                                            result = getString(R.string.add_psw_error);

                                            break;
                                        default:
                                            result = getResources().getString(R.string.common_error);
                                            break;
                                    }
                                    MessageUtil.show(result);
                                }
                            }
                        } catch (JSONException ignored) {
                        }finally {
                            // Runs after every decoded reply, including one whose JSON failed to
                            // parse, so both the connecting and sending dialogs close whatever the
                            // outcome.
                            progressDialogManager.dimissDialog(SOCKET_CONNECT, 0);
                            progressDialogManager.dimissDialog("wifiSend", 0);
                        }

                    }
                }
            }
        });


    }

    /**
     * 解析 json 串
     * @param data1
     */
    private void analyzeJson(String data1) {
        // Gson parses the string into WifiBean objects.
        Gson gson = new Gson();
        data = gson.fromJson(data1, new TypeToken<List<WifiBean>>() {
        }.getType());
        // Sorts by signal, highest first, so signals 40, 80, 60 become 80, 60, 40.
        Collections.sort(data, (o1, o2) -> {
            if(o1.signal > o2.signal){
                return -1;
            }
            if(o1.signal < o2.signal){
                return 1;
            }
            return 0;
        });
        // Queues showPopup on the decor view instead of calling it directly.
        activity.getWindow().getDecorView().post(() -> showPopup(data));

    }

    /**
     * 绑定成功
     */
    private void bindSuccess() {
        // Reached only through WIFI_BIND, after the device answers wifi-config with code "0".
        activity.wifiSetSuccess();
    }

    /**
     * 连接 socket
     */
    private void connectSocket() {
        // Shows the connecting dialog only if it is not already up, so reconnect attempts don't
        // stack dialogs.
        if (progressDialogManager.getDialog(SOCKET_CONNECT) == null) {
            progressDialogManager.showDialog(SOCKET_CONNECT, activity, 60 * 1000);
        }
        // onFail clears the client, so each reconnect builds a fresh one here.
        if (socketClient == null) {
            createSocket();
        }
        if (checkWifiUtil == null) {
            checkWifiUtil = new CheckWifiUtil(activity);
        }
        String ip = checkWifiUtil.getDhcpIp();
        if (ip == null || ip.equals("0.0.0.0")) {
            socketClient.connect(activity.getString(R.string.device_ap_host), port);
        } else {
            socketClient.connect(ip, port);
            WLog.i("ip-port---------------------------" + ip);
        }
    }

    private int port = 8601;
    private CheckWifiUtil checkWifiUtil;

    /**
     * 刷新wifi列表
     */
    private void refreshWifiList() {
        // Sends the same request as sendGetWifiList but leaves receiveData, the resend timer and
        // the count untouched. The reply reaches showPopup, which updates the list and stops the
        // refresh spinner.
        String data = "{\"request\":\"wifi-list\"}";
        String sendStr = Base64.encodeToString(data.getBytes(), Base64.NO_WRAP);
        socketClient.send(sendStr);
    }

    /**
     * 请求wifi列表
     */
    private void sendGetWifiList() {
        // Allows at most two list requests between replies. With sendWifiTime at 0 or 1, it sends
        // and schedules a resend in 15 s. On the third call, at count 2, it closes the dialog and
        // shows a failure, and no resend is queued, so the retries stop.
        receiveData = "";
        if (socketClient != null) {
            if (sendWifiTime < 2) {
                String data = "{\"request\":\"wifi-list\"}";
                data = Base64.encodeToString(data.getBytes(), Base64.NO_WRAP);
                socketClient.send(data);

                WLog.e("SocketClient", "data::" + data);

                handler.sendEmptyMessageDelayed(WIFI_LIST_START, 15 * 1000);
            } else {
                activity.runOnUiThread(()->progressDialogManager.dimissDialog(SOCKET_CONNECT, 0));
                MessageUtil.show("Failed to get wifi list");
            }
        } else {
            activity.runOnUiThread(()->progressDialogManager.dimissDialog(SOCKET_CONNECT, 0));
        }

        // Incremented on every call, including the failing ones, until WIFI_LIST_END resets it to
        // 0.
        sendWifiTime++;
    }

    /**
     * 发送wifi的连接信息给设备
     */
    private void sendWifiConfigToGateway() {
        // Clears old reply text so the config reply is read on its own. The wifiSend dialog is
        // closed by the reply's finally block or by the early exits below.
        receiveData = "";
        progressDialogManager.showDialog("wifiSend", activity);
        String wifiName = mWifiName.getText().toString();
        String key = mWifiKey.getText().toString();
        if (null != socketClient) {
            JSONObject request = new JSONObject();
            try {
                request.put("request", RES_WIFI_CONFIG);
                request.put("ssid", wifiName);
                request.put("password", key);
                // The activity's token is sent as text, along with the language of the stored
                // locale.
                request.put("token", String.valueOf(activity.token));
                request.put("language", LocalInfoHolder.localInfo.locale.getLanguage());
            } catch (JSONException e) {
                progressDialogManager.dimissDialog("wifiSend", 0);
                return;
            }
            // A single space is placed before the JSON, and the whole string is Base64 encoded
            // without line breaks, the same encoding used for replies.
            String str = " " + request.toString();
            str = Base64.encodeToString(str.getBytes(), Base64.NO_WRAP);
            socketClient.send(str);
            WLog.i("SocketClient", "------------sendWifiConfigToGateway---");
        } else {
            progressDialogManager.dimissDialog("wifiSend", 0);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Disconnects and drops all pending handler work, including resends and reconnects, but
        // only when a client exists.
        if (null != socketClient) {
            socketClient.disconnect();
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Closes the popup and both progress dialogs so that none of them stays open after the
        // screen is left.
        if (null != window && window.isShowing()) {
            window.dismiss();
        }
        if (progressDialogManager != null) {
            progressDialogManager.dimissDialog(SOCKET_CONNECT, 0);
            progressDialogManager.dimissDialog("wifiSend", 0);
        }
    }

    /**
     * 显示wifi列表
     */
    public void showPopup(List<WifiBean> data) {
        // Builds the popup on the first list only. Pull-to-refresh sends a new request, and
        // tapping a row selects that network. Later lists just replace the adapter data and end
        // the refresh spinner, without showing the popup again.
        if (window == null) {
            View popupView = LayoutInflater.from(activity).inflate(R.layout.view_wifi_setting_list_add, null, false);
            window = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            refreshLayout = popupView.findViewById(R.id.srl_refresh);
            refreshLayout.setOnRefreshListener(() -> refreshWifiList());
            RecyclerView rv = popupView.findViewById(R.id.rv_wifi_list_g);
            rv.setLayoutManager(new LinearLayoutManager(activity));

            adapter = new AddWifiSetListAdapter(activity, data);
            adapter.setItemOnClicked((position,wifi) -> {
                selectWifiFromPopup(position, wifi);
            });
            rv.setAdapter(adapter);

            window.setOutsideTouchable(true);

            if (null != window) {
                window.showAsDropDown(activity.getToolbar(), 0, 0);
            }
        } else {
            adapter.setData(data);
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * popupWindow 列表的事件
     *
     * @param position
     * @param data
     */
    private void selectWifiFromPopup(int position, WifiBean data) {
        // Closes the popup, puts the chosen SSID in the name field and enables Join. The password
        // is read from the key field when the config is sent.
        if (window.isShowing()) {
            window.dismiss();
        }
        mWifiName.setText(data.ssid);
        mJoin.setEnabled(true);
    }

}
