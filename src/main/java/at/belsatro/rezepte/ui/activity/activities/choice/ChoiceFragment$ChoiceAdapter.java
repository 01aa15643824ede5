package at.belsatro.rezepte.ui.activity.activities.choice;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import at.belsatro.rezepte.R;
import at.belsatro.rezepte.data.model.rest.activity.choice.Question;
import at.belsatro.rezepte.utils.Utils;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Position 0 is a single header for the activity item, and position p holds question p - 1. The
 * fragment is held weakly, so every callback first checks that it is still reachable.
 */
public class ChoiceFragment$ChoiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private static final int VIEW_TYPE_HEADER = 0;
	private static final int VIEW_TYPE_QUESTION = 1;

	private WeakReference<ChoiceFragment> mChoiceFragmentWeakRef;
	private ChoiceFragment$ChoiceAdapter$HeaderViewHolder mHeaderViewHolder;

	public ChoiceFragment$ChoiceAdapter(final ChoiceFragment choiceFragment) {
		mChoiceFragmentWeakRef = new WeakReference<>(choiceFragment);
		// The header is inflated once and the same holder is returned for every header request.
		// This requires mRecyclerView to be bound already.
		final View headerView = LayoutInflater.from(
				choiceFragment.mRecyclerView.getContext()).inflate(
				R.layout.list_item_activity, choiceFragment.mRecyclerView, false);
		mHeaderViewHolder = new ChoiceFragment$ChoiceAdapter$HeaderViewHolder(headerView);
	}

	@Override
	public int getItemViewType(int position) {
		return position == 0 ? VIEW_TYPE_HEADER : VIEW_TYPE_QUESTION;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent,
			final int viewType) {
		final ChoiceFragment choiceFragment = Utils
				.getWeakRef(mChoiceFragmentWeakRef);
		if (choiceFragment != null) {
			switch (viewType) {
				case VIEW_TYPE_HEADER:
					return mHeaderViewHolder;

				case VIEW_TYPE_QUESTION:
					// Choice type 3 uses the poll layout. mChoice is non-null here because
					// question rows only exist once getItemCount counts questions.
					final View view = LayoutInflater.from(parent.getContext())
							.inflate(
									(choiceFragment.mChoice.getChoiceType() == 3) ? R.layout.list_item_choice_poll_question
											: R.layout.list_item_choice_quiz_question,
									parent, false);
					return new ChoiceFragment$ChoiceAdapter$QuestionViewHolder(view, choiceFragment);
			}
		}
		// Reached only when the fragment is no longer reachable.
		return null;
    }

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
		final ChoiceFragment choiceFragment = Utils
				.getWeakRef(mChoiceFragmentWeakRef);
		if (choiceFragment != null) {
			int viewType = getItemViewType(position);
			if(viewType == VIEW_TYPE_QUESTION) {
				if (choiceFragment.mChoice != null) {
					// Position p maps to index p - 1 in questions, answers and selections. Answers
					// may be missing or shorter than the question list, and then theirAnswer is
					// null.
					final Question question = choiceFragment.mChoice.getQuestions().get(position - 1);
					List<Integer> theirAnswer = choiceFragment.mChoice.getAnswers() != null
							&& choiceFragment.mChoice.getAnswers().size() > (position - 1) ?
							choiceFragment.mChoice.getAnswers().get(position - 1)
							: null;
					if (question != null) {
						((ChoiceFragment$ChoiceAdapter$QuestionViewHolder) holder)
								.bind(
										question, theirAnswer,
										choiceFragment.mSelectedAnswers.get(position - 1),
										!choiceFragment.mAnimatedSet.contains(position));
						// The first bind of a position animates; later rebinds from scrolling or
						// refreshes do not.
						choiceFragment.mAnimatedSet.add(position);
					}
                }
			} else {
				((ChoiceFragment$ChoiceAdapter$HeaderViewHolder) holder).bind(choiceFragment.mActivityItem);
			}
		}
	}

	@Override
	public int getItemCount() {
		final ChoiceFragment choiceFragment = Utils
				.getWeakRef(mChoiceFragmentWeakRef);
		// There is always at least one row for the header. For example, 5 questions give 6 rows.
		return (choiceFragment != null) && (choiceFragment.mChoice != null) ? (choiceFragment.mChoice
				.getQuestions().size() + 1) : 1;
	}

}
