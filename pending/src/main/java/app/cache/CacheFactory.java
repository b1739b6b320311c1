package app.cache;

import app.actions.BrandActions;

import app.navigation.BillingHistoryNavigator;

import app.work.EmptyStateBinding;

public abstract class CacheFactory {
    /**
     * One shared instance: every binding made by create receives this same object.
     */
    public static final BrandActions defaultCache = new BrandActions(22);

    /**
     * Each call builds its own BillingHistoryNavigator sized by maxSize but reuses defaultCache.
     */
    public static EmptyStateBinding create(int maxSize, Producer onMiss) {
        return new EmptyStateBinding(new BillingHistoryNavigator(maxSize), onMiss, defaultCache);
    }
}
