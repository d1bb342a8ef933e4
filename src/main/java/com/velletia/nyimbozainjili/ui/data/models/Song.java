/*
 * A plain mutable record of one song: its number, title, an en_title text and favourite and audio
 * flags, set through the constructors or setters and read back through getters with no checks on
 * any value.
 */
package com.velletia.nyimbozainjili.ui.data.models;

public class Song {
    private int titleNo;
    private String title;
    private String en_title;
    private boolean isFavorite;
    private boolean hasAudio;

    public Song() {
    }

    /**
     * Sets only the number and title; en_title stays null and both flags stay false until their
     * setters run.
     */
    public Song(int titleNo, String title) {
        this.titleNo = titleNo;
        this.title = title;
    }

    public boolean isHasAudio() {
        return hasAudio;
    }

    public String getEn_title() {
        return en_title;
    }

    public void setEn_title(String en_title) {
        this.en_title = en_title;
    }

    public int getTitleNo() {
        return titleNo;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    /**
     * Reads the same field as isHasAudio, so either getter gives the same answer.
     */
    public boolean hasAudio() {
        return hasAudio;
    }

    public void setHasAudio(boolean hasAudio) {
        this.hasAudio = hasAudio;
    }

    public void setTitleNo(int titleNo) {
        this.titleNo = titleNo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
