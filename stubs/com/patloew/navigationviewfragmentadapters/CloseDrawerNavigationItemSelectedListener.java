package com.patloew.navigationviewfragmentadapters;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.MenuItem;

/**
 * Stand-in for the navigation-view-fragment-adapters library (no registry serves it): closes the
 * drawer once an item was selected.
 */
public class CloseDrawerNavigationItemSelectedListener implements NavigationView.OnNavigationItemSelectedListener {

    private final DrawerLayout drawerLayout;

    public CloseDrawerNavigationItemSelectedListener(DrawerLayout drawerLayout) {
        this.drawerLayout = drawerLayout;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        drawerLayout.closeDrawers();
        return true;
    }
}
