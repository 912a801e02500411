/*
 * version is kept as a string, so comparing two versions needs parsing outside this class. Only
 * updateurl has a setter, so the other fields are null on a new instance.
 */
package com.android.torvero.app.entity;

/**
 * The newest version of getversion: its number, the name shown, what is new and where to get it.
 */
public class VersionEntity {
    private String version;
    private String updateurl;
    private String versionshow;
    private String info;

    public String getVersion() {
        return version;
    }

    public String getUpdateurl() {
        return updateurl;
    }

    public void setUpdateurl(String updateurl) {
        this.updateurl = updateurl;
    }

    public String getVersionshow() {
        return versionshow;
    }

    public String getInfo() {
        return info;
    }
}
