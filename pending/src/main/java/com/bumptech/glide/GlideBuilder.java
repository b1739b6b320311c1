/*
 * Gathers image-loading settings (caches, pools, engine, executors, registries) in public fields
 * that callers assign directly, in any order, with no methods or checks. The final fields fix only
 * the reference, so the map and experiments builder can still be filled after construction.
 */
package com.bumptech.glide;

import androidx.collection.ArrayMap;

import com.bumptech.glide.load.engine.Engine;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.MemoryCache;
import com.bumptech.glide.load.engine.executor.GlideExecutor;

import recycler.ItemRowBinding;

import registry.TypeRegistry;

import app.shape.AppLanguage;

import java.util.List;

/**
 * Mutable configuration holder. Only the collections, log level and options factory are set at
 * construction; every other field stays null until assigned.
 */
public final class GlideBuilder {
    /**
     * Raw-typed map, so any key and value types compile; entries are added to this same instance
     * because the reference cannot be reassigned.
     */
    public final ArrayMap defaultTransitionOptions = new ArrayMap();
    public final GlideExperiments.Builder glideExperimentsBuilder = new GlideExperiments.Builder();
    public MemoryCache memoryCache;
    public BitmapPool bitmapPool;
    public Engine engine;
    public DiskCache.Factory diskCache;
    /**
     * Three separate executor slots (primary, secondary, extra) each stay null until a caller sets
     * them.
     */
    public GlideExecutor primaryExecutor;
    public GlideExecutor secondaryExecutor;
    /**
     * A compile-time constant, so every builder reports the same level and no caller can change
     * it.
     */
    public final int logLevel = 4;
    public final AppLanguage requestOptionsFactory = new AppLanguage(19);
    public ItemRowBinding itemRowBinding;
    public com.google.android.material.internal.ThemeProvider themeProvider;
    public TypeRegistry typeRegistry;
    public GlideExecutor extraExecutor;
    public List entries;
}
