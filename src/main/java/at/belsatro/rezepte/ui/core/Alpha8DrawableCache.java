/*
 * Builds single-color icon drawables from drawable resources and keeps them in a static LRU cache
 * keyed by drawable-and-color pairs. On a cache miss, LruCache calls create, which decodes the
 * resource into an alpha-only bitmap and tints it with the color using an SRC_IN filter, so only
 * the icon's shape is painted. Entries are weighed by their bitmap's byte count against a fixed
 * budget. The predefined Items are shared keys for the app's common placeholder and status icons.
 */
package at.belsatro.rezepte.ui.core;

import android.content.ComponentCallbacks2;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.os.Build;
import android.util.LruCache;

import at.belsatro.rezepte.R;
import at.belsatro.rezepte.BelsatroApp;

/**
 * An alpha-mask and color filter based drawable cache
 */
public class Alpha8DrawableCache {

    private Alpha8DrawableCache() {
    }

    /**
     * Budget in bytes, because sizeOf reports bitmap bytes: 5 * 1024 * 1024 = 5,242,880.
     */
    private static final int CACHE_SIZE = 5 * 1024 * 1024; // 5MB

    public static final Item PLACEHOLDER = new Item(R.drawable.ic_placeholder, R.color.placeholder_color);
    public static final Item PLACEHOLDER_CATEGORY = new Item(R.drawable.ic_placeholder_category, R.color.belsatro_dark_gray);
    public static final Item NO_CONNECTION = new Item(R.drawable.ic_no_connection, R.color.no_connection_color);
    public static final Item NO_CONNECTION_LIST = new Item(R.drawable.ic_no_connection_list, R.color.no_connection_color);
    public static final Item END_OF_FEED = new Item(R.drawable.ic_end_of_feed, R.color.no_connection_color);

    /**
     * Static and shared by the whole process; android.util.LruCache synchronizes its own get and
     * put.
     */
    private static final LruCache<Item, BitmapDrawable> mCacheMap = new Alpha8BitmapLruCache(CACHE_SIZE);

    public static Drawable getDrawable(@DrawableRes int drawable, @ColorRes int color) {
        // A fresh Item still hits an existing entry, because Item compares by its two resource
        // ids, not by identity.
        return getDrawable(new Item(drawable, color));
    }

    public static Drawable getDrawable(Item item) {
        BitmapDrawable res = null;
        try {
            // On a miss, get runs create, so the bitmap decode and any OutOfMemoryError happen
            // inside this call.
            res = mCacheMap.get(item);
        } catch (OutOfMemoryError e) {
            // After an out-of-memory failure it asks the app to trim memory and requests a GC,
            // then returns null. The caller gets no drawable, and a later call tries the decode
            // again.
            BelsatroApp.getInstance().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
            System.gc();
        }
        return res;
    }

    /**
     * Clean up the cache
     */
    public static void clearCache() {
        // Drops every entry; the next getDrawable decodes its resource again.
        mCacheMap.evictAll();
    }

    public static class Item {

        private int drawableRes;
        private int colorRes;

        public Item(@DrawableRes int drawableRes, @ColorRes int colorRes) {
            this.drawableRes = drawableRes;
            this.colorRes = colorRes;
        }

        @Override
        public boolean equals(Object o) {
            boolean result;
            if (o instanceof Item) {
                Item item = (Item) o;
                // Both ids must match, so the same drawable with two colors gives two separate
                // cache entries.
                result = drawableRes == item.drawableRes && colorRes == item.colorRes;
            } else {
                // For a non-Item argument this falls back to identity, which is always false here.
                result = super.equals(o);
            }
            return result;
        }

        @Override
        public int hashCode() {
            // Combines both ids, for example drawable 10 and color 3 give 31 * 10 + 3 = 313; it
            // must stay consistent with equals.
            return 31 * drawableRes + colorRes;
        }

        public int getDrawableRes() {
            return drawableRes;
        }

        public int getColorRes() {
            return colorRes;
        }
    }

    private static class Alpha8BitmapLruCache extends LruCache<Item, BitmapDrawable> {

        public Alpha8BitmapLruCache(int maxSize) {
            super(maxSize);
        }

        @Override
        protected int sizeOf(Item key, BitmapDrawable value) {
            // Weight in bytes; an ALPHA_8 bitmap uses one byte per pixel, so a 96x96 icon counts
            // 9,216 bytes.
            return value.getBitmap().getByteCount();
        }

        @Override
        protected BitmapDrawable create(Item key) {
            // Called by LruCache on a miss; the returned drawable is stored under the key and
            // counted by sizeOf.
            return getAlpha8Drawable(key.getDrawableRes(), key.getColorRes());
        }

        private static BitmapDrawable getAlpha8Drawable(@DrawableRes int drawable, @ColorRes int color) {
            Bitmap bitmap;
            // On every version except KitKat, the resource is decoded at its normal config and
            // extractAlpha copies just the alpha channel. On KitKat it is decoded directly with
            // ALPHA_8 preferred.
            if (Build.VERSION.SDK_INT != Build.VERSION_CODES.KITKAT) {
                final Bitmap originalBitmap = BitmapFactory.decodeResource(BelsatroApp.getRes(), drawable);
                bitmap = originalBitmap.extractAlpha();
                // The extracted alpha bitmap is a separate bitmap, so the full-color original can
                // be recycled right away to free its pixels.
                originalBitmap.recycle();
            } else {
                BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                bitmapOptions.inPreferredConfig = Bitmap.Config.ALPHA_8;
                bitmap = BitmapFactory.decodeResource(BelsatroApp.getRes(), drawable, bitmapOptions);
            }
            BitmapDrawable bitmapDrawable = new BitmapDrawable(BelsatroApp.getRes(), bitmap);
            // SRC_IN draws the resolved color only where the alpha mask is opaque, which gives a
            // tinted silhouette of the icon.
            bitmapDrawable.setColorFilter(BelsatroApp.getRes().getColor(color), PorterDuff.Mode.SRC_IN);
            return bitmapDrawable;
        }

    }
}
