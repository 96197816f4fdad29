/*
 * Holds one home-list app: the name shown as text and the icon URL that Picasso loads.
 */
package com.jaltenor.support;

/**
 * One app of the home screen's list: its name and icon address.
 */
public class MarqueeItem {

    public String name;
    public String icon;

    public MarqueeItem(String name, String icon) {
        this.name = name;
        this.icon = icon;
    }
}
