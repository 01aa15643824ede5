package at.belsatro.rezepte.ui.core;

import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import at.belsatro.rezepte.BelsatroApp;

import com.atinternet.tracker.Tracker;
import com.squareup.leakcanary.RefWatcher;
import com.squareup.otto.Bus;

import java.lang.reflect.Field;

import javax.inject.Inject;

/**
 * Base fragment with event bus subscription and Leak Detection registrations.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Not private, because the generated injector assigns these fields directly.
     */
    @Inject
    RefWatcher refWatcher;

    @Inject
    public Tracker tracker;

    @Inject
    public Bus bus;

    public BaseFragment() {
        super();
        BelsatroApp.getAppComponent().inject(this);
    }

    /**
     * Registered only while resumed, so events posted while paused do not reach this fragment.
     */
    @Override
    public void onResume() {
        super.onResume();

        bus.register(this);
    }

    @Override
    public void onPause() {
        super.onPause();

        bus.unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Watched for leaks after destruction; any reference held past this point is reported.
        refWatcher.watch(this);
    }

    /**
     * Default fragment transition animation duration for next fragments of a child fragment.
     */
    private static final int DEFAULT_CHILD_ANIMATION_DURATION = 250;


    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Animation animation;
        Fragment parentFragment = getParentFragment();
        // When the parent is being removed, the child plays an alpha 1 to 1 animation. It stays
        // fully visible for as long as the parent's exit animation runs.
        if (!enter && parentFragment != null && parentFragment.isRemoving()) {
            animation = new AlphaAnimation(1, 1);
            animation.setDuration(getNextAnimationDuration(parentFragment, DEFAULT_CHILD_ANIMATION_DURATION));
        } else {
            animation = super.onCreateAnimation(transit, enter, nextAnim);
        }
        return animation;
    }

    /**
     * Returns the duration of next animation. Falls back to given {@code defaultDuration}
     *
     * @param fragment        to get the animation from
     * @param defaultDuration to return when the animation is not set
     * @return duration of next animation
     */
    private static long getNextAnimationDuration(Fragment fragment, long defaultDuration) {
        // Reads the support library's private mNextAnim field by reflection. If the field is
        // missing, inaccessible, or names no loadable animation (for example 0), 250 ms is used.
        try {
            // Attempt to get the resource ID of the next animation that
            // will be applied to the given fragment.
            Field nextAnimField = Fragment.class.getDeclaredField("mNextAnim");
            nextAnimField.setAccessible(true);
            int nextAnimResource = nextAnimField.getInt(fragment);
            Animation nextAnim = AnimationUtils.loadAnimation(fragment.getActivity(), nextAnimResource);

            // ...and if it can be loaded, return that animation's duration
            return (nextAnim == null) ? defaultDuration : nextAnim.getDuration();
        } catch (NoSuchFieldException | IllegalAccessException | Resources.NotFoundException ex) {
            return defaultDuration;
        }
    }
}
