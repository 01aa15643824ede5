/*
 * Draws a poll result as a vertical stack of labels and horizontal bars, one pair per answer, with
 * the most-voted answer first. setResults rebuilds the whole view on every call: it finds the
 * user's answer, fills missing counts with zero, sorts a copy of the answers, and sizes each bar
 * proportionally to the highest count on top of a minimum width. With animate set, all bars grow
 * from zero width together in one AnimatorSet; otherwise each bar gets its final width at once.
 */
package at.belsatro.rezepte.ui.activity.activities.choice;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import at.belsatro.rezepte.BelsatroApp;
import at.belsatro.rezepte.R;
import at.belsatro.rezepte.data.model.rest.activity.choice.Answer;
import at.belsatro.rezepte.data.model.rest.activity.choice.Question;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static at.belsatro.rezepte.utils.Utils.Dimension.getCardImageWidth;

public class PollView extends LinearLayout {
    public PollView(Context context) {
        super(context);
        initializeViews(context);
    }

    public PollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeViews(context);
    }

    public PollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initializeViews(context);
    }

    private void initializeViews(Context context) {
        setOrientation(VERTICAL);
    }

    public void setResults(Question question, List<Integer> givenAnswerIds, boolean animate) {
        // Old labels and bars are removed so repeated calls don't stack results.
        removeAllViews();

        // Only the first given id is used, and it serves as an index into the question's answer
        // list; null or empty input leaves no answer highlighted.
        int usersAnswerId = -1;
        if (givenAnswerIds != null && givenAnswerIds.size() > 0) {
            usersAnswerId = givenAnswerIds.get(0);
        }
        Answer usersAnswer = null;
        if (usersAnswerId >= 0) {
            usersAnswer = question.getAnswers().get(usersAnswerId);
        }

        // The copy keeps sorting from reordering the question's own list, but the Answer objects
        // are shared, so the zero counts written below also land on them.
        List<Answer> answers = new ArrayList<>(question.getAnswers());

        int maxVotes = 0;
        // Finds the largest count, which gets the full bar length, and replaces null counts with 0
        // so the sort and the width formula can unbox them.
        for (int i = 0; i < answers.size(); i++) {
            if (answers.get(i).getCount() != null) {
                maxVotes = Math.max(maxVotes, answers.get(i).getCount());
            } else {
                answers.get(i).setCount(0);
            }
        }

        // Descending by count, with ties broken by answer text in reverse natural order.
        Collections.sort(
                answers,
                (lhs, rhs) -> {
                    int compare = rhs.getCount().compareTo(lhs.getCount());
                    if (compare == 0) {
                        compare = rhs.getAnswer().compareTo(lhs.getAnswer());
                    }
                    return compare;
                });

        int minVotingBoxWidth = Math.round(BelsatroApp.getRes().getDimension(R.dimen.card_default_padding));
        // The room a bar can grow into is the card width minus twice the inner padding minus the
        // minimum width, so the largest bar ends at card width less the padding.
        int votingBoxSpace = getCardImageWidth() - Math.round(2.0F * BelsatroApp.getRes().getDimension(R.dimen.card_default_inner_padding)) - minVotingBoxWidth;
        int votingBoxHeight = Math.round(BelsatroApp.getRes().getDimension(R.dimen.poll_chart_bar_height));

        LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Margins come from the same padding dimension; with 16 px that gives 24 above each label
        // and 8 below.
        layoutParams.topMargin = minVotingBoxWidth * 3 / 2;
        layoutParams.bottomMargin = minVotingBoxWidth / 2;

        AnimatorSet animatorSet = null;
        List<Animator> animatorList = null;
        if (animate) {
            animatorSet = new AnimatorSet();
            animatorList = new ArrayList<>(answers.size());
        }
        for (int i = 0; i < answers.size(); i++) {
            TextView answerName = new TextView(getContext());
            answerName.setText(answers.get(i).getAnswer() + " (" + answers.get(i).getCount() + " Votes)");
            addView(answerName, layoutParams);
            View votingBox = new View(getContext());
            // Reference comparison works because usersAnswer was taken from the same list the copy
            // holds.
            votingBox.setBackgroundResource(answers.get(i) == usersAnswer ? R.drawable.activity_poll_chosen : R.drawable.activity_poll_not_chosen);
            if (animate) {
                addView(votingBox, new ViewGroup.LayoutParams(0, votingBoxHeight));
                // Example: room 600, counts 10 and 4, minimum 16 gives end widths 616 and 256;
                // with no votes each bar is just the minimum. Each update writes the animated
                // width into the bar's params and requests a new layout.
                ValueAnimator votingBoxAnimator = ValueAnimator.ofInt(0, (maxVotes > 0 ? votingBoxSpace * answers.get(i).getCount() / maxVotes : 0) + minVotingBoxWidth);
                votingBoxAnimator.addUpdateListener(valueAnimator -> {
                    votingBox.getLayoutParams().width = (Integer) valueAnimator.getAnimatedValue();
                    votingBox.requestLayout();
                });
                animatorList.add(votingBoxAnimator);
            } else {
                // Same width formula as the animated case, applied directly.
                addView(votingBox, new ViewGroup.LayoutParams((maxVotes > 0 ? votingBoxSpace * answers.get(i).getCount() / maxVotes : 0) + minVotingBoxWidth, votingBoxHeight));
            }
        }
        if (animate) {
            // All bars share one duration and start together, so they grow in step.
            animatorSet.setDuration(getResources().getInteger(R.integer.poll_chart_animation_duration));
            animatorSet.playTogether(animatorList);
            animatorSet.start();
        }
    }
}
