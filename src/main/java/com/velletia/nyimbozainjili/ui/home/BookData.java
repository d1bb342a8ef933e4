package com.velletia.nyimbozainjili.ui.home;

/**
 * One row of the song list: the song's id (its zero-based index), its numbered title, its English
 * title and a description.
 */
public class BookData {
    private final int id;
    private final String title;
    private final String englishTitle;
    private final String description;

    public BookData(int id, String title, String englishTitle, String description) {
        this.id = id;
        this.title = title;
        this.englishTitle = englishTitle;
        this.description = description;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getEnglishTitle() {
        return englishTitle;
    }

    public String getDescription() {
        return description;
    }
}
