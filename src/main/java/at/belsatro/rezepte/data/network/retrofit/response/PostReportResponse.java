/*
 * Social response carrying a success flag and an EmptyModel as its data.
 */
package at.belsatro.rezepte.data.network.retrofit.response;

import at.belsatro.rezepte.data.model.EmptyModel;

public class PostReportResponse extends SocialAbstractResponse<EmptyModel> {}
