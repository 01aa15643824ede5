package at.belsatro.rezepte.data.model.rest.autosuggest;

import java.util.List;

/**
 * Recipe titles suggested for the text typed so far.
 */
public class Autosuggest {

    private List<String> recipes;

    public List<String> getRecipes() {
        return recipes;
    }
}
