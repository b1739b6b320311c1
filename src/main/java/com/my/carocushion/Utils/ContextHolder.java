/*
 * Stores one Context, given at construction, in a public final field.
 */
package com.my.carocushion.Utils;

import android.content.Context;

/**
 * Holds a {@link Context}.
 */
public final class ContextHolder {

    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }

}
