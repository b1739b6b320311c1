/*
 * Wraps one public HashMap that the constructor creates empty, whatever type value it is given.
 */
package com.bumptech.glide;

import java.util.HashMap;

public final class CacheMap {
    public final HashMap map;

    public CacheMap(int type) {
        switch (type) {
            case 1:
                map = new HashMap();
                new HashMap();
                break;
            default:
                map = new HashMap();
                break;
        }
    }
}
