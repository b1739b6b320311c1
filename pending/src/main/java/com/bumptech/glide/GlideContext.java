/*
 * Packs the engine, pools, options factory, target map, module list and experiments into an
 * Android Context that can be passed wherever a Context is expected. All these references are
 * fixed once the constructor runs, except resourceLoader, which stays null until assigned. The
 * Registry is not built during construction, so creating this object stays cheap.
 */
package com.bumptech.glide;

import android.content.Context;
import android.content.ContextWrapper;

import com.bumptech.glide.load.engine.Engine;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTargetFactory;
import com.bumptech.glide.util.GlideSuppliers;

import java.util.List;
import java.util.Map;

/**
 * Wraps the application context rather than the given one, so keeping this object does not keep an
 * Activity alive.
 */
public final class GlideContext extends ContextWrapper {
    public final Engine engine;
    public final ImageViewTargetFactory registry;
    public final Glide.RequestOptionsFactory requestOptionsFactory;
    public final List modules;
    /**
     * Holds the caller's map itself rather than a copy, so later changes the caller makes to it
     * are visible here.
     */
    public final Map targetsByKey;
    public final GlideExperiments memoryCache;
    public final ArrayPool arrayPool;
    public final int logLevel;
    public final GlideSuppliers.GlideSupplier registryHolder;
    /**
     * Static, so every GlideContext shares this one instance, created when the class is first
     * loaded.
     */
    public static final TransitionOptions FACTORY = new GenericTransitionOptions();
    /**
     * Not final and not set by the constructor, so it is null until something assigns it.
     */
    public RequestOptions resourceLoader;

    /**
     * Stores each argument as given, with no null checks.
     */
    public GlideContext(Context context, Engine engine, GlideSuppliers.GlideSupplier registryFactory, ImageViewTargetFactory registry, Glide.RequestOptionsFactory requestOptionsFactory, Map targetsByKey, List modules, GlideExperiments memoryCache, ArrayPool arrayPool, int logLevel) {
        // Must run before the field assignments below, because Java requires the superclass
        // constructor call to come first.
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
        registryHolder = GlideSuppliers.memorize(registryFactory);
    }

    /**
     * The cast assumes registryFactory yields a Registry; any other type makes this call throw
     * ClassCastException.
     */
    public final Registry getRegistry() {
        return (Registry) this.registryHolder.get();
    }
}
