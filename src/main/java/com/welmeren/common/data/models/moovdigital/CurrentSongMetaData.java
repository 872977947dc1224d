/*
 * Model of a radio station's current song, with artist, title and image address read by field
 * name; each getter returns null when its value is missing.
 */
package com.welmeren.common.data.models.moovdigital;


/**
 * The song a radio station is playing now.
 */
public class CurrentSongMetaData {

    private String artist;
    private String title;
    private String image;

    public CurrentSongMetaData() {
    }

    public String getArtist() {
        return artist;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }
}
