package at.belsatro.rezepte.utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.animation.Interpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import at.belsatro.rezepte.BelsatroApp;
import at.belsatro.rezepte.R;
import at.belsatro.rezepte.data.preferences.SPManager;
import at.belsatro.rezepte.ui.viewholders.BannerAdViewHolder;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Helpers shared by the screens: view sizes, view holder creation, small animations and the
 * loyalty points display.
 */
public class Utils {

    /**
     * A function of one argument; callers use it raw (Object call(Object)) or as a lambda.
     */
    public interface Func1<T, R> {
        R call(T t);
    }

    /**
     * Inflates layoutRes into parent (not attached) and hands the view to the holder factory.
     */
    public static <T extends RecyclerView.ViewHolder> T createViewHolder(ViewGroup parent, int layoutRes,
            Func1<View, T> factory) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        return factory.call(view);
    }

    /**
     * Builds a banner cell, which starts its ad load at once, and records it in adViewHolderList
     * so its owner can destroy it later. "app/detail" cells take the recipe detail width.
     */
    public static BannerAdViewHolder createAdViewHolder(ViewGroup parent, List<BannerAdViewHolder> adViewHolderList,
            String networkType, boolean isPortrait) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_banner_ad, parent, false);
        BannerAdViewHolder holder = "app/detail".equals(networkType)
                ? BannerAdViewHolder.newRecipeDetailInstance(view, networkType, isPortrait)
                : BannerAdViewHolder.newInstance(view, networkType, isPortrait);
        adViewHolderList.add(holder);
        return holder;
    }

    /**
     * Null when the reference itself is null or its referent is gone.
     */
    public static <T> T getWeakRef(WeakReference<T> reference) {
        return reference != null ? reference.get() : null;
    }

    public static class UI {

        public static void setImageResource(ImageView imageView, int drawableRes) {
            imageView.setImageDrawable(AppCompatResources.getDrawable(imageView.getContext(), drawableRes));
        }

        public static int getNewRandomViewId(Context context) {
            return View.generateViewId();
        }

        /**
         * Enables or disables the item and tints its icon white or grey to match.
         */
        public static void setMenuItemIconEnabledAndTint(MenuItem menuItem, boolean enabled) {
            menuItem.setEnabled(enabled);
            Drawable icon = menuItem.getIcon();
            if (icon != null) {
                icon = DrawableCompat.wrap(icon.mutate());
                DrawableCompat.setTint(icon, enabled ? Color.WHITE : Color.GRAY);
                menuItem.setIcon(icon);
            }
        }
    }

    /**
     * Pixel sizes of the cards' images. Cards fill the screen width in one column (two on tablets)
     * with the card padding around them; images keep the 31:24 format.
     */
    public static class Dimension {

        private static final float IMAGE_RATIO = 0.7741935f;

        private static DisplayMetrics metrics() {
            return BelsatroApp.getRes().getDisplayMetrics();
        }

        private static int padding() {
            return Math.round(BelsatroApp.getRes().getDimension(R.dimen.card_default_padding));
        }

        private static int columns() {
            return BelsatroApp.getRes().getBoolean(R.bool.isTablet) ? 2 : 1;
        }

        public static int getDeviceWidth() {
            return metrics().widthPixels;
        }

        public static int getCardImageWidth() {
            return (getDeviceWidth() - (columns() + 1) * padding()) / columns();
        }

        public static int getBelsatroImageHeight() {
            return Math.round(getCardImageWidth() * IMAGE_RATIO);
        }

        public static int getRecipeDetailCardImageWidth() {
            return getDeviceWidth() - 2 * padding();
        }

        public static int getGalleryCardImageWidth() {
            return getCardImageWidth();
        }

        public static int getThemeImageSmallWidth() {
            return (getDeviceWidth() - 3 * padding()) / 2;
        }

        public static int getThemeImageSmallHeight() {
            return Math.round(getThemeImageSmallWidth() * IMAGE_RATIO);
        }

        public static int getBookImageWidth() {
            return (getDeviceWidth() - 4 * padding()) / 3;
        }

        public static int getBookImageHeight() {
            return Math.round(getBookImageWidth() * 1.5f);
        }

        public static int getCategoryImageWidthHeight() {
            int columns = BelsatroApp.getRes().getInteger(R.integer.categoryFragmentRecyclerViewColumns);
            return getDeviceWidth() / columns - 2 * padding();
        }
    }

    public static class RegEx {
        public static final Pattern MAIL_PATTERN = Patterns.EMAIL_ADDRESS;
        /**
         * Requests for a further page of a list (Belsatro "p", social "_offset").
         */
        public static final Pattern PAGE_REQUEST_PATTERN = Pattern.compile("[?&](p|_offset)=");
    }

    public static class Anim {

        /**
         * Two quick beats within one run of the animation.
         */
        public static final Interpolator HEART_BEAT_INTERPOLATOR =
                input -> (float) Math.abs(Math.sin(input * 2 * Math.PI));

        public static void expand(final View view, int targetHeight) {
            view.setVisibility(View.VISIBLE);
            animateHeight(view, view.getLayoutParams().height < 0 ? 0 : view.getLayoutParams().height, targetHeight, false);
        }

        public static void collapse(final View view) {
            animateHeight(view, view.getLayoutParams().height < 0 ? view.getHeight() : view.getLayoutParams().height, 0, true);
        }

        private static void animateHeight(final View view, int from, int to, final boolean goneAtEnd) {
            ValueAnimator animator = ValueAnimator.ofInt(from, to);
            animator.setDuration(200);
            animator.addUpdateListener(animation -> {
                view.getLayoutParams().height = (Integer) animation.getAnimatedValue();
                if (goneAtEnd && animation.getAnimatedFraction() >= 1f) {
                    view.setVisibility(View.GONE);
                }
                view.requestLayout();
            });
            animator.start();
        }
    }

    public static class Outline {

        /**
         * Clips the view to its bounds and gives it the panel's outline shadow.
         */
        public static void setPanelOutline(View view) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                view.setOutlineProvider(ViewOutlineProvider.BOUNDS);
                view.setClipToOutline(true);
            }
        }
    }

    public static class ActionPoints {

        public static void setActionPoints(int points, TextView textView, ImageView imageView, Context context) {
            setActionPoints(points, textView, imageView, context, false);
        }

        /**
         * Stores the points as SPManager.ACTION_POINTS and shows them; with animate the badge
         * pulses once. The views are null until the toolbar menu is built.
         */
        public static void setActionPoints(int points, TextView textView, ImageView imageView, Context context,
                boolean animate) {
            SPManager.saveInteger(SPManager.ACTION_POINTS, points);
            if (textView == null) {
                return;
            }
            textView.setText(String.valueOf(points));
            if (animate && imageView != null) {
                ScaleAnimation pulse = new ScaleAnimation(1f, 1.4f, 1f, 1.4f,
                        ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
                pulse.setDuration(600);
                pulse.setInterpolator(Anim.HEART_BEAT_INTERPOLATOR);
                imageView.startAnimation(pulse);
            }
        }
    }
}
