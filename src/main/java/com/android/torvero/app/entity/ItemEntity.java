/*
 * Holder for one application record with fourteen string fields covering the applicant, contacts,
 * certificate, counts and times. It has no logic, so each value is exactly what a caller set, or
 * null before that.
 */
package com.android.torvero.app.entity;

public class ItemEntity {

    private String address;
    private String applicantname;
    private String certificate;
    private String contactsname;
    private String email;
    private String itemid;
    /**
     * itemnums is a string, so any count arrives unparsed; a caller that needs a number must
     * convert it and handle text that is not numeric.
     */
    private String itemnums;
    private String legalman;
    /**
     * mobilephone and phone are separate fields, and setting one never fills the other.
     */
    private String mobilephone;
    private String phone;
    /**
     * posttime and time are independent strings with no format enforced, so ordering them requires
     * parsing by the caller.
     */
    private String posttime;
    /**
     * state is free text as set, and no allowed values are checked.
     */
    private String state;
    private String time;
    private String title;

    /**
     * The getters return the stored references directly, so a field that was never set comes back
     * as null.
     */
    public String getAddress() {
        return address;
    }

    public String getApplicantname() {
        return applicantname;
    }

    public String getCertificate() {
        return certificate;
    }

    public String getContactsname() {
        return contactsname;
    }

    public String getEmail() {
        return email;
    }

    public String getItemid() {
        return itemid;
    }

    public String getItemnums() {
        return itemnums;
    }

    public String getLegalman() {
        return legalman;
    }

    public String getMobilephone() {
        return mobilephone;
    }

    public String getPhone() {
        return phone;
    }

    public String getPosttime() {
        return posttime;
    }

    public String getState() {
        return state;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setApplicantname(String applicantname) {
        this.applicantname = applicantname;
    }

    public void setCertificate(String certificate) {
        this.certificate = certificate;
    }

    public void setContactsname(String contactsname) {
        this.contactsname = contactsname;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
    }

    public void setItemnums(String itemnums) {
        this.itemnums = itemnums;
    }

    public void setLegalman(String legalman) {
        this.legalman = legalman;
    }

    public void setMobilephone(String mobilephone) {
        this.mobilephone = mobilephone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPosttime(String posttime) {
        this.posttime = posttime;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
