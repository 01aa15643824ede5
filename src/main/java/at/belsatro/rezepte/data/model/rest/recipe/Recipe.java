/*
 * Holds one recipe as received from a REST API and stored as a Realm object. Gson fills it from
 * JSON, Realm persists it, and Recipe$$Parcelable copies it across a Parcel. Every public getter
 * and setter except those for sasAds calls the matching realmGet$/realmSet$ method from
 * RecipeRealmProxyInterface. In this class those methods just read or write the plain field.
 * Because the public accessors go through overridable methods, a subclass that overrides them
 * changes what the public getters return, while sasAds always uses its field directly.
 */
package at.belsatro.rezepte.data.model.rest.recipe;

import at.belsatro.rezepte.data.model.rest.Image;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RecipeRealmProxyInterface;
import io.realm.annotations.PrimaryKey;

public class Recipe extends RealmObject implements RecipeRealmProxyInterface {

    /**
     * The JSON key "id" is mapped onto this field by Gson, and the field is the Realm primary key,
     * so it identifies which stored recipe this object stands for.
     */
    @SerializedName("id")
    @PrimaryKey
    private int recipeId;

    private String title;

    private String preparation;

    private String description;

    private String tip;

    private int duration;

    private String source;

    /**
     * Nested image object. When parceled it goes through Image$$Parcelable and shares the recipe's
     * IdentityCollection.
     */
    private Image image;

    private String url;

    private int difficultyLevel;

    private int servings;

    /**
     * The ingredient, ingredient group and book lists are RealmLists. When parceled, each one is
     * written and read through RealmListParcelConverter.
     */
    private RealmList<Ingredient> ingredients;

    private RealmList<IngredientGroup> ingredientGroups;

    private RealmList<Book> books;

    private float rating;

    private int ratingCount;

    private String authorName;

    private String authorProfileUrl;

    private String apiDescription;

    /**
     * Ad settings object. Unlike the other fields, it is accessed only through the plain getter
     * and setter, not through a realm accessor.
     */
    private SasAds sasAds;

    /**
     * A public no-argument constructor is needed because Recipe$$Parcelable.read creates an empty
     * Recipe and then fills it through the setters.
     */
    public Recipe() {
    }

    /**
     * Returns whatever realmGet$recipeId yields rather than reading the field, so an override of
     * that accessor decides the result. The same pattern holds for every getter and setter down to
     * setApiDescription.
     */
    public int getRecipeId() {
        return realmGet$recipeId();
    }

    public void setRecipeId(int recipeId) {
        realmSet$recipeId(recipeId);
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public String getPreparation() {
        return realmGet$preparation();
    }

    public void setPreparation(String preparation) {
        realmSet$preparation(preparation);
    }

    public String getDescription() {
        return realmGet$description();
    }

    public void setDescription(String description) {
        realmSet$description(description);
    }

    public String getTip() {
        return realmGet$tip();
    }

    public void setTip(String tip) {
        realmSet$tip(tip);
    }

    public int getDuration() {
        return realmGet$duration();
    }

    public void setDuration(int duration) {
        realmSet$duration(duration);
    }

    public String getSource() {
        return realmGet$source();
    }

    public void setSource(String source) {
        realmSet$source(source);
    }

    public Image getImage() {
        return realmGet$image();
    }

    public void setImage(Image image) {
        realmSet$image(image);
    }

    public String getUrl() {
        return realmGet$url();
    }

    public void setUrl(String url) {
        realmSet$url(url);
    }

    public int getDifficultyLevel() {
        return realmGet$difficultyLevel();
    }

    public void setDifficultyLevel(int difficultyLevel) {
        realmSet$difficultyLevel(difficultyLevel);
    }

    public int getServings() {
        return realmGet$servings();
    }

    public void setServings(int servings) {
        realmSet$servings(servings);
    }

    /**
     * In this class the list returned is the stored field itself, so changes a caller makes to it
     * show up in this recipe.
     */
    public RealmList<Ingredient> getIngredients() {
        return realmGet$ingredients();
    }

    public void setIngredients(RealmList<Ingredient> ingredients) {
        realmSet$ingredients(ingredients);
    }

    public RealmList<IngredientGroup> getIngredientGroups() {
        return realmGet$ingredientGroups();
    }

    public void setIngredientGroups(RealmList<IngredientGroup> ingredientGroups) {
        realmSet$ingredientGroups(ingredientGroups);
    }

    public RealmList<Book> getBooks() {
        return realmGet$books();
    }

    public void setBooks(RealmList<Book> books) {
        realmSet$books(books);
    }

    public float getRating() {
        return realmGet$rating();
    }

    public void setRating(float rating) {
        realmSet$rating(rating);
    }

    public int getRatingCount() {
        return realmGet$ratingCount();
    }

    public void setRatingCount(int ratingCount) {
        realmSet$ratingCount(ratingCount);
    }

    public String getAuthorName() {
        return realmGet$authorName();
    }

    public void setAuthorName(String authorName) {
        realmSet$authorName(authorName);
    }

    public String getAuthorProfileUrl() {
        return realmGet$authorProfileUrl();
    }

    public void setAuthorProfileUrl(String authorProfileUrl) {
        realmSet$authorProfileUrl(authorProfileUrl);
    }

    public String getApiDescription() {
        return realmGet$apiDescription();
    }

    public void setApiDescription(String apiDescription) {
        realmSet$apiDescription(apiDescription);
    }

    /**
     * Reads and writes the field directly, without a realm accessor, so overriding the realm
     * accessors has no effect on sasAds.
     */
    public SasAds getSasAds() {
        return sasAds;
    }

    public void setSasAds(SasAds sasAds) {
        this.sasAds = sasAds;
    }

    /**
     * From here to the end, each realmGet$/realmSet$ pair implements RecipeRealmProxyInterface as
     * a plain field access. These are the methods that the public accessors above route through.
     */
    @Override
    public String realmGet$apiDescription() {
        return apiDescription;
    }

    @Override
    public void realmSet$apiDescription(String apiDescription) {
        this.apiDescription = apiDescription;
    }

    @Override
    public String realmGet$authorName() {
        return authorName;
    }

    @Override
    public void realmSet$authorName(String authorName) {
        this.authorName = authorName;
    }

    @Override
    public String realmGet$authorProfileUrl() {
        return authorProfileUrl;
    }

    @Override
    public void realmSet$authorProfileUrl(String authorProfileUrl) {
        this.authorProfileUrl = authorProfileUrl;
    }

    /**
     * The list accessors use the raw RealmList type to match the interface. The typed public
     * getters return these lists through an unchecked conversion.
     */
    @Override
    public RealmList realmGet$books() {
        return books;
    }

    @Override
    public void realmSet$books(RealmList books) {
        this.books = books;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    @Override
    public int realmGet$difficultyLevel() {
        return difficultyLevel;
    }

    @Override
    public void realmSet$difficultyLevel(int difficultyLevel) {
        this.difficultyLevel = difficultyLevel;
    }

    @Override
    public int realmGet$duration() {
        return duration;
    }

    @Override
    public void realmSet$duration(int duration) {
        this.duration = duration;
    }

    @Override
    public Image realmGet$image() {
        return image;
    }

    @Override
    public void realmSet$image(Image image) {
        this.image = image;
    }

    @Override
    public RealmList realmGet$ingredientGroups() {
        return ingredientGroups;
    }

    @Override
    public void realmSet$ingredientGroups(RealmList ingredientGroups) {
        this.ingredientGroups = ingredientGroups;
    }

    @Override
    public RealmList realmGet$ingredients() {
        return ingredients;
    }

    @Override
    public void realmSet$ingredients(RealmList ingredients) {
        this.ingredients = ingredients;
    }

    @Override
    public String realmGet$preparation() {
        return preparation;
    }

    @Override
    public void realmSet$preparation(String preparation) {
        this.preparation = preparation;
    }

    @Override
    public float realmGet$rating() {
        return rating;
    }

    @Override
    public void realmSet$rating(float rating) {
        this.rating = rating;
    }

    @Override
    public int realmGet$ratingCount() {
        return ratingCount;
    }

    @Override
    public void realmSet$ratingCount(int ratingCount) {
        this.ratingCount = ratingCount;
    }

    @Override
    public int realmGet$recipeId() {
        return recipeId;
    }

    /**
     * Sets only the field. Since this field is the primary key, changing it changes which stored
     * recipe this object corresponds to.
     */
    @Override
    public void realmSet$recipeId(int recipeId) {
        this.recipeId = recipeId;
    }

    @Override
    public int realmGet$servings() {
        return servings;
    }

    @Override
    public void realmSet$servings(int servings) {
        this.servings = servings;
    }

    @Override
    public String realmGet$source() {
        return source;
    }

    @Override
    public void realmSet$source(String source) {
        this.source = source;
    }

    @Override
    public String realmGet$tip() {
        return tip;
    }

    @Override
    public void realmSet$tip(String tip) {
        this.tip = tip;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public String realmGet$url() {
        return url;
    }

    @Override
    public void realmSet$url(String url) {
        this.url = url;
    }
}
