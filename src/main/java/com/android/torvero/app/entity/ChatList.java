/*
 * setData stores the list reference it is given, and data stays null until it is called.
 */
package com.android.torvero.app.entity;

import java.util.ArrayList;

/**
 * The messages of getconsultation.
 */
public class ChatList {
    private ArrayList<ChatEntity> data;

    public ArrayList<ChatEntity> getData() {
        return data;
    }

    public void setData(ArrayList<ChatEntity> data) {
        this.data = data;
    }
}
