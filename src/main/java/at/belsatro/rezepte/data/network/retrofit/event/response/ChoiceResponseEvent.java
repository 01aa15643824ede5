/*
 * Holds a Choice reference exactly as passed, and exposes it through getChoice() without any check
 * or copy.
 */
package at.belsatro.rezepte.data.network.retrofit.event.response;

import at.belsatro.rezepte.data.model.rest.activity.choice.Choice;

public class ChoiceResponseEvent {
    private Choice choice;

    public ChoiceResponseEvent(Choice choice) {
        this.choice = choice;
    }

    public Choice getChoice() {
        return choice;
    }
}
