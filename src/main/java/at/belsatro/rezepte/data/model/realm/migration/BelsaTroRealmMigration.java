package at.belsatro.rezepte.data.model.realm.migration;

import at.belsatro.rezepte.BelsatroApp;
import at.belsatro.rezepte.data.network.retrofit.event.request.GenericBelsatroLoadDataEvent;
import at.belsatro.rezepte.data.network.retrofit.event.request.BelsatroLoadDataEnum;
import at.belsatro.rezepte.data.preferences.SPManager;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;
import io.realm.RealmSchema;

/**
 * Each block checks only oldVersion, so an old database runs every later block in order.
 */
public class BelsaTroRealmMigration implements RealmMigration {
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        RealmSchema schema = realm.getSchema();

        if (oldVersion < 1) {
            // Runs before the version 2 renames, so it still uses the old name RealmProfile.
            schema.a("RealmProfile").a("birthday");

            // Reload the user's profile if logged in
            if(SPManager.loadBoolean("OAUTH_LOGGED_IN", false)) {
                BelsatroApp.getBus().post(new GenericBelsatroLoadDataEvent<>(BelsatroLoadDataEnum.GET_USER_PROFILE));
            }
        }

        if (oldVersion < 2) {
            // Drop the "Realm" prefix from class names and ensure primary keys
            schema.a("RealmProfile", "Profile");
            // The key is set only when the check on the renamed class is false.
            if(!schema.a("Profile").b()) schema.a("Profile").b("idHash");

            schema.a("RealmRecipe", "Recipe");
            if(!schema.a("Recipe").b()) schema.a("Recipe").b("recipeId");

            schema.a("RealmBook", "Book");
            schema.a("RealmIngredient", "Ingredient");
            schema.a("RealmIngredientGroup", "IngredientGroup");
            schema.a("RealmImage", "Image");
        }

        if(oldVersion < 3){
            // Uses the name Profile because the version 2 block has already renamed the class.
            schema.a("Profile")
                    .a("emailHash", String.class);

            // Reload the user's profile if logged in
            if(SPManager.loadBoolean("OAUTH_LOGGED_IN", false)) {
                BelsatroApp.getBus().post(new GenericBelsatroLoadDataEvent<>(BelsatroLoadDataEnum.GET_USER_PROFILE));
            }
        }

    }
}
