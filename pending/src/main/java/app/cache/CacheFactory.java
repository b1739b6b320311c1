package app.cache;

import androidx.core.util.Pools;

import app.actions.BrandActions;

import com.bumptech.glide.util.pool.FactoryPools;

public abstract class CacheFactory {
    /**
     * One shared instance: every binding made by create receives this same object.
     */
    public static final BrandActions defaultCache = new BrandActions(22);

    /**
     * Each call builds its own SynchronizedPool sized by maxSize but reuses defaultCache.
     */
    public static Pools.Pool create(int maxSize, Producer onMiss) {
        return new FactoryPools.FactoryPool(new Pools.SynchronizedPool(maxSize), onMiss, defaultCache);
    }
}
