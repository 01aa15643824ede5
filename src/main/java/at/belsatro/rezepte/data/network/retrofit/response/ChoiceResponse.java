/*
 * Social response carrying a success flag and a single Choice object as its data.
 */
package at.belsatro.rezepte.data.network.retrofit.response;

import at.belsatro.rezepte.data.model.rest.activity.choice.Choice;

public class ChoiceResponse extends SocialAbstractResponse<Choice> {}
