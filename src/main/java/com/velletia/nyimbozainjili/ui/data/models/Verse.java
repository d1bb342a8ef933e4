/*
 * A mutable record for one verse: its id, the number of the song it belongs to, its verse number
 * and text, plus a song title field that is set separately.
 */
package com.velletia.nyimbozainjili.ui.data.models;

public class Verse {
    private int id;
    private int titleNo;
    private int verseNo;
    private String verseText;
    private String songTitle;

    public Verse() {
    }

    /**
     * Leaves songTitle null; only setSongTitle fills it, so readers of getSongTitle must allow for
     * null.
     */
    public Verse(int id, int titleNo, int verseNo, String verseText) {
        this.id = id;
        this.titleNo = titleNo;
        this.verseNo = verseNo;
        this.verseText = verseText;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTitleNo() {
        return titleNo;
    }

    public void setTitleNo(int titleNo) {
        this.titleNo = titleNo;
    }

    public int getVerseNo() {
        return verseNo;
    }

    public void setVerseNo(int verseNo) {
        this.verseNo = verseNo;
    }

    public String getVerseText() {
        return verseText;
    }

    public String getSongTitle() {
        return songTitle;
    }

    public void setSongTitle(String songTitle) {
        this.songTitle = songTitle;
    }

    public void setVerseText(String verseText) {
        this.verseText = verseText;
    }
}
