/*
 * Pairs an article id with its total comment count, both kept as strings exactly as set, with no
 * parsing or checks.
 */
package com.android.torvero.app.entity;

public class ComNumEntity {
    private String aid;
    private String totalcomments;

    public String getAid() {
        return aid;
    }

    public String getTotalcomments() {
        return totalcomments;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setTotalcomments(String totalcomments) {
        this.totalcomments = totalcomments;
    }
}
