/*
 * Pager adapter that keeps one fragment per position and saves each fragment's state when it
 * leaves, so that revisiting a page restores it. instantiateItem and destroyItem queue adds and
 * removes on one transaction, which finishUpdate commits and runs. setPrimaryItem shows the menu
 * and user-visible hint of the current page only. saveState writes the saved states and references
 * to added fragments into a bundle, and restoreState takes both back. The page count is fixed, and
 * the pager should start at getInitialPosition, the middle.
 */
package at.belsatro.rezepte.ui.core.pageradapter;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * Basic implementation of pager adapter supporing {@link FragmentManager#saveFragmentInstanceState(Fragment)}
 * between fragment uses. Supports infinite paging in both directions (left and right).
 * The size of the value should be an even number, so that the viewpager can start at a fixed
 * offset, e.g. {@code totalPages / 2}
 *
 */
public abstract class BidirectionalFragmentStatePagerAdapter extends PagerAdapter {

    private static final String TAG = "InfinitePagerAdapter";
    private static final boolean DEBUG = false;

    /**
     * Fixed page count that getCount returns.
     */
    private final int MAX_PAGES;
    private final int INITIAL_POSITION;
    /**
     * Both maps are keyed by position. A fragment stays in mFragments from instantiateItem or
     * restoreState until destroyItem or the next restoreState.
     */
    private HashMap<Integer, Fragment.SavedState> mSavedState;
    private HashMap<Integer, Fragment> mFragments;

    private FragmentTransaction mCurTransaction = null;
    private Fragment mCurrentPrimaryItem = null;
    private final FragmentManager mFragmentManager;

    public BidirectionalFragmentStatePagerAdapter(int totalPages,
            FragmentManager fragmentManager) {
        MAX_PAGES = totalPages;
        // Picks the middle page: 1000 pages start at 500, and an odd count of 7 gives 3.
        INITIAL_POSITION = MAX_PAGES / 2;

        mSavedState = new HashMap<>();
        mFragments = new HashMap<>();
        mFragmentManager = fragmentManager;
    }

    /**
     * @return Initial position of the viewpager, given the amount of pages the adapter has.
     */
    public int getInitialPosition() {
        return INITIAL_POSITION;
    }

    @Override
    public int getCount() {
        return MAX_PAGES;
    }

    public abstract Fragment getItem(int position);

    @Override
    public void startUpdate(ViewGroup container) {
    }

    public Fragment getCurrentItem() {
        return mCurrentPrimaryItem;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        Fragment fragment;
        // A fragment already mapped, for example after restoreState, is reused without opening a
        // transaction.
        if (mFragments.containsKey(position)) {
            fragment = mFragments.get(position);
            if (fragment != null) {
                return fragment;
            }
        }

        // Opened lazily and shared by every add and remove until finishUpdate commits it.
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }

        fragment = this.getItem(position);

        // State saved when this position was destroyed is applied before the fragment is added.
        if (mSavedState.containsKey(position)) {
            Fragment.SavedState savedState = mSavedState.get(position);
            if (savedState != null) {
                fragment.setInitialSavedState(savedState);
            }
        }

        // New pages start hidden; setPrimaryItem makes the current one visible.
        fragment.setMenuVisibility(false);
        fragment.setUserVisibleHint(false);

        mFragments.put(position, fragment);
        mCurTransaction.add(container.getId(), fragment);

        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;

        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }

        // State is saved before the remove is queued, while the fragment is still added.
        mSavedState.put(position, mFragmentManager.saveFragmentInstanceState(fragment));
        mFragments.remove(position);
        mCurTransaction.remove((Fragment) object);
    }

    @SuppressWarnings("ReferenceEquality")
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        // Acts only on a change of page: the old primary is hidden and the new one is shown.
        if (fragment != mCurrentPrimaryItem) {
            if (mCurrentPrimaryItem != null) {
                mCurrentPrimaryItem.setMenuVisibility(false);
                mCurrentPrimaryItem.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            mCurrentPrimaryItem = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (mCurTransaction != null) {
            // commitAllowingStateLoss does not throw when the activity's state was already saved.
            mCurTransaction.commitAllowingStateLoss();
            mCurTransaction = null;
            // Runs the transaction at once so new fragments have views before isViewFromObject
            // compares them.
            mFragmentManager.executePendingTransactions();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // A page's view is its fragment's root view.
        return ((Fragment) o).getView() == view;
    }

    @Override
    public Parcelable saveState() {
        Bundle state = new Bundle();
        // Only added fragments are saved. Their current state replaces any older saved state, and
        // each fragment is put under the key f plus its position, for example f500.
        for (Map.Entry<Integer, Fragment> entry : mFragments.entrySet()) {
            if (entry.getValue()
                     .isAdded()) {
                mSavedState.put(entry.getKey(), mFragmentManager.saveFragmentInstanceState(entry.getValue()));
                mFragmentManager.putFragment(state, "f" + entry.getKey(), entry.getValue());
            }
        }
        // The map is stored as a Serializable under "states". That key does not start with f, so
        // restoreState skips it when reading fragments.
        state.putSerializable("states", mSavedState);
        return state;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        if (state != null) {
            Bundle bundle = (Bundle) state;
            bundle.setClassLoader(loader);
            HashMap<Integer, Fragment.SavedState> states =
                    (HashMap<Integer, Fragment.SavedState>) bundle.getSerializable("states");

            // Fragments restored by the fragment manager are taken back by position; other pages
            // are rebuilt from the saved states on the next instantiateItem. Without a stored map
            // the states stay empty.
            mSavedState.clear();
            mFragments.clear();

            if (states != null) {
                mSavedState = states;
            }
            for (String key : bundle.keySet()) {
                if (key.startsWith("f")) {
                    // Strips the f, so f500 gives position 500.
                    int position = Integer.parseInt(key.substring(1));
                    Fragment f = mFragmentManager.getFragment(bundle, key);
                    if (f != null) {
                        f.setMenuVisibility(false);
                        // Restored fragments keep their menu hidden until setPrimaryItem picks the
                        // current page.
                        mFragments.put(position, f);
                    }
                }
            }
        }
    }
}
