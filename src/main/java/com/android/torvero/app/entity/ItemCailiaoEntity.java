/*
 * Serializable holder for one selectable item: an id, an owning item id, a path, small, a title,
 * and int type and upload state. It only stores what callers set.
 */
package com.android.torvero.app.entity;

import java.io.Serializable;

public class ItemCailiaoEntity implements Serializable{

    /**
     * The strings start null and the getters return them unchanged, so callers must handle null.
     */
    private String id;
    /**
     * type and uploadstate are plain ints with no range check, and they are 0 until set.
     */
    private int type;
    private String path;
    private String title;
    private String itemid;
    /**
     * Starts false, and setSelecter writes it directly, so any toggling is up to the caller.
     */
    private boolean isSelecter;//是否选中
    private String small;
    private int uploadstate;

    public String getId() {
        return id;
    }

    public String getItemid() {
        return itemid;
    }

    public String getPath() {
        return path;
    }

    public String getSmall() {
        return small;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public int getUploadstate() {
        return uploadstate;
    }

    public boolean isSelecter() {
        return isSelecter;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSelecter(boolean selecter) {
        isSelecter = selecter;
    }

    public void setSmall(String small) {
        this.small = small;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUploadstate(int uploadstate) {
        this.uploadstate = uploadstate;
    }


}
