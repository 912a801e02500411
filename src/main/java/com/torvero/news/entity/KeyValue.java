/*
 * Holds a tab's two strings as given; both are null until set.
 */
package com.torvero.news.entity;

/**
 * A tab: key is the type id, value the title.
 */
public class KeyValue {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
