/*
 * Pager adapter that keeps one fragment per position and stores each page's state by position with
 * saveFragmentInstanceState, restoring it when that position is built again. Adds and removes are
 * queued on one transaction, which finishUpdate commits and runs. setPrimaryItem shows the menu
 * and user-visible hint of the current page only. saveState stores only the state map and no
 * fragment references, so after restoreState getItem rebuilds every page with its saved state.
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
 * Fragment state pager adapter which uses the given {@link FragmentManager#saveFragmentInstanceState(Fragment)}
 * to store the state of each page by its position.
 *
 */
public abstract class ChildFragmentStatePagerAdapter extends PagerAdapter {

    private static final String TAG = "FragmentAdapter";
    private static final boolean DEBUG = false;

    private HashMap<Integer, Fragment.SavedState> mSavedState;
    private HashMap<Integer, Fragment> mFragments;

    private FragmentTransaction mCurTransaction = null;
    private Fragment mCurrentPrimaryItem = null;
    private final FragmentManager mFragmentManager;

    public ChildFragmentStatePagerAdapter(FragmentManager fragmentManager) {

        mSavedState = new HashMap<>();
        mFragments = new HashMap<>();
        mFragmentManager = fragmentManager;
    }

    public abstract Fragment getItem(int position);

    @Override
    public void startUpdate(ViewGroup container) {
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // A page still held is returned as it is, without touching the transaction.
        if (mFragments.containsKey(position)) {
            return mFragments.get(position);
        }

        // Opened lazily and shared by every add and remove until finishUpdate commits it.
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }

        Fragment fragment = this.getItem(position);

        // The state saved at destroyItem or saveState is applied before the fragment is added, so
        // the page comes back as it was left.
        if (mSavedState.containsKey(position)) {
            Fragment.SavedState savedState = mSavedState.get(position);
            fragment.setInitialSavedState(savedState);
        }

        // New pages start hidden; setPrimaryItem shows the current one.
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
        for (Map.Entry<Integer, Fragment> entry : mFragments.entrySet()) {
            if (entry.getValue()
                     .isAdded()) {
                // Refreshes the saved state of each added page; fragment references are not
                // stored.
                mSavedState.put(entry.getKey(), mFragmentManager.saveFragmentInstanceState(entry.getValue()));
            }
        }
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

            mSavedState.clear();
            // Dropping mFragments makes instantiateItem build every page anew from the restored
            // states.
            mFragments.clear();

            // Without a stored map, the states stay empty.
            if (states != null) {
                mSavedState = states;
            }
        }
    }
}
