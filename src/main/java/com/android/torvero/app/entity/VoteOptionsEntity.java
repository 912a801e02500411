/*
 * Holds an option's id and value together with check. check starts false and changes only through
 * setCheck, so a list of these can record which options are picked.
 */
package com.android.torvero.app.entity;

/**
 * One option of an article's poll.
 */
public class VoteOptionsEntity {
    private String id;
    private String value;
    private boolean check;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
