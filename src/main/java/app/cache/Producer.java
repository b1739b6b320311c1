/*
 * Supplies an object on each call; CacheFactory hands one to a pool as its miss producer.
 */
package app.cache;

public interface Producer {
    Object get();
}
