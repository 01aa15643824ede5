/*
 * Social response with a success flag, whose data field is parsed into a ChoiceAnswerResponseData
 * object.
 */
package at.belsatro.rezepte.data.network.retrofit.response;

import at.belsatro.rezepte.data.model.rest.activity.choice.ChoiceAnswerResponseData;

public class ChoiceAnswerResponse extends SocialAbstractResponse<ChoiceAnswerResponseData> {}
