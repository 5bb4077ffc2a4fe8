package com.ap.gadapplication;

/**
 * One dashboard tile: its name and the drawable shown as its cover.
 */
public class Album5 {
    private String name;
    private int thumbnail;

    public Album5(String name, int thumbnail) {
        this.name = name;
        this.thumbnail = thumbnail;
    }

    public String getName() {
        return name;
    }

    public int getThumbnail() {
        return thumbnail;
    }
}
