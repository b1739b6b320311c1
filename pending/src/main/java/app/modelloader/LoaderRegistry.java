/*
 * Keeps an ordered list of model-class, data-class and factory entries, and builds Glide model
 * loaders from the entries that match a request. Factories receive the registry while they are
 * being built, so they can ask it for further loaders. The alreadyUsed set marks entries whose
 * factory is mid-build, so a nested request skips them rather than recursing into the same
 * factory. Every method holds the registry's monitor. Both building methods clear the set if a
 * factory throws, so no entry stays marked.
 */
package app.modelloader;

import androidx.core.util.Pools;

import com.bumptech.glide.Registry;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public final class LoaderRegistry {
    public static final MultiLoaderFactory DEFAULT_FACTORY = new MultiLoaderFactory(6);
    public static final FileLoader EMPTY_LOADER = new FileLoader(2);
    /**
     * Registration order is lookup order: matching loaders are collected in this order, so earlier
     * entries come first.
     */
    public final ArrayList entries = new ArrayList();
    /**
     * Entries whose factory is being built right now; it is empty again once each top-level call
     * returns, because every add is paired with a remove or a clear.
     */
    public final HashSet alreadyUsed = new HashSet();
    /**
     * Pool handed to the combining loader when more than one loader matches.
     */
    public final Pools.Pool options;
    public final MultiLoaderFactory multiLoaderFactory;

    public LoaderRegistry(Pools.Pool options) {
        this.options = options;
        this.multiLoaderFactory = DEFAULT_FACTORY;
    }

    /**
     * Appends at the end, so a later registration never takes precedence over an earlier one.
     */
    public final synchronized void register(Class modelClass, Class dataClazz, ModelLoaderFactory factory) {
        LoaderEntry loaderEntry = new LoaderEntry(modelClass, dataClazz, factory);
        ArrayList arrayList = this.entries;
        arrayList.add(arrayList.size(), loaderEntry);
    }

    public final synchronized ArrayList getLoaders(Class cls) {
        try {
            ArrayList arrayList = new ArrayList();
            ArrayList entries = this.entries;
            int size = entries.size();
            int index = 0;
            while (index < size) {
                LoaderEntry loaderEntry = (LoaderEntry) entries.get(index);
                index++;
                // Matches on model class only; unlike buildLoader, the data class is not checked
                // here.
                if (!this.alreadyUsed.contains(loaderEntry) && loaderEntry.modelClass.isAssignableFrom(cls)) {
                    this.alreadyUsed.add(loaderEntry);
                    arrayList.add(loaderEntry.factory.build(this));
                    this.alreadyUsed.remove(loaderEntry);
                }
            }
            return arrayList;
        } catch (Throwable th) {
            // Clearing after a failed build stops entries that were mid-build from staying marked
            // and being skipped on every later request.
            this.alreadyUsed.clear();
            throw th;
        }
    }

    public final synchronized ModelLoader buildLoader(Class modelClass, Class dataClazz) {
        ModelLoader loader;
        try {
            ArrayList arrayList = new ArrayList();
            ArrayList entries = this.entries;
            int size = entries.size();
            int index = 0;
            // Entries that are currently being built are skipped to avoid endless recursion.
            boolean skippedEntry = false;
            while (index < size) {
                LoaderEntry loaderEntry = (LoaderEntry) entries.get(index);
                index++;
                if (this.alreadyUsed.contains(loaderEntry)) {
                    skippedEntry = true;
                } else if (loaderEntry.modelClass.isAssignableFrom(modelClass) && loaderEntry.dataClass.isAssignableFrom(dataClazz)) {
                    this.alreadyUsed.add(loaderEntry);
                    arrayList.add(loaderEntry.factory.build(this));
                    this.alreadyUsed.remove(loaderEntry);
                }
            }
            // Examples: two matching factories give a combining loader over both, and one gives
            // that loader itself. None, with some entry skipped as mid-build, gives the loader
            // that handles nothing, so the nested request can still finish. None at all throws.
            if (arrayList.size() > 1) {
                Pools.Pool emptyStateBinding = this.options;
                loader = new ResourceLoader(2, arrayList, emptyStateBinding);
            } else if (arrayList.size() == 1) {
                loader = (ModelLoader) arrayList.get(0);
            } else if (skippedEntry) {
                loader = EMPTY_LOADER;
            } else {
                throw new Registry.NoModelLoaderAvailableException(modelClass, dataClazz);
            }
            return loader;
        } catch (Throwable th) {
            this.alreadyUsed.clear();
            throw th;
        }
    }

    /**
     * Returns each distinct data class that the requested model class can be loaded into, in
     * registration order.
     */
    public final synchronized ArrayList getDataTypes(Class modelClass) {
        ArrayList arrayList;
        arrayList = new ArrayList();
        Iterator it = this.entries.iterator();
        while (it.hasNext()) {
            LoaderEntry loaderEntry = (LoaderEntry) it.next();
            if (!arrayList.contains(loaderEntry.dataClass) && loaderEntry.modelClass.isAssignableFrom(modelClass)) {
                arrayList.add(loaderEntry.dataClass);
            }
        }
        return arrayList;
    }

    /**
     * Removes every entry that accepts GlideUrl and yields InputStream. Their factories come back
     * in order, so the caller can reinstall or replace them.
     */
    public final ArrayList removeStreamFactories() {
        ArrayList arrayList;
        synchronized (this) {
            arrayList = new ArrayList();
            Iterator it = this.entries.iterator();
            while (it.hasNext()) {
                LoaderEntry loaderEntry = (LoaderEntry) it.next();
                if (loaderEntry.modelClass.isAssignableFrom(GlideUrl.class) && loaderEntry.dataClass.isAssignableFrom(InputStream.class)) {
                    it.remove();
                    arrayList.add(loaderEntry.factory);
                }
            }
        }
        return arrayList;
    }
}
