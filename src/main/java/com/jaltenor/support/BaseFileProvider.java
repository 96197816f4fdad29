package com.jaltenor.support;

import androidx.core.content.FileProvider;

/**
 * Gives content uris for the saved status images.
 */
public class BaseFileProvider extends FileProvider {
}
