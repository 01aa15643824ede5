/*
 * TextView that applies a custom typeface: constructors given an AttributeSet read the first
 * string of its styleable. The public setCustomFont then looks up "fonts/" plus that name through
 * TypefacesHelper and applies it only when a typeface comes back.
 */
package at.belsatro.rezepte.ui.core.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import at.belsatro.rezepte.R;
import at.belsatro.rezepte.ui.core.TypefacesHelper;

/**
 * Custom font TextView
 */
public class CustomFontTextView extends TextView {
    private static final String TAG = CustomFontTextView.class.getSimpleName();

    /**
     * Code-only construction skips the attribute read, leaving the default typeface.
     */
    public CustomFontTextView(Context context) {
        super(context);
    }

    public CustomFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCustomFont(context, attrs);
    }

    public CustomFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setCustomFont(context, attrs);
    }

    private void setCustomFont(Context ctx, AttributeSet attributeSet) {
        final TypedArray array = ctx.obtainStyledAttributes(attributeSet, R.styleable.CustomFontTextView);
        final String customFont = array.getString(0);
        array.recycle();
        setCustomFont(ctx, customFont);
    }

    /**
     * Returns true after applying a found typeface, false when the lookup returns null and nothing
     * changes.
     */
    public boolean setCustomFont(Context ctx, String asset) {
        final Typeface tf = TypefacesHelper.getTypeface(ctx, "fonts/" + asset);
        if (null != tf) {
            setTypeface(tf);
            return true;
        }

        return false;
    }
}
