/*
 * Serializable holder for one calendar day: year, month, day, weak and three flags for today,
 * selected and history. Nothing is computed or checked.
 */
package com.android.torvero.app.entity;

import java.io.Serializable;

public class Date implements Serializable{
    /**
     * The ints are stored as given, and no check ties month or day to a real date, so e.g. month
     * 13 is accepted.
     */
    private int year;
    private int month;
    private int day;
    private int weak;
    /**
     * All three flags start false and are independent; setting one never clears another.
     */
    private boolean isToday;
    private boolean isSeleted;
    private boolean isHistroy;

    public boolean isHistroy() {
        return isHistroy;
    }
    public boolean isSeleted() {
        return isSeleted;
    }
    public boolean isToday() {
        return isToday;
    }
    public int getDay() {
        return day;
    }
    public int getMonth() {
        return month;
    }
    public int getWeak() {
        return weak;
    }
    public int getYear() {
        return year;
    }
    public void setDay(int day) {
        this.day = day;
    }
    public void setHistroy(boolean isHistroy) {
        this.isHistroy = isHistroy;
    }
    public void setMonth(int month) {
        this.month = month;
    }
    public void setSeleted(boolean isSeleted) {
        this.isSeleted = isSeleted;
    }
    public void setToday(boolean isToday) {
        this.isToday = isToday;
    }
    public void setWeak(int weak) {
        this.weak = weak;
    }
    public void setYear(int year) {
        this.year = year;
    }
}
