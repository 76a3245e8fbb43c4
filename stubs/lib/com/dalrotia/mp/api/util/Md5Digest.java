/*
 * Stands in for Md5Digest of the mp library, which can't be had: MD5 hex of a string (the app's
 * image cache file names).
 */
package com.dalrotia.mp.api.util;

import com.dalrotia.mp.shell.HashUtil;

public final class Md5Digest {

    public static String hash(String text) {
        return HashUtil.hash(text.getBytes());
    }
}
