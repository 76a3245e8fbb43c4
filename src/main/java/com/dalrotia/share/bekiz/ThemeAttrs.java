/*
 * Holds a one-element attribute array naming the framework galleryItemBackground attribute, which
 * is the form obtainStyledAttributes accepts.
 */
package com.dalrotia.share.bekiz;

public final class ThemeAttrs
{
    public static final int[] galleryItemBackground = {
        android.R.attr.galleryItemBackground
    };
}
