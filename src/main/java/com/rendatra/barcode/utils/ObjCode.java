/*
 * Holds one title and content pair, fixed at construction. ResultActivity makes these and its list
 * adapter shows them.
 */
package com.rendatra.barcode.utils;

/**
 * One field of a scanned entry: its title and its content.
 */
public class ObjCode {
    private final String title;
    private final String content;

    public ObjCode(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
