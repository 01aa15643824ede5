/*
 * Queues social-feature load requests that arrive on the Otto bus, makes sure an OAuth login is
 * requested when the stored access token is missing or expired, and then drains the queue by
 * issuing Retrofit calls. onGenericDataLoad always enqueues first and then either posts a
 * user-profile load or drains at once. onAuthenticationResponseEvent drains after a login response
 * with no errors. genericDataLoad maps each event's data enum to one API call. Its asynchronous
 * callback turns the reply into a typed response event or a RequestUnsuccessfulEvent posted on the
 * same bus. The static queue, bus and API client are shared by all these paths.
 */
package at.belsatro.rezepte.data.network.retrofit;

import at.belsatro.rezepte.BelsatroApp;
import at.belsatro.rezepte.data.network.RequestParams;
import at.belsatro.rezepte.data.network.retrofit.event.RequestUnsuccessfulEvent;
import at.belsatro.rezepte.data.network.retrofit.event.request.GenericBelsatroLoadDataEvent;
import at.belsatro.rezepte.data.network.retrofit.event.request.GenericSocialLoadDataEvent;
import at.belsatro.rezepte.data.network.retrofit.event.request.BelsatroLoadDataEnum;
import at.belsatro.rezepte.data.network.retrofit.event.response.ActivitiesResponseEvent;
import at.belsatro.rezepte.data.network.retrofit.event.response.AuthenticationResponseEvent;
import at.belsatro.rezepte.data.network.retrofit.event.response.ChoiceAnswerResponseEvent;
import at.belsatro.rezepte.data.network.retrofit.event.response.ChoiceResponseEvent;
import at.belsatro.rezepte.data.network.retrofit.event.response.DeleteVoteResponseEvent;
import at.belsatro.rezepte.data.network.retrofit.event.response.PostReportResponseEvent;
import at.belsatro.rezepte.data.network.retrofit.event.response.PostVoteResponseEvent;
import at.belsatro.rezepte.data.network.retrofit.event.response.SocialFeedResponseEvent;
import at.belsatro.rezepte.data.network.retrofit.event.response.SubmitPictureResponseEvent;
import at.belsatro.rezepte.data.network.retrofit.event.response.VotingResponseEvent;
import at.belsatro.rezepte.data.network.retrofit.requestBody.PostChoiceRequestBody;
import at.belsatro.rezepte.data.network.retrofit.requestBody.PostReportRequestBody;
import at.belsatro.rezepte.data.network.retrofit.requestBody.PostVoteRequestBody;
import at.belsatro.rezepte.data.network.retrofit.response.ActivityResponse;
import at.belsatro.rezepte.data.network.retrofit.response.ChoiceAnswerResponse;
import at.belsatro.rezepte.data.network.retrofit.response.ChoiceResponse;
import at.belsatro.rezepte.data.network.retrofit.response.DeleteVoteResponse;
import at.belsatro.rezepte.data.network.retrofit.response.PostReportResponse;
import at.belsatro.rezepte.data.network.retrofit.response.PostVoteResponse;
import at.belsatro.rezepte.data.network.retrofit.response.SocialFeedResponse;
import at.belsatro.rezepte.data.network.retrofit.response.SubmitPictureResponse;
import at.belsatro.rezepte.data.network.retrofit.response.VotingResponse;
import at.belsatro.rezepte.data.preferences.SPManager;

import timber.log.Timber;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.joda.time.DateTime;

import retrofit2.Response;

public class SocialApiService {

	/**
	 * Lazily created by getInstance; the constructor is private, so this is the only way to obtain
	 * an instance.
	 */
	private static SocialApiService sInstance = null;
	/**
	 * Resolved once, when the class is initialised, from the application component; every request
	 * in genericDataLoad goes through this client.
	 */
	private static final ISocialApi API = BelsatroApp.getAppComponent().socialApi();
	/**
	 * Package-visible bus used both to receive requests and to publish every response or failure
	 * event from the callbacks below.
	 */
	static final Bus BUS = BelsatroApp.getBus();

	/**
	 * Static pending-request queue shared by all instances and by the static drain method; a
	 * ConcurrentLinkedQueue so polling returns null on empty instead of throwing.
	 */
	private static Queue<GenericSocialLoadDataEvent> sEventList = new ConcurrentLinkedQueue<>();

	private SocialApiService() {
	}

	public static SocialApiService getInstance() {

		if (sInstance == null) {
			sInstance = new SocialApiService();
		}

		return sInstance;
	}

	/**
	 * Otto delivers events here only to an instance registered on the bus; each incoming request
	 * is queued rather than executed directly.
	 */
	@Subscribe
	public void onGenericDataLoad(GenericSocialLoadDataEvent event) {

		// Enqueued before the token check, so a request that triggers a login is not lost and is
		// sent later when the queue is drained.
		sEventList.add(event);

		//if the access token is missing or expired, log in. Once the user is logged in, data will be pulled.
		if (!BelsaTroApiService.isAuthInProgress()
				  && (SPManager.loadStringSecure("OAUTH_ACCESS_TOKEN") == null
				  || SPManager.loadLong("OAUTH_EXPIRES") < DateTime.now().getMillis())) {
			// The event stays queued; it is sent only when an AuthenticationResponseEvent with an
			// empty error list calls processEventList.
			BUS.post(new GenericBelsatroLoadDataEvent<>(BelsatroLoadDataEnum.GET_USER_PROFILE));
		}
		else if (!BelsaTroApiService.isAuthInProgress()) {
			// Token is present and not expired, and no login is running, so this event and any
			// earlier leftovers are sent now.
			processEventList();
		}
	}

	@Subscribe
	public void onAuthenticationResponseEvent(AuthenticationResponseEvent event) {

		// A login response with errors leaves the queue untouched; the events wait until a later
		// request finds a valid token and drains them.
		if (event.getResponse().getErrors().isEmpty()) {
			processEventList();
		}
	}

	/**
	 * Public and static, so it can be called from outside as well; it stops as soon as the queue
	 * is empty.
	 */
	public static void processEventList() {

		//handles queued events until the queue is empty or an authentication starts
		while (!BelsaTroApiService.isAuthInProgress()) {
			// The auth flag is re-checked before each poll, so if a login starts mid-drain the
			// remaining events stay queued in order.
			GenericSocialLoadDataEvent event = sEventList.poll();

			if (event == null) {
				break;
			}
			genericDataLoad(event);
		}
	}

	private static void genericDataLoad(final GenericSocialLoadDataEvent event) {

		// Stays null unless the logged-in flag is set, in which case the endpoints below receive a
		// null token.
		String accessToken = null;

		if (SPManager.loadBoolean("OAUTH_LOGGED_IN", false)) {
			accessToken = SPManager.loadStringSecure("OAUTH_ACCESS_TOKEN");
		}

		switch (event.getDataEnum()) {

			case GET_SOCIAL_FEED_ENTRIES: {

				// Every case assumes the event carries a RequestParams; any other request data
				// type makes this cast throw.
				final RequestParams requestData = (RequestParams) event.getRequestData();

				API.getSocialFeedEntries(
						  requestData.getStringParam("limit"),
						  requestData.getStringParam("order"),
						  requestData.getStringParam("offset")
				)
						  .enqueue(new AbstractCallback<SocialFeedResponse>(
									 null,
									 event.getDataEnum()
						  ) {

							  // Runs on the callback's success path; the enum passed to
							  // AbstractCallback's constructor identifies this request type to
							  // that base class.
							  @Override
							  public final void success(SocialFeedResponse responseData, Response response) {

								  if (responseData.isSuccess()) {
									  // The boolean is true only when no offset was sent: a
									  // request without "offset" yields true, while an offset of
									  // "20" yields false.
									  BUS.post(new SocialFeedResponseEvent(
												 responseData.getData(),
												 requestData.getStringParam("offset") == null ? true : false
									  ));
								  }
								  else {
									  // The flag here is the inverse of the success case, true
									  // only when an offset was supplied.
									  BUS.post(new RequestUnsuccessfulEvent(
												 requestData.getStringParam("offset") != null,
												 event.getDataEnum()
									  ));
								  }
							  }
						  });
				break;
			}
			case GET_ACTIVITIES: {

				final RequestParams requestData = (RequestParams) event.getRequestData();

				// Same paging scheme as the feed, filtered further by category and activity id and
				// sent with the access token.
				API.getActivites(
						  requestData.getStringParam("limit"),
						  requestData.getStringParam("order"),
						  requestData.getStringParam("offset"),
						  requestData.getIntegerParam("category"),
						  requestData.getIntegerParam("activity_id"),
						  accessToken
				)
						  .enqueue(new AbstractCallback<ActivityResponse>(
									 null,
									 event.getDataEnum()
						  ) {

							  @Override
							  public final void success(ActivityResponse responseData, Response response) {

								  if (responseData.isSuccess()) {
									  // As with the feed, the boolean is true exactly when the
									  // request carried no offset.
									  BUS.post(new ActivitiesResponseEvent(
												 responseData.getData(),
												 requestData.getStringParam("offset") == null ? true : false
									  ));
								  }
								  else {
									  BUS.post(new RequestUnsuccessfulEvent(
												 requestData.getStringParam("offset") != null,
												 event.getDataEnum()
									  ));
								  }
							  }
						  });
				break;
			}
			case GET_CHOICE: {

				final RequestParams requestData = (RequestParams) event.getRequestData();

				// Loads the choice for one activity; success posts only the response's data
				// payload.
				API.getChoice(
						  requestData.getIntegerParam("activity_id"),
						  accessToken
				)
						  .enqueue(new AbstractCallback<ChoiceResponse>(
									 null,
									 event.getDataEnum()
						  ) {

							  @Override
							  public final void success(ChoiceResponse responseData, Response response) {

								  if (responseData.isSuccess()) {
									  BUS.post(new ChoiceResponseEvent(
												 responseData.getData()
									  ));
								  }
								  else {
									  BUS.post(new RequestUnsuccessfulEvent(
												 requestData.getStringParam("offset") != null,
												 event.getDataEnum()
									  ));
								  }
							  }
						  });
				break;
			}
			case POST_CHOICE_ANSWER: {

				final RequestParams requestData = (RequestParams) event.getRequestData();
				// The answer list is read as a raw ArrayList and packed with the activity id into
				// the request body.
				PostChoiceRequestBody postChoiceRequestBody = new PostChoiceRequestBody(
						  requestData.getIntegerParam("activity_id"),
						  requestData.getParam("answer_list", ArrayList.class)
				);

				API.postChoiceAnswer(
						  accessToken,
						  postChoiceRequestBody
				)
						  .enqueue(new AbstractCallback<ChoiceAnswerResponse>(
									 null,
									 event.getDataEnum()
						  ) {

							  @Override
							  public final void success(ChoiceAnswerResponse responseData, Response response) {

								  // Posted whatever isSuccess reports, so subscribers receive the
								  // whole response and must inspect it themselves.
								  BUS.post(new ChoiceAnswerResponseEvent(
											 responseData
								  ));
							  }
						  });
				break;
			}
			case GET_VOTING: {

				final RequestParams requestData = (RequestParams) event.getRequestData();

				// Loads the voting for one activity, mirroring the choice request.
				API.getVoting(
						  requestData.getIntegerParam("activity_id"),
						  accessToken
				)
						  .enqueue(new AbstractCallback<VotingResponse>(
									 null,
									 event.getDataEnum()
						  ) {

							  @Override
							  public final void success(VotingResponse responseData, Response response) {

								  if (responseData.isSuccess()) {
									  BUS.post(new VotingResponseEvent(
												 responseData.getData()
									  ));
								  }
								  else {
									  BUS.post(new RequestUnsuccessfulEvent(
												 requestData.getStringParam("offset") != null,
												 event.getDataEnum()
									  ));
								  }
							  }
						  });
				break;
			}
			case POST_UPLOAD_VOTING_IMAGE: {

				final RequestParams requestData = (RequestParams) event.getRequestData();

				// Without a token no upload is attempted; a failure event with a false flag is
				// posted instead.
				if (accessToken == null) {
					BUS.post(new RequestUnsuccessfulEvent(
							  false,
							  event.getDataEnum()
					));
					break;
				}

				// Sent as multipart: the token, activity id and name each become a text/plain
				// part, followed by the image file part.
				API.postUploadVotingImage(
						  RequestBody.create(MediaType.parse("text/plain"), accessToken),
						  RequestBody.create(MediaType.parse("text/plain"), Integer.toString(requestData.getIntegerParam("activity_id"))),
						  RequestBody.create(MediaType.parse("text/plain"), requestData.getStringParam("name")),
						  requestData.getParam("image_file", TypedMedia.class)
				)
						  .enqueue(new AbstractCallback<SubmitPictureResponse>(
									 null,
									 event.getDataEnum()
						  ) {

							  @Override
							  public final void success(SubmitPictureResponse responseData, Response response) {

								  if (responseData.isSuccess()) {
									  BUS.post(new SubmitPictureResponseEvent(
												 responseData.getData()
									  ));
								  }
								  else {
									  BUS.post(new RequestUnsuccessfulEvent(
												 false,
												 event.getDataEnum()
									  ));
								  }
							  }
						  });
				break;
			}
			case POST_VOTE: {

				final RequestParams requestData = (RequestParams) event.getRequestData();

				// Here the token travels inside the request body instead of as a separate call
				// argument.
				PostVoteRequestBody postVoteRequestBody = new PostVoteRequestBody(
						  requestData.getIntegerParam("image_id"),
						  accessToken
				);

				API.postVote(postVoteRequestBody)
						  .enqueue(new AbstractCallback<PostVoteResponse>(
									 null,
									 event.getDataEnum()
						  ) {

							  @Override
							  public final void success(PostVoteResponse responseData, Response response) {

								  if (responseData.isSuccess()) {
									  BUS.post(new PostVoteResponseEvent(
												 responseData
									  ));
								  }
								  else {
									  BUS.post(new RequestUnsuccessfulEvent(
												 false,
												 event.getDataEnum()
									  ));
								  }
							  }
						  });
				break;
			}
			case DELETE_VOTE: {

				final RequestParams requestData = (RequestParams) event.getRequestData();

				// The vote is deleted by vote_id, while image_id is read from the same params only
				// after a successful reply.
				API.deleteVote(
						  requestData.getIntegerParam("vote_id"),
						  accessToken
				)
						  .enqueue(new AbstractCallback<DeleteVoteResponse>(
									 null,
									 event.getDataEnum()
						  ) {

							  @Override
							  public final void success(DeleteVoteResponse responseData, Response response) {

								  if (responseData.isSuccess()) {
									  // Attaches the request's image_id to the response before
									  // posting it, so subscribers receive it along with the
									  // result.
									  responseData.setImageId(requestData.getIntegerParam("image_id"));
									  BUS.post(new DeleteVoteResponseEvent(
												 responseData
									  ));
								  }
								  else {
									  BUS.post(new RequestUnsuccessfulEvent(
												 false,
												 event.getDataEnum()
									  ));
								  }
							  }
						  });
				break;
			}
			case POST_REPORT: {

				final RequestParams requestData = (RequestParams) event.getRequestData();

				// Image id, reason text and token are bundled into one body, as for votes.
				PostReportRequestBody postReportRequestBody = new PostReportRequestBody(
						  requestData.getIntegerParam("image_id"),
						  requestData.getStringParam("report_reason"),
						  accessToken
				);

				API.postReport(postReportRequestBody)
						  .enqueue(new AbstractCallback<PostReportResponse>(
									 null,
									 event.getDataEnum()
						  ) {

							  @Override
							  public final void success(PostReportResponse responseData, Response response) {

								  // Only a successful report produces an event; an unsuccessful
								  // reply posts nothing.
								  if (responseData.isSuccess()) {
									  BUS.post(new PostReportResponseEvent(
												 responseData
									  ));
								  }
							  }
						  });
				break;
			}
			default:
				// The event was already removed from the queue, so an unsupported enum value is
				// logged and then dropped.
				Timber.w(
						  "Unsupported LoadDataEnum value: %s",
						  event.getDataEnum().name()
				);
		}
	}

}
