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
 * View to display the difficulty of a recipe graphically.
 */
public class CustomDifficultyView extends LinearLayout
{

    /**
     * Every constructor inflates the children, so the view works whether built in code or from
     * XML.
     */
    public CustomDifficultyView(Context context)
    {
        super(context);
        initializeViews(context);
    }

    public CustomDifficultyView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initializeViews(context);

    }

    public CustomDifficultyView(Context context, AttributeSet attrs, int defStyle)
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
        // Inflating with this as root adds the hats as direct children, which setDifficulty
        // reaches by index.
        inflater.inflate(R.layout.view_difficulty_layout, this);
    }

    /**
     * Sets the difficulty to be displayed by the view.
     * Valid values of difficulty are between 1 and 3; any other value is logged and shown as 0.
     *
     * @param difficulty the int value to be displayed. (range[1, 3])
     */
    public void setDifficulty(int difficulty)
    {
        // Zero counts as invalid here, unlike in the rating view.
        if (difficulty > 3 || difficulty <= 0)
        {
            Timber.w("Difficulty must be between 1 and 3.");
            difficulty = 0;
        }

        // Needs at least three ImageView children in order. For example, difficulty 2 gives two
        // black hats and one grey, and 0 gives all grey.
        for (int i = 1; i <= 3; i++)
        {
            ImageView img = (ImageView) getChildAt(i - 1);
            Utils.UI.setImageResource(img, difficulty >= i ? R.drawable.ic_hat_black : R.drawable.ic_hat_grey);
        }
    }
}
