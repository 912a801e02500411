/*
 * Carries one list entry as strings plus the ad flag. ad defaults to false, so an entry counts as
 * a plain app until setAd(true) is called.
 */
package com.android.torvero.app.entity;

/**
 * One recommended app of getapplist, or an offer of the ad SDK when ad is true.
 */
public class AppEntity {
    private String appname;
    private String icon;
    private String profile;
    private String url;
    /**
     * task_type can be written but has no getter here, so nothing in this class reads it back.
     */
    private String task_type;
    private boolean ad;

    public String getAppname() {
        return appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTask_type(String task_type) {
        this.task_type = task_type;
    }

    public boolean isAd() {
        return ad;
    }

    public void setAd(boolean ad) {
        this.ad = ad;
    }
}
