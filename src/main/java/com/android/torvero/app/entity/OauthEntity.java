/*
 * Setters only: id, token, name and icon can be written, but nothing in this class reads them
 * back.
 */
package com.android.torvero.app.entity;

/**
 * A signed-in share account.
 */
public class OauthEntity {
    private String id;
    private String token;
    private String name;
    private String icon;

    public void setId(String id) {
        this.id = id;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
