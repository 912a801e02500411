/*
 * Plain holder for the push and app-key settings described below, with no logic.
 */
package com.android.torvero.app.entity;

/**
 * "baidu_apikey":百度推送Key，"pushstate":是否开启推送，"wx_appid":微信Key
 */
public class ConfigEntity {
    private String baidu_apikey;
    private int pushstate;
    private String wx_appid;

    /**
     * The accessor names use baidu_api_key while the field is baidu_apikey, so code that matches
     * by name sees two different spellings.
     */
    public String getBaidu_api_key() {
        return baidu_apikey;
    }

    public int getPushstate() {
        return pushstate;
    }

    public String getWx_appid() {
        return wx_appid;
    }

    public void setBaidu_api_key(String baidu_api_key) {
        this.baidu_apikey = baidu_api_key;
    }

    public void setPushstate(int pushstate) {
        this.pushstate = pushstate;
    }

    public void setWx_appid(String wx_appid) {
        this.wx_appid = wx_appid;
    }
}
