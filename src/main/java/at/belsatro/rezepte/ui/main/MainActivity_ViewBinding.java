/*
 * Connects MainActivity's view fields to views in its layout. The constructor looks up each id in
 * the given root view and assigns the typed result directly to a field of the target, so those
 * fields must be accessible from this package. unbind reverses this by nulling every field and
 * dropping the target reference.
 */
package at.belsatro.rezepte.ui.main;

import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import at.belsatro.rezepte.R;
import at.belsatro.rezepte.ui.search.searchview.BelsatroSearchBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  /**
   * Non-null while bound; null marks the bindings as cleared.
   */
  protected T target;

  /**
   * source is the view tree searched for each id.
   */
  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Butter Knife's lookup throws if the id is absent or the view has the wrong type; the quoted
    // string names the field in that error.
    target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'mNavigationView'", NavigationView.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_main, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mRecipesToolbar = Utils.findRequiredViewAsType(source, R.id.recipes_toolbar, "field 'mRecipesToolbar'", Toolbar.class);
    target.mActivityToolbar = Utils.findRequiredViewAsType(source, R.id.activity_toolbar, "field 'mActivityToolbar'", Toolbar.class);
    target.mRecipeToolbarFavorite = Utils.findRequiredViewAsType(source, R.id.toolbar_icon_favorite, "field 'mRecipeToolbarFavorite'", ImageView.class);
    target.mRecipeToolbarAddCalendar = Utils.findRequiredViewAsType(source, R.id.toolbar_icon_add_calendar, "field 'mRecipeToolbarAddCalendar'", ImageView.class);
    target.mRecipeToolbarAddList = Utils.findRequiredViewAsType(source, R.id.toolbar_icon_add_shopping_list, "field 'mRecipeToolbarAddList'", ImageView.class);
    target.mRecipeToolbarShare = Utils.findRequiredViewAsType(source, R.id.toolbar_icon_recipe_share, "field 'mRecipeToolbarShare'", ImageView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPagerWeekview = Utils.findRequiredViewAsType(source, R.id.viewpager_weekview, "field 'mViewPagerWeekview'", ViewPager.class);
    // The search box is cast to the project's own view type.
    target.mSearchBox = Utils.findRequiredViewAsType(source, R.id.searchbox, "field 'mSearchBox'", BelsatroSearchBox.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the views, so the activity no longer reaches a destroyed layout
    // through these fields.
    target.mNavigationView = null;
    target.mDrawerLayout = null;
    target.mToolbar = null;
    target.mCoordinatorLayout = null;
    target.mRecipesToolbar = null;
    target.mActivityToolbar = null;
    target.mRecipeToolbarFavorite = null;
    target.mRecipeToolbarAddCalendar = null;
    target.mRecipeToolbarAddList = null;
    target.mRecipeToolbarShare = null;
    target.mTabLayout = null;
    target.mViewPagerWeekview = null;
    target.mSearchBox = null;
  }
}
