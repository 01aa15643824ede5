/*
 * EditText whose typeface comes from the first string of the CustomFontEditText styleable when
 * inflated with attributes; the name is prefixed with "fonts/" and resolved through
 * TypefacesHelper, and code can change it later via the public setCustomFont.
 */
package at.belsatro.rezepte.ui.core.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

import at.belsatro.rezepte.R;
import at.belsatro.rezepte.ui.core.TypefacesHelper;

public class CustomFontEditText extends EditText {
    /**
     * No attributes here, so the font stays the default unless set in code.
     */
    public CustomFontEditText(Context context) {
        super(context);
    }

    public CustomFontEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCustomFont(context, attrs);
    }

    public CustomFontEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setCustomFont(context, attrs);
    }

    private void setCustomFont(Context ctx, AttributeSet attributeSet) {
        final TypedArray array = ctx.obtainStyledAttributes(attributeSet, R.styleable.CustomFontEditText);
        // Index 0 is the styleable's first attribute; TypedArray.getString yields null if the
        // layout leaves it unset.
        final String customFont = array.getString(0);
        array.recycle();
        setCustomFont(ctx, customFont);
    }

    public boolean setCustomFont(Context ctx, String asset) {
        final Typeface tf = TypefacesHelper.getTypeface(ctx, "fonts/" + asset);
        if (null != tf) {
            setTypeface(tf);
            return true;
        }

        return false;
    }
}
