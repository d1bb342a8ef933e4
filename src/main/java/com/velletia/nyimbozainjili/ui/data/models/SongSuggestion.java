/*
 * Holds a suggested song title and whether it came from history, and lets Android pack it into a
 * Parcel and rebuild it from one, which CREATOR does through the private Parcel constructor.
 */
package com.velletia.nyimbozainjili.ui.data.models;

import android.os.Parcel;
import android.os.Parcelable;

public class SongSuggestion implements Parcelable {

    private String songTitle;
    private boolean isHistory = false;

    public SongSuggestion(String songTitle) {
        this.songTitle = songTitle;
    }

    /**
     * Reads fields in the order writeToParcel writes them, string then int; changing one order
     * without the other would mix up the fields.
     */
    private SongSuggestion(Parcel in) {
        songTitle = in.readString();
        isHistory = in.readInt() != 0;
    }

    public String getSongTitle() {
        return songTitle;
    }

    public boolean getIsHistory() {
        return isHistory;
    }

    public void setSongTitle(String songTitle) {
        this.songTitle = songTitle;
    }

    public boolean isHistory() {
        return isHistory;
    }

    public void setIsHistory(boolean history) {
        isHistory = history;
    }

    /**
     * Returns the title itself, so it always matches getSongTitle.
     */
    public String getBody() {
        return songTitle;
    }

    public static final Parcelable.Creator<SongSuggestion> CREATOR = new Parcelable.Creator<SongSuggestion>() {
        @Override
        public SongSuggestion createFromParcel(Parcel in) {
            return new SongSuggestion(in);
        }

        @Override
        public SongSuggestion[] newArray(int size) {
            return new SongSuggestion[size];
        }
    };

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(songTitle);
        // The flag is written as an int, 1 or 0, and the reader takes any nonzero value as true.
        dest.writeInt(isHistory ? 1 : 0);
    }

    public int describeContents() {
        return 0;
    }
}
