/*
 * Setters only; key and value are stored as given, with no getter to read them here.
 */
package com.android.torvero.app.entity;

/**
 * One key and value of ParametersEntity.
 */
public class Parameter {
    private String key;
    private String value;

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
