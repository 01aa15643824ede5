/*
 * Declares the social backend's Retrofit endpoints for votings, choices, votes, activities,
 * reports, the social feed and voting image upload. Structured payloads go as @Body objects
 * serialized by the configured converter. The session is passed per call: as a query parameter on
 * reads and choice answers, as a multipart part on upload, and as the API-SESSION header on
 * delete.
 */
package at.belsatro.rezepte.data.network.retrofit;

import at.belsatro.rezepte.data.network.RequestConstants;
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

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ISocialApi {

    // Votings & Choices --------------------------------------------

    @GET("Voting/{id}")
    Call<VotingResponse> getVoting(@Path("id") Integer id, @Query("session") String session);

    /**
     * The votingId argument fills the {id} path segment, for example getChoice(3, s) requests
     * Choice/3?session=s.
     */
    @GET("Choice/{id}")
    Call<ChoiceResponse> getChoice(@Path("id") Integer votingId, @Query("session") String session);

    /**
     * The session travels in the query string while the answer data travels in the JSON body.
     */
    @POST("ChoiceAnswer")
    Call<ChoiceAnswerResponse> postChoiceAnswer(@Query("session") String session, @Body PostChoiceRequestBody postChoiceRequestBody);

    /**
     * Unlike the neighbouring voting calls, this one takes no session argument.
     */
    @POST("Vote")
    Call<PostVoteResponse> postVote(@Body PostVoteRequestBody postVoteRequestBody);

    // Activites ----------------------------------------------------

    @GET("Activity")
    Call<ActivityResponse> getActivites(@Query("_limit") String limit, @Query("_order") String order, @Query("_offset") String offset, @Query(RequestConstants.CATEGORY) Integer category, @Query(RequestConstants.ACTIVITY_ID) Integer activityId, @Query("session") String session);

    // Abuse ---------------------

    @POST("Report")
    Call<PostReportResponse> postReport(@Body PostReportRequestBody postReportRequestBody);

    /**
     * Paging values are strings under underscore-prefixed keys, and null ones are dropped from the
     * URL.
     */
    @GET("SocialFeed")
    Call<SocialFeedResponse> getSocialFeedEntries(@Query("_limit") String limit, @Query("_order") String order, @Query("_offset") String offset);

    /**
     * Every part is a RequestBody, so callers must wrap plain strings. The last part name closes
     * its quote and appends a filename, giving the disposition name="file"; filename="image.jpg",
     * so the server receives the body as a file upload.
     */
    @Multipart
    @POST("VotingImage/upload")
    Call<SubmitPictureResponse> postUploadVotingImage(@Part("session") RequestBody session, @Part("voting_id") RequestBody voteId, @Part("name") RequestBody name, @Part("file\"; filename=\"image.jpg\" ") RequestBody filename);

    /**
     * Here the session is sent as a request header rather than a query parameter.
     */
    @DELETE("Vote/{id}")
    Call<DeleteVoteResponse> deleteVote(@Path("id") Integer id, @Header("API-SESSION") String session);
}
