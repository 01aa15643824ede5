/*
 * Assigns seven view fields of RecipeActivity from the inflated layout: two toolbars, the
 * coordinator layout and four toolbar icons. Each lookup uses an id and a type and fails at once
 * if the view is missing or has another type. No click listeners are set here, so unbind only sets
 * the fields and the target to null, and throws if it is called twice.
 */
package at.belsatro.rezepte.ui.recipe;

import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import at.belsatro.rezepte.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RecipeActivity_ViewBinding<T extends RecipeActivity> implements Unbinder
{
    protected T target;

    public RecipeActivity_ViewBinding(T target, View source)
    {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        // This is a second toolbar with its own id, bound separately from mToolbar.
        target.mRecipesToolbar = Utils.findRequiredViewAsType(source, R.id.recipes_material_toolbar, "field 'mRecipesToolbar'", Toolbar.class);
        target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.recipe_coordinator_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);

        target.mRecipeToolbarFavorite = Utils.findRequiredViewAsType(source, R.id.toolbar_recipe_fav, "field 'mRecipeToolbarFavorite'", ImageView.class);
        target.mRecipeToolbarAddCalendar = Utils.findRequiredViewAsType(source, R.id.toolbar_recipe_add_calendar, "field 'mRecipeToolbarAddCalendar'", ImageView.class);
        target.mRecipeToolbarAddList = Utils.findRequiredViewAsType(source, R.id.toolbar_recipe_add_list, "field 'mRecipeToolbarAddList'", ImageView.class);
        target.mRecipeToolbarShare = Utils.findRequiredViewAsType(source, R.id.toolbar_recipe_share, "field 'mRecipeToolbarShare'", ImageView.class);
    }

    @Override
    public void unbind()
    {
        T target = this.target;
        // A null target means unbind already ran.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mToolbar = null;
        target.mRecipesToolbar = null;
        target.mCoordinatorLayout = null;

        target.mRecipeToolbarFavorite = null;
        target.mRecipeToolbarAddCalendar = null;
        target.mRecipeToolbarAddList = null;
        target.mRecipeToolbarShare = null;

        this.target = null;
    }
}
