package com.ap.gadapplication;

/**
 * One transport tile: its count, shown in the thumbnail view, and its name.
 */
public class Trans {
    private String thumbnail;
    private String name;

    public Trans(String thumbnail, String name) {
        this.thumbnail = thumbnail;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getThumbnail() {
        return thumbnail;
    }
}
