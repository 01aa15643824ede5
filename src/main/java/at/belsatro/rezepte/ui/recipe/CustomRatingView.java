package at.belsatro.rezepte.ui.recipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import at.belsatro.rezepte.R;
import at.belsatro.rezepte.utils.Utils;

import timber.log.Timber;

/**
 * View to display the rating of a recipe graphically.
 */
public class CustomRatingView extends LinearLayout
{

    /**
     * Every constructor inflates the children, so the view works whether built in code or from
     * XML.
     */
    public CustomRatingView(Context context)
    {
        super(context);
        initializeViews(context);
    }

    public CustomRatingView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initializeViews(context);

    }

    public CustomRatingView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initializeViews(context);
    }

    /**
     * Inflates the views in the layout.
     *
     * @param context the current context for the view.
     */
    private void initializeViews(Context context)
    {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as root makes the stars direct children, indexed by setRating.
        inflater.inflate(R.layout.view_rating_layout, this);
    }

    /**
     * Sets the rating to be displayed by the view.
     * Possible values of rating are between 0 and 5; any other value is logged and shown as 0.
     *
     * @param rating the int value to be displayed. (range[0, 5])
     */
    public void setRating(int rating)
    {
        // Zero is a valid rating and shows five empty stars.
        if (rating > 5 || rating < 0)
        {
            Timber.w("Rating must be between 0 and 5.");
            rating = 0;
        }

        // Needs at least five ImageView children in order. For example, rating 3 fills stars one
        // to three and leaves four and five empty.
        for (int i = 1; i <= 5; i++)
        {
            ImageView img = (ImageView) getChildAt(i - 1);
            Utils.UI.setImageResource(img, rating >= i ? R.drawable.star_filled : R.drawable.star_empty);
        }
    }
}
