/*
 * Shows a swipeable sequence of themes, one child page per theme id, with left and right chevron
 * menu items and a page-counter card that fades in on each page change and fades out after a short
 * delay. The id list and the starting position arrive in the arguments bundle. The selected
 * position lives in mCurrentPosition, which is saved across recreation and shared by the pager
 * listener, the options handler and the chevron update. onActivityCreated loads the animations and
 * chevron drawables that updateChevrons needs, onViewStateRestored then wires up the pager, and
 * onDestroyView tears it down.
 */
package at.belsatro.rezepte.ui.theme;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatDrawableManager;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import at.belsatro.rezepte.BelsatroApp;
import at.belsatro.rezepte.R;
import at.belsatro.rezepte.data.model.rest.theme.Theme;
import at.belsatro.rezepte.ui.core.BaseFragment;
import at.belsatro.rezepte.ui.core.transformer.DepthPageTransformer;
import at.belsatro.rezepte.ui.events.ActivityActivateBackLayout;
import at.belsatro.rezepte.ui.events.SetToolbarTitleEvent;
import at.belsatro.rezepte.ui.main.MainActivity;
import at.belsatro.rezepte.utils.Utils;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ThemesFragment extends BaseFragment {
    /**
     * Index of the visible page; it starts from the "initialTheme" argument, is overridden by
     * saved state and is updated on every page selection.
     */
    int mCurrentPosition;
    /**
     * Theme ids in page order; its size is the page count used by the adapter, the bounds checks
     * and the counter text.
     */
    ArrayList<Integer> mThemeIdList;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.pages_card_view)
    CardView mPagesCardView;
    @BindView(R.id.pages_text_view)
    TextView mPagesTextView;
    /**
     * Set once the fade-out runnable has run, so the next page change knows it must fade the card
     * back in.
     */
    private boolean mIsFadedOut = false;
    private Menu mMenu;
    private Animation mFadeInAnimation;
    private Animation mFadeOutAnimation;
    private Drawable mChevronLeft;
    private Drawable mChevronRight;
    /**
     * Pending fade-out task, kept so that a later page change can cancel it before posting a new
     * one.
     */
    private Runnable mFadeOutRunnable;

    /**
     * Stores the full list in MainActivity's static field, which onDestroyView clears again, and
     * passes only the ids on; themes with ids 7, 9 and 12 at position 1 give a pager that opens on
     * id 9.
     */
    public static ThemesFragment newInstance(List<Theme> themeList, int currentPosition) {
        MainActivity.themeList = themeList;
        ArrayList<Integer> idList = new ArrayList<>(themeList.size());
        for (Theme theme : themeList)
            idList.add(theme.getId());
        return newInstance(currentPosition, idList);
    }

    /**
     * Only ids and the position go into the bundle, so the fragment can be rebuilt from its
     * arguments after recreation.
     */
    public static ThemesFragment newInstance(int position, ArrayList<Integer> themeIdList) {
        ThemesFragment f = new ThemesFragment();
        Bundle b = new Bundle();
        b.putIntegerArrayList("themeIdList", themeIdList);
        b.putInt("initialTheme", position);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the page the user moved to, so that onCreate prefers it over the initial argument.
        outState.putInt("currentPosition", mCurrentPosition);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mThemeIdList = getArguments().getIntegerArrayList("themeIdList");
        // Defaults to the first page when no "initialTheme" argument is present.
        mCurrentPosition = getArguments().getInt("initialTheme", 0);
        if (savedInstanceState != null) {
            mCurrentPosition = savedInstanceState.getInt("currentPosition", mCurrentPosition);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_themes, null);
        ButterKnife.bind(this, v);
        // Needed so that onCreateOptionsMenu runs and installs the chevron items.
        setHasOptionsMenu(true);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bus.post(new ActivityActivateBackLayout());
        bus.post(new SetToolbarTitleEvent(getString(R.string.title_categories)));
        mFadeInAnimation = AnimationUtils.loadAnimation(BelsatroApp.getInstance().getApplicationContext(), R.anim.abc_fade_in);
        // Fill-after keeps the card at the animation's end alpha, so it does not jump back when
        // the animation ends.
        mFadeInAnimation.setFillAfter(true);
        mFadeOutAnimation = AnimationUtils.loadAnimation(BelsatroApp.getInstance().getApplicationContext(), R.anim.abc_fade_out);
        mFadeOutAnimation.setFillAfter(true);
        mChevronLeft = AppCompatDrawableManager.get().getDrawable(BelsatroApp.getInstance(), R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        // Wrapping lets DrawableCompat.setTint tint the chevron; the same two instances are
        // retinted and set on the menu items on every update.
        mChevronLeft = DrawableCompat.wrap(mChevronLeft);
        mChevronRight = AppCompatDrawableManager.get().getDrawable(BelsatroApp.getInstance(), R.drawable.abc_ic_ab_forward_mtrl_am_alpha);
        mChevronRight = DrawableCompat.wrap(mChevronRight);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // The current item is set after the adapter, so the restored or initial page shows without
        // a scroll animation.
        mViewPager.setAdapter(new MyPagerAdapter(ThemesFragment.this));
        // Keeps up to two pages on each side of the current one alive.
        mViewPager.setOffscreenPageLimit(2);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            mViewPager.setPageTransformer(true, new DepthPageTransformer());
        mViewPager.setCurrentItem(mCurrentPosition, false);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Fires for swipes and also for chevron taps, because onOptionsItemSelected moves
                // the pager with setCurrentItem.
                mCurrentPosition = position;
                updateChevrons();
                trackCurrentTheme();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The listener is added after the initial position is set, so the starting page gets its
        // chevron update and tracking here.
        updateChevrons();
        trackCurrentTheme();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the listener and adapter stops callbacks into this fragment once its views are
        // gone.
        mViewPager.clearOnPageChangeListeners();
        mViewPager.setAdapter(null);
        MainActivity.themeList = null;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing removes other items first, so the left and right items land at index 0 and 1,
        // which is where updateChevrons looks for them.
        menu.clear();
        inflater.inflate(R.menu.menu_fragment_theme, menu);
        mMenu = menu;
        // The menu can be created after the pager is set up, so the chevrons are updated again
        // once the menu exists.
        updateChevrons();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_item_left:
                // The bounds checks keep the pager within the first and last page; the new index
                // reaches mCurrentPosition through onPageSelected.
                if (mCurrentPosition - 1 >= 0)
                    mViewPager.setCurrentItem(mCurrentPosition - 1, true);
                break;
            case R.id.menu_item_right:
                if (mCurrentPosition + 1 < mThemeIdList.size())
                    mViewPager.setCurrentItem(mCurrentPosition + 1, true);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * instantiateItem returns the page fragment for the current position, creating it through
     * getItem if needed, and asks it to track its theme; the guard skips positions outside the
     * list, such as any position when the list is empty.
     */
    final void trackCurrentTheme() {
        if (getThemeListSize() > mCurrentPosition) {
            ThemeFragment f = (ThemeFragment) mViewPager.getAdapter().instantiateItem(mViewPager, mCurrentPosition);
            f.trackTheme();
        }
    }

    final void updateChevrons() {
        // Returns while the menu does not exist yet; onCreateOptionsMenu calls this method again
        // later.
        if (isDetached() || mMenu == null)
            return;
        // Requires at least two items and at least one of the expected ids in its slot before
        // items are touched by index.
        if (mMenu.size() < 2 || !(mMenu.getItem(0).getItemId() == R.id.menu_item_left || mMenu.getItem(1).getItemId() == R.id.menu_item_right))
            return;

        // With zero or one theme there is nothing to page, so both chevrons and the counter card
        // are hidden.
        if (getThemeListSize() <= 1) {
            mMenu.getItem(0).setVisible(false);
            mMenu.getItem(1).setVisible(false);
            mPagesCardView.setVisibility(View.GONE);
        } else {
            // Cancelling the earlier fade-out keeps the card visible during quick page changes
            // until the delay after the last one.
            if (mFadeOutRunnable != null)
                mPagesCardView.removeCallbacks(mFadeOutRunnable);

            if (mIsFadedOut) {
                mPagesCardView.startAnimation(mFadeInAnimation);
                mIsFadedOut = false;
            }
            // fades the page indicator out again after a delay
            mFadeOutRunnable = new Runnable() {
                @Override
                public void run() {
                    mPagesCardView.startAnimation(mFadeOutAnimation);
                    mIsFadedOut = true;
                }
            };
            mPagesCardView.postDelayed(mFadeOutRunnable, BelsatroApp.getRes().getInteger(R.integer.abc_config_activityShortDur));
            // The counter is one-based: position 0 of 5 themes formats the main_pages string with
            // 1 and 5.
            mPagesTextView.setText(String.format(BelsatroApp.getRes().getString(R.string.main_pages), mCurrentPosition + 1, mThemeIdList.size()));
            // The left chevron is tinted with the transparent color and disabled on the first
            // page, and is black and enabled on any other page; the right one follows the same
            // rule at the last index, size minus 1.
            if (mCurrentPosition <= 0)
                DrawableCompat.setTint(mChevronLeft, BelsatroApp.getRes().getColor(R.color.non_dominant_content_transparent));
            else
                DrawableCompat.setTint(mChevronLeft, BelsatroApp.getRes().getColor(android.R.color.black));
            mMenu.getItem(0).setIcon(mChevronLeft);
            mMenu.getItem(0).setEnabled(mCurrentPosition > 0);
            if (mCurrentPosition >= mThemeIdList.size() - 1)
                DrawableCompat.setTint(mChevronRight, BelsatroApp.getRes().getColor(R.color.non_dominant_content_transparent));
            else
                DrawableCompat.setTint(mChevronRight, BelsatroApp.getRes().getColor(android.R.color.black));
            mMenu.getItem(1).setIcon(mChevronRight);
            mMenu.getItem(1).setEnabled(mCurrentPosition < mThemeIdList.size() - 1);
        }
    }

    /**
     * Gives the page count to the adapter, the tracking guard and the chevron visibility check.
     */
    final int getThemeListSize() {
        return mThemeIdList.size();
    }

    /**
     * The fragment is held through a weak reference; once that reference is cleared, getCount
     * reports zero pages and getItem returns null.
     */
    public static class MyPagerAdapter extends FragmentStatePagerAdapter {
        private WeakReference<ThemesFragment> mThemesFragmentWeakRef;

        public MyPagerAdapter(ThemesFragment themesFragment) {
            // Uses the child fragment manager, so the page fragments belong to this fragment.
            super(themesFragment.getChildFragmentManager());
            mThemesFragmentWeakRef = new WeakReference<>(themesFragment);
        }

        @Override
        public int getCount() {
            ThemesFragment themesFragment = Utils.getWeakRef(mThemesFragmentWeakRef);
            return themesFragment != null ? themesFragment.getThemeListSize() : 0;
        }

        @Override
        public Fragment getItem(int position) {
            ThemesFragment themesFragment = Utils.getWeakRef(mThemesFragmentWeakRef);
            // Each page is created from its theme id and its position.
            return themesFragment != null ? ThemeFragment.newInstance(themesFragment.mThemeIdList.get(position), position) : null;
        }
    }
}
