/*
 * A single process-wide store, created lazily by getInstance, that keeps up to eight bitmaps by
 * key. When a ninth is added, it drops the least recently used one.
 */
package helpers;

import android.graphics.Bitmap;

import androidx.collection.LruCache;

/**
 * The bitmaps the tall screen's views share by name ("original", "temp"). Evicted bitmaps are not
 * recycled, since a result taken from them may still be in use.
 */
public final class BitmapCache {
    private static BitmapCache instance;
    public final LruCache<String, Bitmap> cache = new LruCache<>(8);

    public static synchronized BitmapCache getInstance() {
        if (instance == null) {
            instance = new BitmapCache();
        }
        return instance;
    }

    public Bitmap get(String key) {
        // Null when the key was never put or has since been evicted.
        return cache.get(key);
    }

    public void put(String key, Bitmap bitmap) {
        cache.put(key, bitmap);
    }
}
