package com.patloew.navigationviewfragmentadapters;

import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;

/**
 * Stand-in for the navigation-view-fragment-adapters library (no registry serves it): shows the
 * fragment of the checked NavigationView item in the container, keeps the checked item over a
 * restore and hands each selection on to an extra listener (e.g. one that closes the drawer).
 */
public abstract class NavigationViewFragmentAdapter implements NavigationView.OnNavigationItemSelectedListener {

    private static final String KEY_CHECKED_ITEM = "navigationViewFragmentAdapter.checkedItem";

    private final FragmentManager fragmentManager;
    private final int containerId;
    private int checkedItemId;
    private final boolean restored;

    private int enterAnim, exitAnim;
    private int backStackEnterAnim, backStackExitAnim, backStackPopEnterAnim, backStackPopExitAnim;
    private NavigationView.OnNavigationItemSelectedListener listener;

    public NavigationViewFragmentAdapter(FragmentManager fragmentManager, int containerId, int defaultMenuItemId,
            Bundle savedInstanceState) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
        this.restored = savedInstanceState != null && savedInstanceState.containsKey(KEY_CHECKED_ITEM);
        this.checkedItemId = restored ? savedInstanceState.getInt(KEY_CHECKED_ITEM) : defaultMenuItemId;
    }

    public abstract Fragment getFragment(int menuItemId);

    public boolean shouldAddToBackStack(int menuItemId) {
        return false;
    }

    /**
     * Takes the view's item selections and checks the current item; on a first start it shows the
     * default item's fragment (after a restore the fragment manager brings the fragment back).
     */
    public void attachTo(NavigationView navigationView) {
        navigationView.setNavigationItemSelectedListener(this);
        navigationView.setCheckedItem(checkedItemId);
        if (!restored) {
            fragmentManager.beginTransaction()
                    .replace(containerId, getFragment(checkedItemId))
                    .commit();
        }
    }

    public void setCustomAnimations(int enter, int exit) {
        enterAnim = enter;
        exitAnim = exit;
    }

    public void setBackStackCustomAnimations(int enter, int exit, int popEnter, int popExit) {
        backStackEnterAnim = enter;
        backStackExitAnim = exit;
        backStackPopEnterAnim = popEnter;
        backStackPopExitAnim = popExit;
    }

    public void setNavigationItemSelectedListener(NavigationView.OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(KEY_CHECKED_ITEM, checkedItemId);
    }

    /**
     * A back-stack item is shown over the current page and stays unchecked; any other item
     * replaces the page (after clearing the back stack) and becomes the checked item.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int menuItemId = item.getItemId();
        boolean addToBackStack = shouldAddToBackStack(menuItemId);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (addToBackStack) {
            transaction.setCustomAnimations(backStackEnterAnim, backStackExitAnim, backStackPopEnterAnim,
                    backStackPopExitAnim)
                    .replace(containerId, getFragment(menuItemId))
                    .addToBackStack(null);
        } else {
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            transaction.setCustomAnimations(enterAnim, exitAnim)
                    .replace(containerId, getFragment(menuItemId));
            checkedItemId = menuItemId;
        }
        transaction.commit();
        if (listener != null) {
            listener.onNavigationItemSelected(item);
        }
        return !addToBackStack;
    }
}
