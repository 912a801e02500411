/*
 * Holder for one product's detail: id, image, title, two prices, a negotiable marker and a
 * description, all strings kept as set.
 */
package com.android.torvero.app.entity;

public class ProductDetailEntity {
    private String pid;
    private String pimg;
    private String ptitle;
    /**
     * pprice1 and pprice2 are separate unparsed strings with no relation enforced, so a caller
     * converting them must handle text that is not a number.
     */
    private String pprice1;
    private String pprice2;
    /**
     * negotiable is a string, not a boolean, so its values are whatever callers put in.
     */
    private String negotiable;
    private String pdesc;

    public String getNegotiable() {
        return negotiable;
    }

    public String getPdesc() {
        return pdesc;
    }

    public String getPid() {
        return pid;
    }

    public String getPimg() {
        return pimg;
    }

    public String getPprice1() {
        return pprice1;
    }

    public String getPprice2() {
        return pprice2;
    }

    public String getPtitle() {
        return ptitle;
    }

    public void setNegotiable(String negotiable) {
        this.negotiable = negotiable;
    }

    public void setPdesc(String pdesc) {
        this.pdesc = pdesc;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPimg(String pimg) {
        this.pimg = pimg;
    }

    public void setPprice1(String pprice1) {
        this.pprice1 = pprice1;
    }

    public void setPprice2(String pprice2) {
        this.pprice2 = pprice2;
    }

    public void setPtitle(String ptitle) {
        this.ptitle = ptitle;
    }
}
