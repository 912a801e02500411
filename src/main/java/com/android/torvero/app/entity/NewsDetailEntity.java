/*
 * Getters only, so every field is null on a new instance. getContent and getVote return the stored
 * array and object themselves, not copies. voteid and vote are kept separately, and nothing here
 * checks that they match.
 */
package com.android.torvero.app.entity;

/**
 * An article of getarticlecontent; content holds its paragraphs, vote its poll.
 */
public class NewsDetailEntity {
    private String aid;
    private String title;
    private String date;
    private String[] content;
    private String voteid;
    private VoteEntity vote;

    public String getAid() {
        return aid;
    }

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public String[] getContent() {
        return content;
    }

    public String getVoteid() {
        return voteid;
    }

    public VoteEntity getVote() {
        return vote;
    }
}
