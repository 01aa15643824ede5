/*
 * Shows one quiz or poll activity as a list with a header row and one row per question, lets the
 * user pick one answer per question, and posts the picks to the server. Every request and reply
 * goes over the event bus. The fragment first loads the activity item if it only got an id, then
 * loads the choice, and after a successful send loads the choice again to show results. The
 * adapter and holders read the fragment's fields through weak references. Radio changes write back
 * into mSelectedAnswers and re-check the send button, which belongs to the host activity.
 */
package at.belsatro.rezepte.ui.activity.activities.choice;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import at.belsatro.rezepte.BelsatroApp;
import at.belsatro.rezepte.R;
import at.belsatro.rezepte.data.model.rest.activity.ActivityItem;
import at.belsatro.rezepte.data.model.rest.activity.choice.Answer;
import at.belsatro.rezepte.data.model.rest.activity.choice.Choice;
import at.belsatro.rezepte.data.model.rest.activity.choice.Question;
import at.belsatro.rezepte.data.network.RequestParams;
import at.belsatro.rezepte.data.network.retrofit.event.RequestUnsuccessfulEvent;
import at.belsatro.rezepte.data.network.retrofit.event.RetrofitErrorEvent;
import at.belsatro.rezepte.data.network.retrofit.event.request.BelsatroLoadDataEnum;
import at.belsatro.rezepte.data.network.retrofit.event.request.GenericBelsatroLoadDataEvent;
import at.belsatro.rezepte.data.network.retrofit.event.request.GenericSocialLoadDataEvent;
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
import at.belsatro.rezepte.utils.Utils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;
import com.squareup.otto.Subscribe;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import org.ocpsoft.prettytime.PrettyTime;
import org.parceler.Parcels;

public class ChoiceFragment extends BaseFragment {
    /**
     * Each factory sets only one of these two argument keys, and onCreate and onActivityCreated
     * check which one is present.
     */
    private static final String KEY_ACTIVITY_ITEM_ID = "activityItemId";

    private static final String KEY_ACTIVITY_ITEM = "activityItem";
	/**
	 * Stays null until the arguments or a GET_ACTIVITIES response supply it; init() and the
	 * holders dereference it without checks.
	 */
	ActivityItem mActivityItem = null;
	Choice mChoice = null;
	/**
	 * Holds one inner list per question, in the same order as mChoice.getQuestions(). Each inner
	 * list holds at most one answer index, and an empty list means that question is unanswered.
	 * Example: with three questions where the first and third got answers 2 and 0, the value is
	 * [[2],[],[0]], and the send button stays grey.
	 */
	ArrayList<ArrayList<Integer>> mSelectedAnswers = null;
	/**
	 * Holds the adapter positions whose row has already been bound once, so a poll chart animates
	 * only on its first bind. It is saved across recreation and cleared after a send, so freshly
	 * loaded results animate again.
	 */
	HashSet<Integer> mAnimatedSet = new HashSet<>();
	/**
	 * True once the user has picked any answer since the last successful send. onResume passes it
	 * on as the back-confirmation flag.
	 */
	boolean mUserChangedData = false;

	@BindView(R.id.empty_no_connection)
	ImageView mNoConnectionImageView;
	@BindView(R.id.list_progressbar)
	CircleProgressBar mProgressBar;
	@BindView(R.id.list_recycler_view)
	RecyclerView mRecyclerView;
	private ChoiceAdapter mAdapter;
	/**
	 * Looked up in the host activity during onActivityCreated rather than bound from this
	 * fragment's layout.
	 */
	AppCompatButton mSendButton;
	/**
	 * Starts from the item's answered flag and becomes true after a successful send. It switches
	 * the holders from answering mode to showing results.
	 */
	boolean mIsAnswered = false;

	/**
	 * Wraps the full item with Parceler, so onCreate can read it back and no GET_ACTIVITIES
	 * request is needed.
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
	 * Stores only the id. onCreate then finds no item, and onActivityCreated loads it from the
	 * server.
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
        // The item is saved only when present. A fragment restored before its item loaded
        // therefore loads it again.
        if(mActivityItem != null) outState.putParcelable(KEY_ACTIVITY_ITEM, Parcels.wrap(mActivityItem));
		// mChoice may still be null here. It then comes back as null on restore, and init()
		// requests it again.
		outState.putParcelable("choice", Parcels.wrap(mChoice));
		outState.putSerializable("selectedAnswers", mSelectedAnswers);
		outState.putSerializable("animatedSet", mAnimatedSet);
		outState.putBoolean("userChangedData", mUserChangedData);
		outState.putBoolean("isAnswered", mIsAnswered);
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// With the id-only factory this key is absent, so mActivityItem stays null and mIsAnswered
		// keeps its false default.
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

		// Sets a loading title at once. init() replaces the layout and the title once the item is
		// known.
		bus.post(new ActivityActivateBackLayout());
		bus.post(new SetToolbarTitleEvent(R.string.toolbar_title_loading));

		mSendButton = (AppCompatButton) getActivity().findViewById(R.id.dialog_positive_button);
		// The button stays unclickable and grey until updateSendButtonState finds every question
		// answered.
		mSendButton.setClickable(false);
		mSendButton.setSupportBackgroundTintList(ColorStateList.valueOf(getResources()
				.getColor(R.color.button_grey)));

		// Restored state takes precedence over what onCreate read from the arguments, so picks,
		// animation history and the answered flag survive recreation.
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

		// Either builds the screen right away, or asks for exactly this one activity (limit 1,
		// offset 0). The ActivitiesResponseEvent handler then calls init().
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

	private void init() {
		if (mIsAnswered) {
			mSendButton.setText(getString(R.string.btn_show_choice_result));
		} else {
			mSendButton.setText(getString(R.string.btn_send_choice_answer));
		}

		// Answered, closed or finished activities get no send listener, so for them the button
		// only shows its label.
		if(!mIsAnswered && !mActivityItem.isClosed() && !mActivityItem.isOver()) {
			mSendButton.setOnClickListener(view -> sendAnswer(view));
			// Setting a listener makes a view clickable; sending waits for every answer.
			mSendButton.setClickable(false);
		}

		// A finished activity the user never answered gets the plain back layout; every other case
		// gets the toolbar variant.
		if (mActivityItem.isOver() && !mIsAnswered) {
			bus.post(new ActivityActivateBackLayout());
		} else {
			bus.post(new ActivityActivateBackActivityToolbarLayout());
		}

		// Type 3 is titled as a poll; a null type or any other value is titled as a quiz.
		bus.post(new SetToolbarTitleEvent(
				(mActivityItem.getType() != null) && (mActivityItem.getType() == 3) ? R.string.title_poll
						: R.string.title_quiz));

		mRecyclerView.setHasFixedSize(true);
		mRecyclerView.setItemAnimator(new SwipeInOutItemAnimator());
		mRecyclerView.addItemDecoration(new SpacesItemDecoration(
				R.dimen.spacing_card_list_hor, getActivity(), true));
		mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		// The adapter constructor inflates its header into mRecyclerView, so it must run after
		// onCreateView has bound the views.
		mAdapter = new ChoiceAdapter(this);
		mRecyclerView.setAdapter(mAdapter);

		// After a restore the choice and the selections already exist, so no request is made and
		// only the button state is recomputed. Otherwise the choice is fetched, and its response
		// fills the list.
		if (mChoice == null) {
			final RequestParams r = new RequestParams();
			r.put("activity_id", mActivityItem.getActivityId());
			bus.post(new GenericSocialLoadDataEvent<>(SocialLoadDataEnum.GET_CHOICE, r));
		} else {
			if (!mIsAnswered) {
				updateSendButtonState();
			}
			mNoConnectionImageView.setVisibility(View.GONE);
			mProgressBar.setVisibility(View.GONE);
			mRecyclerView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Posts the per-question index lists exactly as they stand, then greys out the button so it
	 * cannot be sent twice. A failed reply re-enables the button; a successful one keeps it
	 * locked.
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
		// While paused, the host is told not to ask for back confirmation; onResume restores the
		// real flag from mUserChangedData.
		super.onPause();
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
	 * Only two request kinds get a reaction here; failures of any other kind, such as
	 * GET_ACTIVITIES, are ignored. A failed choice load shows the no-connection image, and the
	 * fade-in starts only if the image was not already visible, so repeated errors do not restart
	 * it. A failed send makes the button usable again and shows an error snackbar.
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
		// An empty list leaves mActivityItem null, so the screen stays in its loading state until
		// a retry.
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
		// On success the fragment records a user action with the choice id and shows a result
		// snackbar; only choice type 1 adds the all-correct or not-all-correct part. It then locks
		// the screen into the answered state and reloads the choice, so the holders render the
		// server's stored answers.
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
			// The back-confirmation flag is cleared right away because the picks are now saved on
			// the server.
			BelsatroApp.getBus().post(new UserBackConfirmEvent(false));
			mSendButton.setText(getString(R.string.btn_show_choice_result));
			mSendButton.setClickable(false);
			mSendButton.setSupportBackgroundTintList(ColorStateList.valueOf(getResources()
					.getColor(R.color.button_grey)));

			// Cleared so each poll chart animates once when the reloaded results are bound.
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
		// The views must be bound here because onActivityCreated and the adapter constructor use
		// mRecyclerView and the other bound views.
		ButterKnife.bind(this, rootView);
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The button belongs to the host activity and outlives this view, so the listener that
		// captures this fragment is removed here.
		mSendButton.setOnClickListener(null);
	}

	/**
	 * Creates one empty list per question, each with capacity 1 because only one answer index is
	 * ever stored per question.
	 */
	private void initializeSelectedAnswersList() {
		mSelectedAnswers = new ArrayList<>(mChoice.getQuestions().size());
		for (int i = 0; i < mChoice.getQuestions().size(); i++) {
			mSelectedAnswers.add(new ArrayList<>(1));
		}
	}

	/**
	 * Enables the button only when no inner list is empty; zero questions counts as filled out. It
	 * needs mSelectedAnswers to be non-null, which holds once a choice has loaded or been
	 * restored.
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

	/**
	 * Position 0 is the header and position p ≥ 1 is question p − 1. Before the choice loads the
	 * list holds only the header: for example, 4 questions give 5 rows, and no choice gives 1 row.
	 */
	public static class ChoiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
		private static final int VIEW_TYPE_HEADER = 0;
		private static final int VIEW_TYPE_QUESTION = 1;

		/**
		 * Each method checks the result of Utils.getWeakRef for null and then does nothing, or
		 * returns null or a count of 1.
		 */
		private WeakReference<ChoiceFragment> mChoiceFragmentWeakRef;
		/**
		 * Built once in the constructor and returned for every header request, so the header
		 * always uses this single view.
		 */
		private HeaderViewHolder mHeaderViewHolder;

		public ChoiceAdapter(final ChoiceFragment choiceFragment) {
			mChoiceFragmentWeakRef = new WeakReference<>(choiceFragment);
			final View headerView = LayoutInflater.from(
					choiceFragment.mRecyclerView.getContext()).inflate(
					R.layout.list_item_activity, choiceFragment.mRecyclerView, false);
			mHeaderViewHolder = new HeaderViewHolder(headerView);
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
						final View view = LayoutInflater.from(parent.getContext())
								.inflate(
										(choiceFragment.mChoice.getChoiceType() == 3) ? R.layout.list_item_choice_poll_question
												: R.layout.list_item_choice_quiz_question,
										parent, false);
						return new QuestionViewHolder(view, choiceFragment);
				}
			}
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
						// Subtracting 1 skips the header. theirAnswer is the server's stored
						// answer list for this question, or null when that list is missing or too
						// short.
						final Question question = choiceFragment.mChoice.getQuestions().get(position - 1);
						List<Integer> theirAnswer = choiceFragment.mChoice.getAnswers() != null
								&& choiceFragment.mChoice.getAnswers().size() > (position - 1) ?
								choiceFragment.mChoice.getAnswers().get(position - 1)
								: null;
						if (question != null) {
							((QuestionViewHolder) holder)
									.bind(
											question, theirAnswer,
											choiceFragment.mSelectedAnswers.get(position - 1),
											!choiceFragment.mAnimatedSet.contains(position));
							choiceFragment.mAnimatedSet.add(position);
						}
	                }
				} else {
					((HeaderViewHolder) holder).bind(choiceFragment.mActivityItem);
				}
			}
		}

		@Override
		public int getItemCount() {
			final ChoiceFragment choiceFragment = Utils
					.getWeakRef(mChoiceFragmentWeakRef);
			return (choiceFragment != null) && (choiceFragment.mChoice != null) ? (choiceFragment.mChoice
					.getQuestions().size() + 1) : 1;
		}

		public static class HeaderViewHolder extends RecyclerView.ViewHolder {

			private static final PrettyTime PRETTY_TIME = new PrettyTime(new Locale("de", "ACTIVITY"));

			@BindView(R.id.choice_header_image)
			protected ImageView titleImage;
			@BindView(R.id.choice_header_title)
			protected TextView title;
			@BindView(R.id.choice_header_description)
			protected TextView description;
			@BindView(R.id.choice_header_link)
			protected TextView link;
			@BindView(R.id.choice_header_time_image)
			protected ImageView timeImage;
			@BindView(R.id.choice_header_time)
			protected TextView time;

			protected View view;

			public HeaderViewHolder(View v) {
				super(v);
				view = v;
				ButterKnife.bind(this, view);

				// The clock icon and the link movement method do not depend on the item, so they
				// are set once per holder.
				Utils.UI.setImageResource(timeImage, R.drawable.ic_clock);
				link.setMovementMethod(LinkMovementMethod.getInstance());
			}

			public void bind(ActivityItem activityItem) {
				Utils.UI.setImageResource(titleImage, activityItem.getCategoryDrawableRes());
				title.setText(activityItem.getTitle());
				description.setText(activityItem.getText());
				time.setText(PRETTY_TIME.format(activityItem.getStopDateTime()
						.toDate()));
				String linkLabel = activityItem.getLinkLabel();
				String linkUrl = activityItem.getLinkURL();
				// The link is shown only when both label and URL are non-empty. It is built as an
				// HTML anchor that LinkMovementMethod makes tappable.
				if (linkLabel == null || linkLabel.isEmpty()
						|| linkUrl == null || linkUrl.isEmpty()) {
					link.setVisibility(View.GONE);
				} else {
					link.setText(Html.fromHtml(
							"<a href=\"" + linkUrl + "\">" + linkLabel + "</a>"));
					link.setVisibility(View.VISIBLE);
				}
			}

		}

		public static class QuestionViewHolder extends RecyclerView.ViewHolder {
		    @BindView(R.id.choice_question_title)
		    protected TextView title;
		    @BindView(R.id.choice_question_description)
		    protected TextView description;
		    @BindView(R.id.choice_question_answers)
		    protected RadioGroup answersGroup;
		    /**
		     * Looked up only for type 3 choices and stays null otherwise; bind uses it only under
		     * the same type check.
		     */
		    protected PollView resultChart;
		    WeakReference<ChoiceFragment> choiceFragmentWeakRef;
		    protected View view;

		    public QuestionViewHolder(View v, ChoiceFragment choiceFragment) {
		        super(v);
		        view = v;
		        ButterKnife.bind(this, view);
		        choiceFragmentWeakRef = new WeakReference<>(choiceFragment);

		        if (choiceFragment.mChoice.getChoiceType() == 3) {
		            resultChart = (PollView) v.findViewById(R.id.result_chart);
		        }
		    }

		    /**
		     * This one listener is detached at the start of bind, so that clearing, rebuilding and
		     * pre-checking buttons do not count as user picks. It is attached again only for
		     * editable questions.
		     */
		    private RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
		        @Override
		        public void onCheckedChanged(final RadioGroup group, final int checkedId) {
		            ChoiceFragment choiceFragment = Utils.getWeakRef(choiceFragmentWeakRef);
		            if (choiceFragment != null) {
		                // Converts the checked button's id into its position among the group's
		                // children, which is the stored answer index. Example: checking the third
		                // button stores [2].
		                final int answerIndex = group.indexOfChild(group.findViewById(group
		                        .getCheckedRadioButtonId()));
		                ArrayList<Integer> selectedAnswersPerQuestion = choiceFragment
		                        .mSelectedAnswers.get(getLayoutPosition() - 1);
		                selectedAnswersPerQuestion.clear();
		                selectedAnswersPerQuestion.add(answerIndex);

		                choiceFragment.updateSendButtonState();

		                // Marks unsaved picks so the host asks for confirmation before going back.
		                choiceFragment.mUserChangedData = true;
		                BelsatroApp.getBus().post(new UserBackConfirmEvent(true));
		            }
		        }

		    };

		    public void bind(Question question, List<Integer> theirAnswer,
		                     ArrayList<Integer> mySelectedAnswerFor, boolean animated) {
		        ChoiceFragment choiceFragment = Utils.getWeakRef(choiceFragmentWeakRef);
		        if (choiceFragment != null && question != null) {
		            // Buttons get fresh generated ids on every bind, so the group is emptied and
		            // rebuilt instead of reused.
		            answersGroup.setOnCheckedChangeListener(null);
		            title.setText(String.format(
		                    choiceFragment.getString(R.string.choice_question_title_format),
		                    getLayoutPosition()));
		            description.setText(question.getQuestion());
		            answersGroup.clearCheck();
		            answersGroup.removeAllViews();

		            // Buttons are built while the question can still be answered, and always for
		            // type 1. An answered or finished poll gets no buttons and shows only its
		            // chart.
		            if (!choiceFragment.mIsAnswered && !choiceFragment.mActivityItem.isOver()
		                    || choiceFragment.mChoice.getChoiceType() == 1) {

		                int checkedId = -1;
		                for (int i = 0; i < question.getAnswers().size(); i++) {
		                    Answer answer = question.getAnswers().get(i);


		                    final AppCompatRadioButton button =
		                            new AppCompatRadioButton(choiceFragment.getActivity());
		                    button.setId(Utils.UI.getNewRandomViewId(choiceFragment.getActivity()));
		                    if (answer.getAnswer() != null) {
		                        button.setText(answer.getAnswer().trim());
		                    }

		                    // add 4dp of extra vertical padding to the radio button
		                    final int m = Math.round(4 * choiceFragment.getResources()
		                            .getDisplayMetrics().density);
		                    button.setPadding(button.getPaddingLeft(), button.getPaddingTop() + m,
		                            button.getPaddingRight(), button.getPaddingBottom() + m);

		                    // Colors: for a finished but unanswered activity, correct answers get
		                    // the correct color and the rest are grey. For an open, unanswered
		                    // activity every button gets the orange selector. For an answered
		                    // poll, the user's pick is highlighted. For an answered quiz, correct
		                    // answers get the correct color, a wrong pick gets the wrong color,
		                    // and the rest are grey. Example: correct answer 1 and theirAnswer [2]
		                    // give button 1 the correct color, button 2 the wrong color and button
		                    // 0 grey.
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

		                    // Only the first element of each list is used. Once answered, the
		                    // server's answer is checked; otherwise the local pick is.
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

		                // checkedId stays -1 when no answer matches, leaving the group with
		                // nothing checked.
		                if (checkedId >= 0) {
		                    answersGroup.check(checkedId);
		                }

		                // An answered, closed or finished question is read-only: every button
		                // becomes unclickable and no listener is attached.
		                if (choiceFragment.mIsAnswered || choiceFragment.mActivityItem.isClosed()
		                        || choiceFragment.mActivityItem.isOver()) {
		                    for (int i = 0; i < answersGroup.getChildCount(); i++) {
		                        answersGroup.getChildAt(i).setClickable(false);
		                    }
		                } else {
		                    answersGroup.setOnCheckedChangeListener(onCheckedChangeListener);
		                }
		            }

		            // Polls swap the buttons for the result chart once answered or finished;
		            // otherwise the buttons show and the chart is hidden.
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
	}
}
