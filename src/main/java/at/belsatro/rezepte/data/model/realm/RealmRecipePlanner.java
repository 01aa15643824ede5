/*
 * Realm record that ties a Recipe to a long date and an int type, keyed by a String id. Each
 * public getter and setter delegates to a realmGet$ or realmSet$ accessor. In this class those
 * accessors touch only the field, but a Realm proxy can override them for stored objects.
 */
package at.belsatro.rezepte.data.model.realm;

import at.belsatro.rezepte.data.model.rest.recipe.Recipe;

import io.realm.RealmObject;
import io.realm.RealmRecipePlannerRealmProxyInterface;
import io.realm.annotations.PrimaryKey;

public class RealmRecipePlanner extends RealmObject implements RealmRecipePlannerRealmProxyInterface {

    /**
     * Realm uses id as the primary key, so each RealmRecipePlanner in a Realm needs a distinct id.
     */
    @PrimaryKey
    private String id;
    private Recipe recipe;
    private long date;
    private int type;

    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public Recipe getRecipe() {
        return realmGet$recipe();
    }

    public void setRecipe(Recipe recipe) {
        realmSet$recipe(recipe);
    }

    public long getDate() {
        return realmGet$date();
    }

    public void setDate(long date) {
        realmSet$date(date);
    }

    public int getType() {
        return realmGet$type();
    }

    public void setType(int type) {
        realmSet$type(type);
    }

    /**
     * These overrides are the only code here that reads or writes the fields directly.
     */
    @Override
    public long realmGet$date() {
        return date;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public Recipe realmGet$recipe() {
        return recipe;
    }

    @Override
    public int realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$date(long date) {
        this.date = date;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$recipe(Recipe recipe) {
        this.recipe = recipe;
    }

    @Override
    public void realmSet$type(int type) {
        this.type = type;
    }
}
