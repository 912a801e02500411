/*
 * Carries one comment's fields as strings. id and dingnum can be set but have no getters here, so
 * this class never reads them back. name, content, date and icon have both a getter and a setter.
 */
package com.android.torvero.app.entity;

/**
 * One comment of getcomment.
 */
public class ComEntity {
    private String id;
    private String name;
    private String content;
    /**
     * Kept as text; nothing here parses or formats it.
     */
    private String date;
    private String dingnum;
    private String icon;

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDingnum(String dingnum) {
        this.dingnum = dingnum;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
