/*
 * Getters only, so a new instance returns null for both cname and help.
 */
package com.android.torvero.app.entity;

/**
 * The company name and help text of getcompanyinfo.
 */
public class CompanyIntro {
    private String cname;
    private String help;

    public String getCname() {
        return cname;
    }

    public String getHelp() {
        return help;
    }
}
