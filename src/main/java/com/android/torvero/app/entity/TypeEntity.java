/*
 * Holder for one type entry: a tid and a ttitle string, both null until set.
 */
package com.android.torvero.app.entity;

public class TypeEntity {

    private String tid;
    private String ttitle;

    public String getTid() {
        return tid;
    }

    public String getTtitle() {
        return ttitle;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setTtitle(String ttitle) {
        this.ttitle = ttitle;
    }
}
