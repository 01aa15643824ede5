/*
 * Gson target for one entry of the today feed, filled reflectively since it has only getters. A
 * field absent from the JSON stays null. The entry's kind is therefore whichever of headline,
 * recipe, theme, article, gallery or activity is non-null, and a reader has to test them in turn.
 */
package at.belsatro.rezepte.data.model.rest;

import at.belsatro.rezepte.data.model.rest.activity.ActivityItemShort;
import at.belsatro.rezepte.data.model.rest.article.Article;
import at.belsatro.rezepte.data.model.rest.gallery.Gallery;
import at.belsatro.rezepte.data.model.rest.recipe.Recipe;
import at.belsatro.rezepte.data.model.rest.theme.Theme;

/**
 * One entry of the today feed: a headline or one of recipe, theme, article, gallery and activity.
 */
public class Today {

    private String headline;
    private Recipe recipe;
    private Theme theme;
    private Article article;
    private Gallery gallery;
    private ActivityItemShort activity;

    public String getHeadline() {
        return headline;
    }

    public Recipe getRecipe() {
        return recipe;
    }

    public Theme getTheme() {
        return theme;
    }

    public Article getArticle() {
        return article;
    }

    public Gallery getGallery() {
        return gallery;
    }

    public ActivityItemShort getActivity() {
        return activity;
    }
}
