package com.android.torvero.app.entity;

/**
 * The newest version of getversion and where to get it.
 */
public class VersionEntity {
    private String version;
    private String updateurl;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUpdateurl() {
        return updateurl;
    }

    public void setUpdateurl(String updateurl) {
        this.updateurl = updateurl;
    }
}
