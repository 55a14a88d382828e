/*
 * Gson-parsed reply of /v1/fetch-infos for video locks.
 */
package com.elrifen.home.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the list of info entries, which starts empty so getInfos is not null when the reply lacks
 * the field.
 */
public class CameraLockInfosBean {
    @SerializedName("infos")
    private List<CameraLockInfoBean> infos = new ArrayList<>();

    public List<CameraLockInfoBean> getInfos() {
        return infos;
    }
}
