/*
 * A content provider type that adds nothing to BaseFileProvider.
 */
package com.jaltenor.sister;

import com.jaltenor.support.BaseFileProvider;

public class GenericFileProvider extends BaseFileProvider {
}
