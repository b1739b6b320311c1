package com.bumptech.glide;

import android.content.Context;
import android.content.ContextWrapper;

import arrays.ListHolder;

import cache.MemoryCache;

import lazy.LazyValue;

import load.Engine;

import app.network.NetworkCache;

import registry.TypeRegistry;

import request.ResourceLoader;

import app.shape.AppLanguage;

import java.util.List;

/**
 * Wraps the application context rather than the given one, so keeping this object does not keep an
 * Activity alive.
 */
public final class GlideContext extends ContextWrapper {
    public final Engine engine;
    public final TypeRegistry registry;
    public final AppLanguage requestOptionsFactory;
    public final List modules;
    public final ListHolder targetsByKey;
    public final MemoryCache memoryCache;
    public final NetworkCache arrayPool;
    public final int logLevel;
    public final LazyValue registryHolder;
    public static final NetworkHelper FACTORY = new NetworkHelper();
    public ResourceLoader resourceLoader;

    public GlideContext(Context context, Engine engine, RegistryFactory registryFactory, TypeRegistry registry, AppLanguage requestOptionsFactory, ListHolder targetsByKey, List modules, MemoryCache memoryCache, NetworkCache arrayPool, int logLevel) {
        super(context.getApplicationContext());
        this.engine = engine;
        this.registry = registry;
        this.requestOptionsFactory = requestOptionsFactory;
        this.modules = modules;
        this.targetsByKey = targetsByKey;
        this.memoryCache = memoryCache;
        this.arrayPool = arrayPool;
        this.logLevel = logLevel;
        // The registry is created by registryFactory on the first getRegistry call, not at
        // construction.
        registryHolder = new LazyValue(registryFactory);
    }

    public final Registry getRegistry() {
        return (Registry) this.registryHolder.get();
    }
}
