package at.belsatro.rezepte.ui.activity.activities.choice;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.aj;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import at.belsatro.rezepte.BelsatroApp;
import at.belsatro.rezepte.R;
import at.belsatro.rezepte.data.model.rest.activity.ActivityItem;
import at.belsatro.rezepte.data.model.rest.activity.choice.Choice;
import at.belsatro.rezepte.data.network.RequestParams;
import at.belsatro.rezepte.data.network.retrofit.event.RequestUnsuccessfulEvent;
import at.belsatro.rezepte.data.network.retrofit.event.RetrofitErrorEvent;
import at.belsatro.rezepte.data.network.retrofit.event.request.GenericBelsatroLoadDataEvent;
import at.belsatro.rezepte.data.network.retrofit.event.request.GenericSocialLoadDataEvent;
import at.belsatro.rezepte.data.network.retrofit.event.request.BelsatroLoadDataEnum;
import at.belsatro.rezepte.data.network.retrofit.event.request.SocialLoadDataEnum;
import at.belsatro.rezepte.data.network.retrofit.event.response.ActivitiesResponseEvent;
import at.belsatro.rezepte.data.network.retrofit.event.response.ChoiceAnswerResponseEvent;
import at.belsatro.rezepte.data.network.retrofit.event.response.ChoiceResponseEvent;
import at.belsatro.rezepte.ui.core.Alpha8DrawableCache;
import at.belsatro.rezepte.ui.core.BaseFragment;
import at.belsatro.rezepte.ui.core.anim.SwipeInOutItemAnimator;
import at.belsatro.rezepte.ui.core.decoration.SpacesItemDecoration;
import at.belsatro.rezepte.ui.events.ActivityActivateBackActivityToolbarLayout;
import at.belsatro.rezepte.ui.events.ActivityActivateBackLayout;
import at.belsatro.rezepte.ui.events.NetworkRetryEvent;
import at.belsatro.rezepte.ui.events.SetToolbarTitleEvent;
import at.belsatro.rezepte.ui.events.ShowSnackbarEvent;
import at.belsatro.rezepte.ui.events.UserBackConfirmEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashSet;

import org.parceler.Parcels;

/**
 * Screen for one quiz or poll activity. It either gets the ActivityItem up front or only its id.
 * With only the id, the item is fetched first. The Choice (questions and answers) is always loaded
 * separately once the item is known.
 */
public class ChoiceFragment extends BaseFragment {
    private static final String KEY_ACTIVITY_ITEM_ID = "activityItemId";

    private static final String KEY_ACTIVITY_ITEM = "activityItem";
	ActivityItem mActivityItem = null;
	Choice mChoice = null;
	/**
	 * Holds one list per question, in question order. A question counts as answered once its list
	 * is non-empty. It stays null until a Choice has arrived and initializeSelectedAnswersList has
	 * sized it.
	 */
	ArrayList<ArrayList<Integer>> mSelectedAnswers = null;
	/**
	 * Adapter positions (the header is 0) whose question has already been bound once. A position
	 * in this set is bound again without the result animation.
	 */
	HashSet<Integer> mAnimatedSet = new HashSet<>();
	/**
	 * Drives the back-confirmation prompt. It is set when an answer is picked and cleared after a
	 * successful submit.
	 */
	boolean mUserChangedData = false;

	@BindView
	ImageView mNoConnectionImageView;
	@BindView
	CircleProgressBar mProgressBar;
	@BindView
	RecyclerView mRecyclerView;
	private ChoiceFragment$ChoiceAdapter mAdapter;
	aj mSendButton;
	boolean mIsAnswered = false;

	/**
	 * Use when the item is already loaded, so init() can run without first requesting the item.
	 */
	public static ChoiceFragment newInstance(final ActivityItem activityItem) {
		final ChoiceFragment fragment = new ChoiceFragment();
		final Bundle args = new Bundle();
		args.putParcelable(KEY_ACTIVITY_ITEM,
				Parcels.wrap(activityItem));
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Use when only the id is known. onActivityCreated then requests the item by id before
	 * anything else.
	 */
	public static ChoiceFragment newInstance(final int activityItemId) {
		final ChoiceFragment fragment = new ChoiceFragment();
		final Bundle args = new Bundle();
		args.putInt(KEY_ACTIVITY_ITEM_ID, activityItemId);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);
        // On the id-only path the item may not be loaded yet, so it is saved only when known.
        // onActivityCreated checks containsKey before restoring it.
        if(mActivityItem != null) outState.putParcelable(KEY_ACTIVITY_ITEM, Parcels.wrap(mActivityItem));
		outState.putParcelable("choice", Parcels.wrap(mChoice));
		outState.putSerializable("selectedAnswers", mSelectedAnswers);
		outState.putSerializable("animatedSet", mAnimatedSet);
		outState.putBoolean("userChangedData", mUserChangedData);
		outState.putBoolean("isAnswered", mIsAnswered);
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// With the id-only factory this key is absent, so mActivityItem stays null until the
		// activities response arrives.
		Parcelable p = getArguments().getParcelable(KEY_ACTIVITY_ITEM);
		mActivityItem = Parcels.unwrap(p);
		if (mActivityItem != null) {
			mIsAnswered = mActivityItem.isAnswered();
		}
	}

	@SuppressLint("WrongViewCast")
	@Override
	public void onActivityCreated(final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		bus.post(new ActivityActivateBackLayout());
		bus.post(new SetToolbarTitleEvent(2131296570));

		// The send button belongs to the hosting activity's layout, not this fragment's view, so
		// it is found through getActivity(). It starts grey and unclickable until every question
		// has an answer.
		mSendButton = (aj) getActivity().findViewById(R.id.dialog_positive_button);
		mSendButton.setClickable(false);
		mSendButton.setSupportBackgroundTintList(ColorStateList.valueOf(getResources()
				.getColor(R.color.button_grey)));

		// Restored state overrides what onCreate read from the arguments. A restored Choice lets
		// init() skip the GET_CHOICE request. mIsAnswered falls back to the item's own flag when
		// it was not saved.
		if (savedInstanceState != null) {
			mSelectedAnswers = (ArrayList<ArrayList<Integer>>) savedInstanceState
					.getSerializable("selectedAnswers");
			mAnimatedSet = (HashSet<Integer>) savedInstanceState
					.getSerializable("animatedSet");
			if(savedInstanceState.containsKey("activityItem")) {
				mActivityItem = Parcels.unwrap(savedInstanceState.getParcelable("activityItem"));
			}
			mChoice = Parcels.unwrap(savedInstanceState.getParcelable("choice"));

			mUserChangedData = savedInstanceState.getBoolean("userChangedData", false);
			mIsAnswered = savedInstanceState.getBoolean("isAnswered",
					mActivityItem != null && mActivityItem.isAnswered());
		}

		// No item yet means the id-only path. One activity is fetched by id (limit 1, offset 0),
		// and the response handler then calls init().
		if (mActivityItem != null) {
			init();
		} else {
			RequestParams r = new RequestParams();
			r.put("limit", "1");
			r.put("offset", "0");
			r.put("activity_id", getArguments().getInt(KEY_ACTIVITY_ITEM_ID));
			bus.post(new GenericSocialLoadDataEvent<>(SocialLoadDataEnum.GET_ACTIVITIES,
					r));
		}
	}

	/**
	 * Requires mActivityItem to be set and the views bound. The answered, closed and over states
	 * decide the button label, click handler, toolbar layout and title. The list is then set up,
	 * and the Choice is either requested or, if restored, shown at once.
	 */
	private void init() {
		if (mIsAnswered) {
			mSendButton.setText(getString(R.string.btn_show_choice_result));
		} else {
			mSendButton.setText(getString(R.string.btn_send_choice_answer));
		}

		// The listener is attached only while an answer can still be sent. Otherwise the button
		// has no click handler at all.
		if(!mIsAnswered && !mActivityItem.isClosed() && !mActivityItem.isOver()) {
			mSendButton.setOnClickListener(view -> sendAnswer(view));
		}

		if (mActivityItem.isOver() && !mIsAnswered) {
			bus.post(new ActivityActivateBackLayout());
		} else {
			bus.post(new ActivityActivateBackActivityToolbarLayout());
		}

		// Type 3 is titled as a poll. Any other type, or null, is titled as a quiz.
		bus.post(new SetToolbarTitleEvent(
				(mActivityItem.getType() != null) && (mActivityItem.getType() == 3) ? R.string.title_poll
						: R.string.title_quiz));

		mRecyclerView.setHasFixedSize(true);
		mRecyclerView.setItemAnimator(new SwipeInOutItemAnimator());
		mRecyclerView.addItemDecoration(new SpacesItemDecoration(
				R.dimen.spacing_card_list_hor, getActivity(), true));
		mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		mAdapter = new ChoiceFragment$ChoiceAdapter(this);
		mRecyclerView.setAdapter(mAdapter);

		if (mChoice == null) {
			final RequestParams r = new RequestParams();
			r.put("activity_id", mActivityItem.getActivityId());
			bus.post(new GenericSocialLoadDataEvent<>(SocialLoadDataEnum.GET_CHOICE, r));
		} else {
			// A restored Choice comes with restored selections, so the button state is recomputed
			// from them instead of staying grey.
			if (!mIsAnswered) {
				updateSendButtonState();
			}
			mNoConnectionImageView.setVisibility(View.GONE);
			mProgressBar.setVisibility(View.GONE);
			mRecyclerView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The button is locked right away so the same answers are not posted twice while the request
	 * is pending. Both failure paths make it clickable and green again.
	 */
	void sendAnswer(final View v) {
		final RequestParams r = new RequestParams();
		r.put("activity_id", mActivityItem.getActivityId());
		r.put("answer_list", (Object) mSelectedAnswers);
		bus.post(new GenericSocialLoadDataEvent<>(
				SocialLoadDataEnum.POST_CHOICE_ANSWER, r));

		mSendButton.setClickable(false);
		mSendButton.setSupportBackgroundTintList(ColorStateList.valueOf(getResources()
				.getColor(R.color.button_grey)));
	}

	@Override
	public void onPause() {
		super.onPause();
		// While paused, the back-confirmation flag is dropped. onResume re-announces it from
		// mUserChangedData, so it only applies while this fragment is in front.
		bus.post(new UserBackConfirmEvent(false));
	}

	@Override
	public void onResume() {
		super.onResume();
		bus.post(new UserBackConfirmEvent(mUserChangedData));
	}

    @Subscribe
	public void onRequestUnsuccessfulEvent(final RequestUnsuccessfulEvent event) {
		onNetworkError(event.getSocialLoadDataEnum());
	}

	@Subscribe
	public void onRetrofitErrorEvent(final RetrofitErrorEvent event) {
		onNetworkError(event.getSocialLoadDataEnum());
	}

	/**
	 * Reacts only to failures of this screen's own requests. A failed GET_CHOICE shows the
	 * no-connection image, fading it in only if it is not already visible. A failed
	 * POST_CHOICE_ANSWER re-enables sending. All other request types are ignored.
	 */
	private void onNetworkError(final SocialLoadDataEnum socialLoadDataEnum) {
		if (socialLoadDataEnum == SocialLoadDataEnum.GET_CHOICE) {
			mProgressBar.setVisibility(View.GONE);
			mRecyclerView.setVisibility(View.GONE);
			if (mNoConnectionImageView.getVisibility() != View.VISIBLE) {
				mNoConnectionImageView.setImageDrawable(Alpha8DrawableCache
						.getDrawable(Alpha8DrawableCache.NO_CONNECTION));
				final Animation fadeIn = AnimationUtils.loadAnimation(
						BelsatroApp.getInstance(), R.anim.fade_in);
				mNoConnectionImageView.setVisibility(View.VISIBLE);
				mNoConnectionImageView.startAnimation(fadeIn);
			}
		} else if (socialLoadDataEnum == SocialLoadDataEnum.POST_CHOICE_ANSWER) {
			mSendButton.setClickable(true);
			mSendButton.setSupportBackgroundTintList(ColorStateList.valueOf(getResources()
					.getColor(R.color.button_green)));
			bus.post(new ShowSnackbarEvent(getString(R.string.msg_error_server_answer_choice),
					0));
		}
	}

	/**
	 * Retries whichever load has not succeeded yet: the item first, then the Choice. If both are
	 * present, nothing happens.
	 */
	@Subscribe
	public void onNetworkRetryEvent(final NetworkRetryEvent event) {
		if (mActivityItem == null) {
			RequestParams r = new RequestParams();
			r.put("limit", "1");
			r.put("offset", "0");
			r.put("activity_id", getArguments().getInt(KEY_ACTIVITY_ITEM_ID));
			bus.post(new GenericSocialLoadDataEvent<>(SocialLoadDataEnum.GET_ACTIVITIES,
					r));
		} else if (mChoice == null) {
			mNoConnectionImageView.setVisibility(View.GONE);
			mProgressBar.setVisibility(View.VISIBLE);
			mRecyclerView.setVisibility(View.GONE);
			final RequestParams r = new RequestParams();
			r.put("activity_id", mActivityItem.getActivityId());
			bus.post(new GenericSocialLoadDataEvent<>(SocialLoadDataEnum.GET_CHOICE, r));
		}
	}

	@SuppressWarnings("unused")
	@Subscribe
	public void on(final ActivitiesResponseEvent event) {
		// An empty list leaves the screen as it is: there is still no item and init() is not
		// called.
		if (!event.getActivityList().isEmpty()) {
            mActivityItem = event.getActivityList().get(0);
			mIsAnswered = mActivityItem.isAnswered();
			init();
		}
	}

	@SuppressWarnings("unused")
	@Subscribe
	public void onChoiceResponseEvent(final ChoiceResponseEvent event) {
		mNoConnectionImageView.setVisibility(View.GONE);
		// Every fresh Choice resets the selections to one empty list per question, dropping
		// earlier picks. This includes the refetch after a successful submit.
		mChoice = event.getChoice();
		initializeSelectedAnswersList();
		mAdapter.notifyDataSetChanged();
		mNoConnectionImageView.setVisibility(View.GONE);
		mProgressBar.setVisibility(View.GONE);
		mRecyclerView.setVisibility(View.VISIBLE);
	}

	@SuppressWarnings("unused")
	@Subscribe
	public void onChoiceAnswerResponseEvent(
			final ChoiceAnswerResponseEvent event) {
		// On success, a user action is logged for the choice id and the result message is shown
		// (choice type 1 also says whether everything was correct). The button is then locked on
		// "show result" and the Choice is refetched so results render.
		if (event.getChoiceAnswerResponse().isSuccess()) {
			final RequestParams r1 = new RequestParams();
			r1.put("user_action", "app_quiz");
			r1.put("any_id", Integer.toString(event.getChoiceAnswerResponse()
					.getData().getChoiceId()));
			bus.post(new GenericBelsatroLoadDataEvent<>(
					BelsatroLoadDataEnum.POST_USER_ACTION, r1));

			String msg = getString(R.string.msg_choice_result);
			if (mChoice.getChoiceType() == 1) {
				msg += getString(event.getChoiceAnswerResponse().getData()
						.isEverythingCorrect() ? R.string.msg_quiz_result_all_correct
						: R.string.msg_quiz_result_not_all_correct);
			}
			bus.post(new ShowSnackbarEvent(msg, 0));

            mIsAnswered = true;
            mUserChangedData = false;
			BelsatroApp.getBus().post(new UserBackConfirmEvent(false));
			mSendButton.setText(getString(R.string.btn_show_choice_result));
			mSendButton.setClickable(false);
			mSendButton.setSupportBackgroundTintList(ColorStateList.valueOf(getResources()
					.getColor(R.color.button_grey)));

			// Cleared so every question animates once more when the refetched Choice is bound.
			mAnimatedSet.clear();
			final RequestParams r2 = new RequestParams();
			r2.put("activity_id", mActivityItem.getActivityId());
			bus.post(new GenericSocialLoadDataEvent<>(SocialLoadDataEnum.GET_CHOICE, r2));
		} else {
            mSendButton.setClickable(true);
            mSendButton.setSupportBackgroundTintList(ColorStateList.valueOf(getResources()
                    .getColor(R.color.button_green)));
            bus.post(new ShowSnackbarEvent(getString(R.string.msg_error_server_answer_choice),
                    0));
        }
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_choice, null);
		ButterKnife.bind(this, rootView);
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The click lambda captures this fragment and sits on a view owned by the activity.
		// Clearing it keeps that button from referencing the fragment after its view is destroyed.
		mSendButton.setOnClickListener(null);
	}

	private void initializeSelectedAnswersList() {
		// Pre-sized to the question count, so index i lines up with question i (adapter position i
		// + 1). With zero questions the list is empty, and updateSendButtonState then enables the
		// button.
		mSelectedAnswers = new ArrayList<>(mChoice.getQuestions().size());
		for (int i = 0; i < mChoice.getQuestions().size(); i++) {
			mSelectedAnswers.add(new ArrayList<>(1));
		}
	}

	/**
	 * The button is clickable and green only when every question has at least one selected answer.
	 * Requires mSelectedAnswers to be non-null.
	 */
	public void updateSendButtonState() {
		boolean everythingFilledOut = true;
		for (final ArrayList<Integer> list : mSelectedAnswers) {
			if (list.isEmpty()) {
				everythingFilledOut = false;
				break;
			}
		}
		mSendButton.setClickable(everythingFilledOut);
		mSendButton.setSupportBackgroundTintList(ColorStateList.valueOf(BelsatroApp
				.getRes()
				.getColor(
						everythingFilledOut ? R.color.button_green
								: R.color.button_grey)));
	}

}
