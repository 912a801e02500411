/*
 * Stores one session's fields. time and totaltime are strings. date is a long, so it reads 0 until
 * setDate is called.
 */
package com.android.torvero.app.entity;

/**
 * One slow-time session: its name, content, duration, running total and date.
 */
public class SlowEntity {
    private String name;
    private String content;
    private String time;
    private String totaltime;
    /**
     * No unit is given here; the value is stored and returned unchanged.
     */
    private long date;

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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTotaltime() {
        return totaltime;
    }

    public void setTotaltime(String totaltime) {
        this.totaltime = totaltime;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }
}
