package at.belsatro.rezepte.ui.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.util.LruCache;

import at.belsatro.rezepte.BelsatroApp;
import at.belsatro.rezepte.ui.core.Alpha8DrawableCache.Item;

class Alpha8BitmapLruCache extends LruCache<Item, BitmapDrawable> {

    public Alpha8BitmapLruCache(int maxSize) {
        super(maxSize);
    }

    @Override
    protected int sizeOf(Item key, BitmapDrawable value) {
        return value.getBitmap().getByteCount();
    }

    @Override
    protected BitmapDrawable create(Item key) {
        return getAlpha8Drawable(key.getDrawableRes(), key.getColorRes());
    }

    private static BitmapDrawable getAlpha8Drawable(@DrawableRes int drawable, @ColorRes int color) {
        Bitmap bitmap;
        // On every release except KitKat, the full bitmap is decoded, only its alpha channel is
        // kept, and the source is recycled. On KitKat it is decoded straight as ALPHA_8.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.KITKAT) {
            final Bitmap originalBitmap = BitmapFactory.decodeResource(BelsatroApp.getRes(), drawable);
            bitmap = originalBitmap.extractAlpha();
            originalBitmap.recycle();
        } else {
            BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
            bitmapOptions.inPreferredConfig = Bitmap.Config.ALPHA_8;
            bitmap = BitmapFactory.decodeResource(BelsatroApp.getRes(), drawable, bitmapOptions);
        }
        BitmapDrawable bitmapDrawable = new BitmapDrawable(BelsatroApp.getRes(), bitmap);
        // SRC_IN paints the color only where the alpha mask is opaque, tinting the shape.
        bitmapDrawable.setColorFilter(BelsatroApp.getRes().getColor(color), PorterDuff.Mode.SRC_IN);
        return bitmapDrawable;
    }

}
