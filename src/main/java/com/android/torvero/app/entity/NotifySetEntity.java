/*
 * Holder for one notification option: an int id, a title and a selected flag that starts false,
 * with nothing validated.
 */
package com.android.torvero.app.entity;

public class NotifySetEntity {
    private int id;
    private String title;
    private boolean isSeleted;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSeleted() {
        return isSeleted;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Writes the flag directly and touches no other option.
     */
    public void setSeleted(boolean seleted) {
        isSeleted = seleted;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
