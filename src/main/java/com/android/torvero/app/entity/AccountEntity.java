/*
 * Holds one profile as plain strings, with a getter and a setter for most fields. A new
 * AccountEntity has every field null. Nothing here checks or trims a value, so an empty or null
 * string passes through as given. The profile fields, oldpwd and newpwd share one object, so a
 * single instance can carry both kinds of data.
 */
package com.android.torvero.app.entity;

/**
 * A user's profile as getuserinfo sends it and postuserinfo takes it.
 */
public class AccountEntity {
    private String name;
    private String photo;
    private String phone;
    private String email;
    private String address;
    /**
     * This field and officephone have getters but no setters, so nothing in this class writes them
     * and they are null on a new instance.
     */
    private String company;
    private String officephone;
    private String oldpwd;
    private String newpwd;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCompany() {
        return company;
    }

    public String getOfficephone() {
        return officephone;
    }

    public String getOldpwd() {
        return oldpwd;
    }

    public void setOldpwd(String oldpwd) {
        this.oldpwd = oldpwd;
    }

    public String getNewpwd() {
        return newpwd;
    }

    public void setNewpwd(String newpwd) {
        this.newpwd = newpwd;
    }
}
