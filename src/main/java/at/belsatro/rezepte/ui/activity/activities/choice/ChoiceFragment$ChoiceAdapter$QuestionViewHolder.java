package at.belsatro.rezepte.ui.activity.activities.choice;

import android.content.res.ColorStateList;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import at.belsatro.rezepte.BelsatroApp;
import at.belsatro.rezepte.R;
import at.belsatro.rezepte.data.model.rest.activity.choice.Answer;
import at.belsatro.rezepte.data.model.rest.activity.choice.Question;
import at.belsatro.rezepte.ui.events.UserBackConfirmEvent;
import at.belsatro.rezepte.utils.Utils;
import at.belsatro.rezepte.utils.Utils$UI;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * One question row: number, question text and a radio group rebuilt on each bind. Poll rows (type
 * 3) also have a result chart.
 */
public class ChoiceFragment$ChoiceAdapter$QuestionViewHolder extends RecyclerView.ViewHolder {
    @BindView
    protected TextView title;
    @BindView
    protected TextView description;
    @BindView
    protected RadioGroup answersGroup;
    protected PollView resultChart;
    WeakReference<ChoiceFragment> choiceFragmentWeakRef;
    protected View view;

    public ChoiceFragment$ChoiceAdapter$QuestionViewHolder(View v, ChoiceFragment choiceFragment) {
        super(v);
        view = v;
        ButterKnife.bind(this, view);
        choiceFragmentWeakRef = new WeakReference<>(choiceFragment);

        // The result chart exists only in the poll layout, so it stays null for other types.
        // bind() only touches it for type 3.
        if (choiceFragment.mChoice.getChoiceType() == 3) {
            resultChart = (PollView) v.findViewById(R.id.result_chart);
        }
    }

    /**
     * Keeps one selection per question: the list is replaced with the picked index. That index is
     * the button's position in the group, which matches i in bind(). Layout position p maps to
     * selection list p - 1.
     */
    private RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(final RadioGroup group, final int checkedId) {
            ChoiceFragment choiceFragment = Utils.getWeakRef(choiceFragmentWeakRef);
            if (choiceFragment != null) {
                final int answerIndex = group.indexOfChild(group.findViewById(group
                        .getCheckedRadioButtonId()));
                ArrayList<Integer> selectedAnswersPerQuestion = choiceFragment
                        .mSelectedAnswers.get(getLayoutPosition() - 1);
                selectedAnswersPerQuestion.clear();
                selectedAnswersPerQuestion.add(answerIndex);

                choiceFragment.updateSendButtonState();

                choiceFragment.mUserChangedData = true;
                BelsatroApp.getBus().post(new UserBackConfirmEvent(true));
            }
        }

    };

    public void bind(Question question, List<Integer> theirAnswer,
                     ArrayList<Integer> mySelectedAnswerFor, boolean animated) {
        ChoiceFragment choiceFragment = Utils.getWeakRef(choiceFragmentWeakRef);
        if (choiceFragment != null && question != null) {
            // The listener is removed before clearCheck and the rebuild. Otherwise resetting the
            // group would overwrite the stored selection and flag the data as changed.
            answersGroup.setOnCheckedChangeListener(null);
            title.setText(String.format(
                    choiceFragment.getString(R.string.choice_question_title_format),
                    getLayoutPosition()));
            description.setText(question.getQuestion());
            answersGroup.clearCheck();
            answersGroup.removeAllViews();

            // Buttons are built while answering is still possible, and always for choice type 1.
            // An answered or ended poll shows only its chart.
            if (!choiceFragment.mIsAnswered && !choiceFragment.mActivityItem.isOver()
                    || choiceFragment.mChoice.getChoiceType() == 1) {

                int checkedId = -1;
                for (int i = 0; i < question.getAnswers().size(); i++) {
                    Answer answer = question.getAnswers().get(i);


                    final AppCompatRadioButton button =
                            new AppCompatRadioButton(choiceFragment.getActivity());
                    // Buttons are recreated on every bind with fresh ids, so check() must use the
                    // id captured in this loop.
                    button.setId(Utils$UI.getNewRandomViewId(choiceFragment.getActivity()));
                    if (answer.getAnswer() != null) {
                        button.setText(answer.getAnswer().trim());
                    }

                    // add 4dp of extra vertical padding to the radio button
                    final int m = Math.round(4 * choiceFragment.getResources()
                            .getDisplayMetrics().density);
                    // For example, at density 2.75, m = round(11.0) = 11 px added to both the top
                    // and the bottom.
                    button.setPadding(button.getPaddingLeft(), button.getPaddingTop() + m,
                            button.getPaddingRight(), button.getPaddingBottom() + m);

                    // Before answering, an ended activity shows correct answers in the correct
                    // colour and the rest grey, while an open one uses the orange selector. After
                    // answering, a poll highlights theirAnswer. A quiz marks correct answers,
                    // marks a wrong theirAnswer in the wrong colour, and leaves the rest grey.
                    if (!choiceFragment.mIsAnswered) {
                        if (choiceFragment.mActivityItem.isOver()) {

                            int color = answer.isCorrect() ? choiceFragment
                                    .getResources().getColor(
                                            R.color.choice_correct_answer) : choiceFragment
                                    .getResources().getColor(R.color.button_grey);

                            button.setTextColor(color);
                            button.setSupportButtonTintList(ColorStateList.valueOf(color));
                        } else {
                            button.setSupportButtonTintList(
                                    choiceFragment.getResources()
                                            .getColorStateList(R.color.selector_rb_tint_orange));
                        }
                    } else {

                        int color = 0;
                        if (choiceFragment.mChoice.getChoiceType() == 3) {
                            color =
                                    (theirAnswer != null && theirAnswer.size() > 0 && i == theirAnswer
                                            .get(0)) ? choiceFragment.getResources().getColor(
                                            R.color.choice_correct_answer) : choiceFragment
                                            .getResources().getColor(R.color.button_grey);
                        } else {
                            color = answer.isCorrect() ? choiceFragment
                                    .getResources().getColor(R.color.choice_correct_answer)
                                    : ((theirAnswer != null && theirAnswer.size() > 0
                                    && i == theirAnswer.get(0) && !answer.isCorrect()) ? choiceFragment
                                    .getResources().getColor(R.color.choice_wrong_answer)
                                    : choiceFragment.getResources().getColor(R.color.button_grey));
                        }
                        button.setTextColor(color);
                        button.setSupportButtonTintList(ColorStateList.valueOf(color));
                    }

                    // After answering, the stored answer is checked. Otherwise the local selection
                    // is restored, so a rebind after scrolling keeps the pick. Only the first
                    // entry of either list is used.
                    if (choiceFragment.mIsAnswered && theirAnswer != null
                            && theirAnswer.size() > 0 && i == theirAnswer.get(0)) {
                        checkedId = button.getId();
                    } else if (mySelectedAnswerFor != null && !mySelectedAnswerFor.isEmpty()
                            && i == mySelectedAnswerFor.get(0)) {
                        checkedId = button.getId();
                    }
                    answersGroup.addView(button, new RadioGroup.LayoutParams(
                            RadioGroup.LayoutParams.MATCH_PARENT,
                            RadioGroup.LayoutParams.WRAP_CONTENT));
                }

                // checkedId stays -1 when nothing matched, which leaves the group unchecked.
                if (checkedId >= 0) {
                    answersGroup.check(checkedId);
                }

                // Once answered, closed or over, every button is made unclickable and no listener
                // is attached, so the selection cannot change.
                if (choiceFragment.mIsAnswered || choiceFragment.mActivityItem.isClosed()
                        || choiceFragment.mActivityItem.isOver()) {
                    for (int i = 0; i < answersGroup.getChildCount(); i++) {
                        answersGroup.getChildAt(i).setClickable(false);
                    }
                } else {
                    answersGroup.setOnCheckedChangeListener(onCheckedChangeListener);
                }
            }

            // Answered or ended polls hide the radio group and show the chart. The animated flag
            // is false for positions that were already bound once.
            if (choiceFragment.mChoice.getChoiceType() == 3) {
                if (choiceFragment.mIsAnswered || choiceFragment.mActivityItem.isOver()) {
                    answersGroup.setVisibility(View.GONE);
                    resultChart.setVisibility(View.VISIBLE);
                    resultChart.setResults(question, theirAnswer, animated);
                } else {
                    answersGroup.setVisibility(View.VISIBLE);
                    resultChart.setVisibility(View.GONE);
                }
            }
        }
    }
}
