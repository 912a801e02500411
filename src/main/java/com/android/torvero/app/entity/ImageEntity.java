/*
 * Serializable holder for one image entry with six string fields, where two pairs of accessors are
 * aliases for the same field.
 */
package com.android.torvero.app.entity;

import java.io.Serializable;

public class ImageEntity implements Serializable {


    private String gallery;
    private String iid;
    private String imgurl;
    private String ititle;
    private String toid;
    private String urltype;

    public String getGallery() {
        return gallery;
    }

    /**
     * getId and getIid both read iid, so the two always agree.
     */
    public String getId() {
        return iid;
    }

    public String getIid() {
        return iid;
    }

    /**
     * getImageurl and getImgurl both read imgurl.
     */
    public String getImageurl() {
        return imgurl;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getItitle() {
        return ititle;
    }

    public String getToid() {
        return toid;
    }

    public String getUrltype() {
        return urltype;
    }

    public void setGallery(String gallery) {
        this.gallery = gallery;
    }

    /**
     * setId and setIid both write iid, so the last call wins: setId("1") followed by setIid("2")
     * leaves both getters returning "2".
     */
    public void setId(String id) {
        this.iid = id;
    }

    public void setIid(String iid) {
        this.iid = iid;
    }

    /**
     * Likewise, setImageurl and setImgurl share imgurl.
     */
    public void setImageurl(String imageurl) {
        this.imgurl = imageurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public void setItitle(String itiltle) {
        this.ititle = itiltle;
    }

    public void setToid(String toid) {
        this.toid = toid;
    }

    public void setUrltype(String urltype) {
        this.urltype = urltype;
    }
}
