/*
 * Holder for one product list entry: id, image, title, a single price and a negotiable marker, all
 * strings and null until set.
 */
package com.android.torvero.app.entity;

public class ProductEntity {
    private String pid;
    private String pimg;
    private String ptitle;
    /**
     * The price is kept as text and never parsed, so formatting and conversion fall to the caller.
     */
    private String pprice;
    private String negotiable;

    public String getNegotiable() {
        return negotiable;
    }

    public String getPid() {
        return pid;
    }

    public String getPimg() {
        return pimg;
    }

    public String getPprice() {
        return pprice;
    }

    public String getPtitle() {
        return ptitle;
    }

    public void setNegotiable(String negotiable) {
        this.negotiable = negotiable;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPimg(String pimg) {
        this.pimg = pimg;
    }

    public void setPprice(String pprice) {
        this.pprice = pprice;
    }

    public void setPtitle(String ptitle) {
        this.ptitle = ptitle;
    }
}
