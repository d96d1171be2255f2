/*
 * Holds one create-menu row: the icon and title are set once in the constructor and read through
 * the getters.
 */
package com.rendatra.barcode.utils;

/**
 * One row of the create menu: a drawable resource id and a title.
 */
public class CreatQRObject {
    private final int drawbable;
    private final String title;

    public CreatQRObject(int drawbable, String title) {
        this.drawbable = drawbable;
        this.title = title;
    }

    public int getDrawbable() {
        return drawbable;
    }

    public String getTitle() {
        return title;
    }
}
