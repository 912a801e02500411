/*
 * One type serves two shapes: poll fields (vtitle, options, ismore) and result fields (num,
 * totalnum). The ints start at 0, so a ratio such as num / totalnum needs a check for a zero total
 * first.
 */
package com.android.torvero.app.entity;

/**
 * A poll: in an article its title, options and ismore ("0" = single choice); in getvote's result one option's count against the total.
 */
public class VoteEntity {
    private String id;
    private String vtitle;
    private int num;
    private int totalnum;
    /**
     * Like id, this field can be set but has no getter in this class.
     */
    private int baseNum;
    private VoteOptionsEntity[] options;
    private String ismore;

    public void setId(String id) {
        this.id = id;
    }

    public String getVtitle() {
        return vtitle;
    }

    public void setVtitle(String vtitle) {
        this.vtitle = vtitle;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getTotalnum() {
        return totalnum;
    }

    public void setTotalnum(int totalnum) {
        this.totalnum = totalnum;
    }

    public void setBaseNum(int baseNum) {
        this.baseNum = baseNum;
    }

    public VoteOptionsEntity[] getOptions() {
        return options;
    }

    public String getIsmore() {
        return ismore;
    }
}
