/*
 * Holds the Gson-parsed reply to a Wi-Fi AP setup request: a numeric result code plus a raw
 * JsonObject payload. The Code enum maps that number to a named outcome with a localized message
 * resource.
 */
package com.elrifen.home.model;

import com.elrifen.home.util.MiscUtils;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.philips.home.R;

public class APConfigWifiResponseBean extends APConfigResponseBean {
    @SerializedName("code")
    private int code;
    @SerializedName("result")
    private JsonObject result;

    public Code getCode() {
        // Never returns null because valueFrom falls back to ERR_PARSE; use getCodeValue() to see
        // the raw number.
        return Code.valueFrom(code);
    }

    public int getCodeValue() {
        return code;
    }

    public JsonObject getResult() {
        return result;
    }

    public enum Code {
        ERR_CONN_READY(-8, R.string.ap_request_ret_err_ready),
        ERR_REQ_BIND(-7, R.string.ap_request_ret_err_bind),
        ERR_SDC(-6, R.string.ap_request_ret_err_sdc),
        ERR_SCAN(-5, R.string.ap_request_ret_err_scan),
        ERR_TOKEN(-4, R.string.ap_request_ret_err_token),
        ERR_PASSWORD(-3, R.string.ap_request_ret_err_password),
        ERR_PAIR(-2, R.string.ap_request_ret_err_pair),
        ERR_PARSE(-1, R.string.ap_request_ret_err_parse),
        SUCCESS(0, R.string.ap_request_ret_success),
        /**
         * SUCCESS and REGISTER_OK share one message, so print() cannot tell them apart; compare
         * the enum or toValue() instead.
         */
        REGISTER_OK(1, R.string.ap_request_ret_success),;

        private int val;
        private int resID;

        Code(int val, int resID) {
            this.val = val;
            this.resID = resID;
        }

        /**
         * Linear search by numeric value; any unknown number, such as -9 or 2, is reported as
         * ERR_PARSE instead of null.
         */
        public static Code valueFrom(int val) {
            for (Code e : values()) {
                if (e.val == val) {
                    return e;
                }
            }
            return ERR_PARSE;
        }

        public String print() {
            return MiscUtils.getStringRes(resID);
        }

        public int toValue() {
            return val;
        }
    }
}
