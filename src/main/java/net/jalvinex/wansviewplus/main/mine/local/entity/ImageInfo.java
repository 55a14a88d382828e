/*
 * One local picture or video in the media grid: its file path, the day it belongs to (headTime,
 * yyyy-MM-dd) and that day's section number, the time shown under it, its sortable creation
 * time, the grid row kind (viewType) and whether it is checked in edit mode. Serializable, as the
 * pager screens receive the list as an intent extra.
 */
package net.jalvinex.wansviewplus.main.mine.local.entity;

import java.io.Serializable;

public class ImageInfo implements Serializable {
    private String headTime;
    private int section;
    private String imageName;
    private String createTime;
    private int viewType;
    private String imagePath;
    private boolean isCheck;

    public ImageInfo() {
    }

    public ImageInfo(String headTime, int section, String imageName, String createTime, int viewType) {
        this.headTime = headTime;
        this.section = section;
        this.imageName = imageName;
        this.createTime = createTime;
        this.viewType = viewType;
    }

    public String getHeadTime() {
        return headTime;
    }

    public void setHeadTime(String headTime) {
        this.headTime = headTime;
    }

    public int getSection() {
        return section;
    }

    public void setSection(int section) {
        this.section = section;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
