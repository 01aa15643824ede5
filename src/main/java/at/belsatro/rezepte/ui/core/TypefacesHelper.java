/*
 * Caches Typeface objects loaded from app assets by path, so each font file is created only once
 * until the cache is emptied. Both methods synchronize on the map, so a lookup and its first load
 * can't interleave with another thread's.
 */
package at.belsatro.rezepte.ui.core;

import android.content.Context;
import android.graphics.Typeface;

import timber.log.Timber;

import java.util.Hashtable;

public class TypefacesHelper {
    private static final String TAG = TypefacesHelper.class.getSimpleName();

    private static final Hashtable<String, Typeface> cache = new Hashtable<String, Typeface>();

    /**
     * After clearing, every path is loaded from its asset again on next use.
     */
    public static void emptyCache() {
        synchronized (cache) {
            cache.clear();
        }
    }

    public static Typeface getTypeface(Context context, String assetPath) {
        synchronized (cache) {
            // A failed load caches nothing and returns null, so the next call for that path tries
            // the asset again.
            if (!cache.containsKey(assetPath)) {
                try {
                    Typeface t = Typeface.createFromAsset(context.getAssets(),
                            assetPath);
                    cache.put(assetPath, t);
                } catch (Exception e) {
                    Timber.e("Could not get typeface %s because %s", assetPath, e.getMessage());
                    return null;
                }
            }
            return cache.get(assetPath);
        }
    }
}
