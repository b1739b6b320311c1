package com.bumptech.glide;

import arrays.ListHolder;

import cache.MemoryCache;

import diskcache.DiskCache;

import executor.GlideExecutor;

import load.BitmapPool;
import load.Engine;

import recycler.ItemRowBinding;

import registry.TypeRegistry;

import app.shape.AppLanguage;

import java.util.List;

/**
 * Mutable configuration holder. Only the collections, log level and options factory are set at
 * construction; every other field stays null until assigned.
 */
public final class GlideBuilder {
    public final ListHolder listHolder = new ListHolder(0);
    public final CacheMap cacheMap = new CacheMap(0);
    public MemoryCache memoryCache;
    public BitmapPool bitmapPool;
    public Engine engine;
    public DiskCache diskCache;
    public GlideExecutor primaryExecutor;
    public GlideExecutor secondaryExecutor;
    public final int logLevel = 4;
    public final AppLanguage requestOptionsFactory = new AppLanguage(19);
    public ItemRowBinding itemRowBinding;
    public com.google.android.material.internal.ThemeProvider themeProvider;
    public TypeRegistry typeRegistry;
    public GlideExecutor extraExecutor;
    public List entries;
}
