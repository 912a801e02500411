/*
 * Holder for an image list paired with a type list. Both are null until set, and the getters
 * return the stored lists themselves, so changes made through them show here.
 */
package com.android.torvero.app.entity;

import java.util.ArrayList;

public class AllImageList {
    private ArrayList<ImageEntity> imagelist;
    private ArrayList<TypeEntity> typelist;
    public ArrayList<ImageEntity> getImagelist() {
        return imagelist;
    }

    public ArrayList<TypeEntity> getTypelist() {
        return typelist;
    }

    public void setImagelist(ArrayList<ImageEntity> imagelist) {
        this.imagelist = imagelist;
    }

    public void setTypelist(ArrayList<TypeEntity> typelist) {
        this.typelist = typelist;
    }
}
