/*
 * Replaces only the add and remove animations of DefaultItemAnimator; each runs as a property
 * animation on the item view and is tracked in one of two lists until it ends. finishSwipe is the
 * single point where a swipe ends, whether the animation completes or is cut short by endAnimation
 * or endAnimations, and it reports that end to the RecyclerView. isRunning counts both lists, so
 * the all-finished signal waits for every swipe and every inherited animation.
 */
package at.belsatro.rezepte.ui.core.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Item animator whose added items swipe in from the right and whose removed items swipe out to
 * the left, fading as they go. Moves and changes are animated as by DefaultItemAnimator.
 */
public class SwipeInOutItemAnimator extends DefaultItemAnimator {

    /**
     * Holders whose swipe has started and has not yet been reported finished; finishSwipe removes
     * a holder, which makes a second finish a no-op.
     */
    private final List<RecyclerView.ViewHolder> mAddAnimations = new ArrayList<>();
    private final List<RecyclerView.ViewHolder> mRemoveAnimations = new ArrayList<>();

    @Override
    public boolean animateRemove(final RecyclerView.ViewHolder holder) {
        endAnimation(holder);
        mRemoveAnimations.add(holder);
        dispatchRemoveStarting(holder);
        // Slides left by the item's full width while fading to transparent. Returning false tells
        // the RecyclerView that no runPendingAnimations call is needed, since the swipe starts at
        // once.
        swipe(holder, -holder.itemView.getWidth(), 0, getRemoveDuration());
        return false;
    }

    @Override
    public boolean animateAdd(final RecyclerView.ViewHolder holder) {
        endAnimation(holder);
        // Starts one item width to the right and fully transparent, then slides to 0 and full
        // opacity.
        holder.itemView.setTranslationX(holder.itemView.getWidth());
        holder.itemView.setAlpha(0);
        mAddAnimations.add(holder);
        dispatchAddStarting(holder);
        swipe(holder, 0, 1, getAddDuration());
        return false;
    }

    private void swipe(final RecyclerView.ViewHolder holder, float translationX, float alpha, long duration) {
        holder.itemView.animate().translationX(translationX).alpha(alpha).setDuration(duration)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        finishSwipe(holder);
                    }
                }).start();
    }

    /**
     * Puts the view back in place and reports the add or remove as finished; does nothing for a
     * holder without a running swipe.
     */
    private void finishSwipe(RecyclerView.ViewHolder holder) {
        boolean added = mAddAnimations.remove(holder);
        if (!added && !mRemoveAnimations.remove(holder)) {
            return;
        }
        View view = holder.itemView;
        // Detaches the listener so that a later animation on the same view does not finish this
        // holder again.
        view.animate().setListener(null);
        view.setTranslationX(0);
        view.setAlpha(1);
        if (added) {
            dispatchAddFinished(holder);
        } else {
            dispatchRemoveFinished(holder);
        }
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }

    @Override
    public void endAnimation(RecyclerView.ViewHolder holder) {
        // Whether or not the cancel already ended the swipe through its listener, finishSwipe
        // reports it exactly once, because it first removes the holder from its list.
        holder.itemView.animate().cancel();
        finishSwipe(holder);
        super.endAnimation(holder);
    }

    @Override
    public void endAnimations() {
        // Copies the holders first, because finishSwipe removes them from the lists being walked.
        List<RecyclerView.ViewHolder> running = new ArrayList<>(mAddAnimations);
        running.addAll(mRemoveAnimations);
        for (RecyclerView.ViewHolder holder : running) {
            holder.itemView.animate().cancel();
            finishSwipe(holder);
        }
        super.endAnimations();
    }

    @Override
    public boolean isRunning() {
        return !mAddAnimations.isEmpty() || !mRemoveAnimations.isEmpty() || super.isRunning();
    }
}
