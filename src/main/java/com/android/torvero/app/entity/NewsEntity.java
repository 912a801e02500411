/*
 * Holder for a news page: two NewsItemEntity lists, imgitem and listitem, plus a type list.
 */
package com.android.torvero.app.entity;

import java.util.ArrayList;

public class NewsEntity {

    private ArrayList<NewsItemEntity> imgitem;
    private ArrayList<NewsItemEntity> listitem;
    private ArrayList<TypeEntity> typelist;

    public ArrayList<NewsItemEntity> getImgitem() {
        return imgitem;
    }

    public ArrayList<NewsItemEntity> getListitem() {
        return listitem;
    }

    /**
     * getTypeList and getTypelist return the same field.
     */
    public ArrayList<TypeEntity> getTypeList() {
        return typelist;
    }

    public ArrayList<TypeEntity> getTypelist() {
        return typelist;
    }

    public void setImgitem(ArrayList<NewsItemEntity> imgitem) {
        this.imgitem = imgitem;
    }

    public void setListitem(ArrayList<NewsItemEntity> listitem) {
        this.listitem = listitem;
    }

    /**
     * setTypeList and setTypelist both write typelist, so the last call decides what either getter
     * returns.
     */
    public void setTypeList(ArrayList<TypeEntity> typelist) {
        this.typelist = typelist;
    }

    public void setTypelist(ArrayList<TypeEntity> typelist) {
        this.typelist = typelist;
    }
}
