/*
 * Holds one ingredient's name, quantity, unit, group id, sort position and note as a Realm model
 * object that Gson fills from JSON. It also turns lists of ingredients into readable strings.
 * Accessors route through realmGet$ and realmSet$ like the other model classes here, and
 * listToStringList formats each item with makeStringFromIngredient.
 */
package at.belsatro.rezepte.data.model.rest.recipe;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.IngredientRealmProxyInterface;

import java.util.ArrayList;
import java.util.List;

public class Ingredient extends RealmObject implements IngredientRealmProxyInterface {

    private String name;
    /**
     * quantity is text, not a number, so a value such as 1/2 passes through unchanged; formatting
     * skips only the exact text 0.
     */
    private String quantity;
    private String unit;
    /**
     * Gson maps the JSON key groupID to this field, the same key IngredientGroup uses for its
     * groupId.
     */
    @SerializedName(value = "groupID")
    private String groupId;
    /**
     * order is stored and parcelled, but listToStringList does not sort by it.
     */
    private int order;
    private String note;

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getQuantity() {
        return realmGet$quantity();
    }

    public void setQuantity(String quantity) {
        realmSet$quantity(quantity);
    }

    public String getUnit() {
        return realmGet$unit();
    }

    public void setUnit(String unit) {
        realmSet$unit(unit);
    }

    public int getOrder() {
        return realmGet$order();
    }

    public void setOrder(int order) {
        realmSet$order(order);
    }

    public String getGroupId() {
        return realmGet$groupId();
    }

    public void setGroupId(String groupId) {
        realmSet$groupId(groupId);
    }

    public String getNote() {
        return realmGet$note();
    }

    public void setNote(String note) {
        realmSet$note(note);
    }

    // Joins quantity (skipped when empty or "0"), unit, name and an optional note in parentheses.
    private static String makeStringFromIngredient(String quantity, String unit, String name, String extra) {
        // For quantity 200, unit g, name flour and note sifted the result is "200 g flour
        // (sifted)". For quantity 0, an empty unit, name salt and a null note it is just "salt".
        String result = "";
        if (quantity != null && !quantity.isEmpty() && !quantity.equals("0")) {
            result += quantity + " ";
        }
        if (unit != null && !unit.isEmpty()) {
            result += unit + " ";
        }
        // name is appended unconditionally, so a null name becomes the text null through Java
        // string concatenation.
        result += name;
        if (extra != null && !extra.isEmpty()) {
            result += " (" + extra + ")";
        }
        return result;
    }

    /**
     * A null list yields an empty list; otherwise there is one string per ingredient, in the
     * list's own iteration order.
     */
    public static ArrayList<String> listToStringList(List<Ingredient> ingredients) {
        ArrayList<String> result = new ArrayList<>();
        if (ingredients != null) {
            for (Ingredient i : ingredients) {
                result.add(makeStringFromIngredient(i.getQuantity(), i.getUnit(), i.getName(), i.getNote()));
            }
        }
        return result;
    }

    @Override
    public String realmGet$groupId() {
        return groupId;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$note() {
        return note;
    }

    @Override
    public int realmGet$order() {
        return order;
    }

    @Override
    public String realmGet$quantity() {
        return quantity;
    }

    @Override
    public String realmGet$unit() {
        return unit;
    }

    @Override
    public void realmSet$groupId(String groupId) {
        this.groupId = groupId;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$note(String note) {
        this.note = note;
    }

    @Override
    public void realmSet$order(int order) {
        this.order = order;
    }

    @Override
    public void realmSet$quantity(String quantity) {
        this.quantity = quantity;
    }

    @Override
    public void realmSet$unit(String unit) {
        this.unit = unit;
    }
}
