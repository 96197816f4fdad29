/*
 * Holds one status image's file name, which is appended to imageBaseUrl to form its URL.
 */
package com.jaltenor.support;

/**
 * One status image, by its file name under StatusListActivity.imageBaseUrl.
 */
public class StatusItem {

    public String fileName;

    public StatusItem(String fileName) {
        this.fileName = fileName;
    }
}
