/*
 * Wraps the contact list; data stays null until setData, so a caller checks it before iterating.
 */
package com.android.torvero.app.entity;

import java.util.ArrayList;

/**
 * The contacts of getcalllist.
 */
public class CallList {
    private ArrayList<CallEntity> data;

    public ArrayList<CallEntity> getData() {
        return data;
    }

    public void setData(ArrayList<CallEntity> data) {
        this.data = data;
    }
}
