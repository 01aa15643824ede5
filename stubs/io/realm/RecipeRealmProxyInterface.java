/*
 * Declares a getter and a setter for each Recipe field. The three list accessors use the raw
 * RealmList type, so the compiler does not check their element types.
 */
package io.realm;

import at.belsatro.rezepte.data.model.rest.Image;

/** Stand-in for Realm's generated accessor interface of Recipe: the model implements these accessors. */
public interface RecipeRealmProxyInterface {
    Image realmGet$image();
    RealmList realmGet$books();
    RealmList realmGet$ingredientGroups();
    RealmList realmGet$ingredients();
    String realmGet$apiDescription();
    String realmGet$authorName();
    String realmGet$authorProfileUrl();
    String realmGet$description();
    String realmGet$preparation();
    String realmGet$source();
    String realmGet$tip();
    String realmGet$title();
    String realmGet$url();
    float realmGet$rating();
    int realmGet$difficultyLevel();
    int realmGet$duration();
    int realmGet$ratingCount();
    int realmGet$recipeId();
    int realmGet$servings();
    void realmSet$apiDescription(String apiDescription);
    void realmSet$authorName(String authorName);
    void realmSet$authorProfileUrl(String authorProfileUrl);
    void realmSet$books(RealmList books);
    void realmSet$description(String description);
    void realmSet$difficultyLevel(int difficultyLevel);
    void realmSet$duration(int duration);
    void realmSet$image(Image image);
    void realmSet$ingredientGroups(RealmList ingredientGroups);
    void realmSet$ingredients(RealmList ingredients);
    void realmSet$preparation(String preparation);
    void realmSet$rating(float rating);
    void realmSet$ratingCount(int ratingCount);
    void realmSet$recipeId(int recipeId);
    void realmSet$servings(int servings);
    void realmSet$source(String source);
    void realmSet$tip(String tip);
    void realmSet$title(String title);
    void realmSet$url(String url);
}
