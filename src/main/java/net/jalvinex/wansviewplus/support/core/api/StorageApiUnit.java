/*
 * The contract for record-storage calls that take a URL, device id, access key and pass and report
 * through an OkgoCommonListener. getGroupList also takes day bounds, and deleteGroups takes two
 * groups: the one to remove and the one after it.
 */
package net.jalvinex.wansviewplus.support.core.api;

import java.util.List;

import net.jalvinex.wansviewplus.support.core.bean.GroupListBean;

public abstract class StorageApiUnit {

    public abstract void getCloudCalendar(String URL, String deviceId, String accessKey, String pass, OkgoCommonListener<List<String>> listener);

    public abstract void getGroupList(String URL, String deviceId, String accessKey, String pass, long dayStartTs, long dayEndTs, OkgoCommonListener<GroupListBean> listener);

    public abstract void deleteGroups(String URL, String deviceId, String accessKey, String pass, String thumbnail, GroupListBean.GroupInfo item, GroupListBean.GroupInfo item1, OkgoCommonListener<Object> listener);
}
