/*
 * Holds a group's id and title as a Realm model object. Gson fills groupId from the JSON key
 * groupID, the same key Ingredient uses for its own groupId. Accessors route through realmGet$ and
 * realmSet$ like the other model classes, and values are stored as given, null included.
 */
package at.belsatro.rezepte.data.model.rest.recipe;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.IngredientGroupRealmProxyInterface;

public class IngredientGroup extends RealmObject implements IngredientGroupRealmProxyInterface {

    @SerializedName(value = "groupID")
    private String groupId;
    private String title;

    public String getGroupId() {
        return realmGet$groupId();
    }

    public void setGroupId(String groupId) {
        realmSet$groupId(groupId);
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    @Override
    public String realmGet$groupId() {
        return groupId;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public void realmSet$groupId(String groupId) {
        this.groupId = groupId;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }
}
