package com.android.torvero.app.entity;

import java.util.ArrayList;

/**
 * Has the same shape as AllImageList, with images and a type list that are null until set.
 */
public class ImageList {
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
