/*
 * Holder for one news item with thirteen string fields, ranging from ids and URLs to counts, dates
 * and team info. Values are kept exactly as set, and are null until then.
 */
package com.android.torvero.app.entity;

public class NewsItemEntity{
    private String aid;
    private String arcurl;
    private String litpic;
    private String info;
    private String title;
    private String type;
    /**
     * click and comments are strings, so counts stay unparsed: e.g. "12" is text, and a caller
     * must convert it before doing arithmetic.
     */
    private String click;
    private String typeid;
    /**
     * No format is enforced on pubdate, so sorting by it as a string only works if the text sorts
     * the same way as the dates.
     */
    private String pubdate;
    /**
     * voteid, like every field here, is null when never set, so callers reading it should check
     * for null.
     */
    private String voteid;
    private String comments;
    /**
     * teamname and teamurl are independent, and setting one leaves the other unchanged.
     */
    private String teamname;
    private String teamurl;

    public String getAid() {
        return aid;
    }

    public String getArcurl() {
        return arcurl;
    }

    public String getClick() {
        return click;
    }

    public String getComments() {
        return comments;
    }

    public String getInfo() {
        return info;
    }

    public String getLitpic() {
        return litpic;
    }

    public String getPubdate() {
        return pubdate;
    }

    public String getTeamname() {
        return teamname;
    }

    public String getTeamurl() {
        return teamurl;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getTypeid() {
        return typeid;
    }

    public String getVoteid() {
        return voteid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setArcurl(String arcurl) {
        this.arcurl = arcurl;
    }

    public void setClick(String click) {
        this.click = click;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setLitpic(String litpic) {
        this.litpic = litpic;
    }

    public void setPubdate(String pubdate) {
        this.pubdate = pubdate;
    }

    public void setTeamname(String teamname) {
        this.teamname = teamname;
    }

    public void setTeamurl(String teamurl) {
        this.teamurl = teamurl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }

    public void setVoteid(String voteid) {
        this.voteid = voteid;
    }
}
