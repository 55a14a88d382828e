/*
 * Declares static native entry points into the APP_API library, which loads once when the class
 * initializes. Alongside them are the integer codes exchanged with those calls: ERR_APP results,
 * E_CONN_STATUS states, E_CONN and E_LISTEN flag bits, encryption modes and OP codes. The data
 * calls take an array plus an offset and a length rather than assuming the whole array.
 */
package com.p2p;

import android.content.Context;

public class AppAPI {

    /**
     * 没有错误
     */
    public static final int ERR_APP_SUCCESS = 0;
    /**
     * APP 错误起始号
     */
    public static final int ERR_APP_BASE = -200;

    /**
     * P2P-layer codes are small negatives from -3 to -14, kept apart from the APP codes at -200
     * and below.
     */
    public static final int ERR_APP_P2P_TIME_OUT = -3;

    public static final int ERR_APP_P2P_INVALID_ID = -4;
    /**
     * APP 在调用P2P接口时传入非法参数
     */
    public static final int ERR_APP_P2P_INVALID_PARAMETER = -5;

    public static final int ERR_APP_P2P_INVALID_PREFIX = -8;

    /**
     * APP 使用一个被关闭的Session HANDLE数值调用P2P接口
     */
    public static final int ERR_APP_P2P_INVALID_SESSION_HANDLE = -11;

    public static final int ERR_APP_P2P_SESSION_CLOSED_REMOTE = -12;

    public static final int ERR_APP_P2P_SESSION_CLOSED_TIMEOUT = -13;

    public static final int ERR_APP_P2P_SESSION_CLOSED_CALLED = -14;


    /**
     * Built from ERR_APP_BASE, so this one is -202 and ERR_APP_INVALID_PARAM below is -203.
     */
    public static final int ERR_APP_NOT_INITIALIZED = ERR_APP_BASE - 2;

    /**
     * APP 传入了非法操作参数
     */
    public static final int ERR_APP_INVALID_PARAM = ERR_APP_BASE - 3;

    /**
     * APP 未连接上设备
     */
    public static final int ERR_APP_NOT_CONNECT = ERR_APP_BASE - 4;

    /**
     * APP 重复连接一台设备
     */
    public static final int ERR_APP_ALREADY_CONNECT = ERR_APP_BASE - 5;

    /**
     * APP 与设备连接超时
     */
    public static final int ERR_APP_TIME_OUT = ERR_APP_BASE - 6;


    /**
     * 已连接
     */
    public static final int E_CONN_STATUS_CONNECTED = 10;

    /**
     * 唤醒
     */
    public static final int E_CONN_STATUS_WAKEUP = 20;

    /**
     * 正在连接
     */
    public static final int E_CONN_STATUS_CONNECTING = 1;

    /**
     * 连接断开
     */
    public static final int E_CONN_STATUS_DISCONNECT = 6;


    /**
     * token 错误
     */
    public static final int E_CONN_STATUS_WRONG_TOKEN = 2;


    /**
     * 连接数达到上限
     */
    public static final int E_CONN_STATUS_EXCEED_MAX_USER = 3;

    /**
     * 离线状态
     */
    public static final int E_CONN_STATUS_OFFLINE = 4;


    /**
     * 超时
     */
    public static final int E_CONN_STATUS_TIMEOUT = 5;

    /**
     * 不加密
     */
    public static final int E_ENCRY_NONE = 0;
    /**
     * 加密方式 RC4
     */
    public static final int E_ENCRY_RC4 = 1;


    /**
     * 通过LAN连接
     */
    public static final int E_CONN_FLAG_LAN = 0x01;
    /**
     * 强制通过P2P连接
     */
    public static final int E_CONN_FLAG_P2P = 0x02;
    /**
     * 强制通过RLY连接
     */
    public static final int E_CONN_FLAG_RLY = 0x04;
    /**
     * 开启局域网组播方式本地搜索功能
     */
    public static final int E_CONN_FLAG_LAN_MCAST = 0x02000000;

    /**
     * 快速模式
     */
    public static final int E_LISTEN_FLAG_FAST_MODE = 0x01000000;
    /**
     * 无连接标志
     */
    public static final int E_CONN_FLAG_NONE = 0;

    /**
     * 未知状态
     */
    public static final int E_CONN_STATUS_UNKNOWN = 0;

    /**
     * OP codes fit in 0x00 to 0x7F, and the APPT values 0x1F, 0x0F and 0x2F do not overlap the
     * RTSP data, resolution change and private codes 0x00, 0x01 and 0x7F.
     */
    public static final int OP_RTSP_DATA = 0x00;
    public static final int OP_CHG_RESO = 0x01;
    public static final int OP_PRIVATE = 0x7F;

    public static final int OP_APPT_OPEN = 0x1F;
    public static final int OP_APPT_CLOSE = 0x0F;
    public static final int OP_APPT_DATA = 0x2F;


    /**
     * The E_CONN_FLAG values 0x01, 0x02, 0x04 and 0x02000000 and E_LISTEN_FLAG_FAST_MODE
     * 0x01000000 are separate bits, so any of them can be ORed into one mask without overlap.
     */
    public native static int APP_init(APP_ENV a_sEnv);

    public native static int APP_setCallbackContext(Context context, int client_id);

    public native static void APP_uninit();


    public native static int APP_setServInfo(String restIP, String restAPIKey);

    public native static void APP_setLogFile(String FileName);

    public native static int APP_connect(String a_sZID, CONN_AUTH a_sAuth, int a_nTimeWaitMS, String token);

    public native static int APP_disconnect(String a_sZID);

    public native static int APP_send(String a_sZID, String a_sHardID, int a_nStartCode, byte[] a_pData, int a_nOffset, int a_nLen);

    public native static int APPT_send(String a_sName, byte[] a_pData, int a_nOffset, int a_nLen);

    /**
     * Length and flag are passed as int arrays, whose elements native code can overwrite, because
     * a Java int argument cannot carry a value back to the caller.
     */
    public native static int APPT_recv(String a_sName, byte[] a_pData, int[] a_pnLen, int a_nOffset, int[] a_pnFlag);

    public native static int APP_getAPIVersion();

    public native static int UTI_md5(byte[] pBuff, int a_nSize, byte[] a_ar32Md5);



    static {
        // A load failure is swallowed so the class still initializes; any native method then
        // throws UnsatisfiedLinkError when it is first called.
        try {
            System.loadLibrary("APP_API");
        } catch (UnsatisfiedLinkError e) {
            // 本地库加载失败时忽略
        }
    }
}
