/*
 * Gives access to four toolbar ImageViews, one per getter, without depending on a concrete class.
 */
package at.belsatro.rezepte.ui.recipe;

import android.widget.ImageView;

public interface RecipeToolbarView
{
    ImageView getRecipeToolbarFavorite();

    ImageView getRecipeToolbarAddCalendar();

    ImageView getRecipeToolbarAddList();

    ImageView getRecipeToolbarShare();
}
