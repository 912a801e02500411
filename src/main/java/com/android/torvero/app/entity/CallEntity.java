/*
 * Getters only, so a new CallEntity keeps title and phone null.
 */
package com.android.torvero.app.entity;

/**
 * One contact of getcalllist.
 */
public class CallEntity {
    private String title;
    private String phone;

    public String getTitle() {
        return title;
    }

    public String getPhone() {
        return phone;
    }
}
