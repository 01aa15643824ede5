/*
 * Holds a ChoiceAnswerResponse as passed. Unlike the AbstractResponseEvent subclasses, it keeps
 * the value in its own field and exposes it through its own getter.
 */
package at.belsatro.rezepte.data.network.retrofit.event.response;

import at.belsatro.rezepte.data.network.retrofit.response.ChoiceAnswerResponse;

public class ChoiceAnswerResponseEvent {
    private ChoiceAnswerResponse choiceAnswerResponse;

    public ChoiceAnswerResponseEvent(ChoiceAnswerResponse choiceAnswerResponse) {
        this.choiceAnswerResponse = choiceAnswerResponse;
    }

    public ChoiceAnswerResponse getChoiceAnswerResponse() {
        return choiceAnswerResponse;
    }
}
