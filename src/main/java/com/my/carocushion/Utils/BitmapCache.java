/*
 * Process-wide bitmap store backed by a static ConcurrentHashMap that any thread can read and
 * write, with one method that frees every cached bitmap and empties the map. The static block also
 * builds an HTTP client with 12 second connect and 15 second read timeouts.
 */
package com.my.carocushion.Utils;

import android.graphics.Bitmap;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import okhttp3.OkHttpClient;

public abstract class BitmapCache {
    public static final ConcurrentHashMap cache;

    static {
        Executors.newSingleThreadExecutor();
        cache = new ConcurrentHashMap();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        builder.connectTimeout(12L, timeUnit);
        builder.readTimeout(15L, timeUnit);
        builder.retryOnConnectionFailure(true);
        new OkHttpClient(builder);
    }

    /**
     * Every value must be a Bitmap, or the cast inside the loop throws ClassCastException partway
     * through and leaves the map uncleared.
     */
    public static void recycleBitmaps() {
        ConcurrentHashMap concurrentHashMap = cache;
        Iterator it = concurrentHashMap.values().iterator();
        while (it.hasNext()) {
            Bitmap bitmap = (Bitmap) it.next();
            // Skipping already recycled bitmaps lets this run twice, or over shared instances,
            // without recycling one twice.
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        // Clearing after the loop drops the keys, so later lookups miss instead of returning
        // recycled bitmaps.
        concurrentHashMap.clear();
    }
}
