/*
 * Holds one text string parsed from the text list reply, which TextAdapter shows as a row.
 */
package com.images.app.network;

/**
 * One text of the text list.
 */
public class ImageItem {

    public String text;

    public ImageItem(String text) {
        this.text = text;
    }
}
