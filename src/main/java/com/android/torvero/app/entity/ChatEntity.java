/*
 * Getters only. who, time and msg are all strings, so a caller parses time before using it as a
 * number of seconds.
 */
package com.android.torvero.app.entity;

/**
 * One chat message of getconsultation: who is "1" for the user's own, time in unix seconds.
 */
public class ChatEntity {
    private String who;
    private String time;
    private String msg;

    public String getWho() {
        return who;
    }

    public String getTime() {
        return time;
    }

    public String getMsg() {
        return msg;
    }
}
