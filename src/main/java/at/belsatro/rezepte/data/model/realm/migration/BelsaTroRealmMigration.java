/*
 * Upgrades the stored Realm schema step by step, starting from the version found on disk. Each
 * step is a separate if on oldVersion, not an else-if. A database at version 0 therefore runs all
 * three steps in order, while one at version 2 runs only the last. Later steps rely on class names
 * that earlier ones create. Two steps also post a profile load event on the app bus when the saved
 * login flag is true.
 */
package at.belsatro.rezepte.data.model.realm.migration;

import at.belsatro.rezepte.BelsatroApp;
import at.belsatro.rezepte.data.network.retrofit.event.request.GenericBelsatroLoadDataEvent;
import at.belsatro.rezepte.data.network.retrofit.event.request.BelsatroLoadDataEnum;
import at.belsatro.rezepte.data.preferences.SPManager;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;
import io.realm.RealmSchema;

public class BelsaTroRealmMigration implements RealmMigration {
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        RealmSchema schema = realm.getSchema();

        if (oldVersion < 1) {
            // Step 1 still uses the old name RealmProfile, because the rename to Profile happens
            // only in step 2.
            schema.get("RealmProfile").removeField("birthday");

            // Reload the user's profile if logged in
            if(SPManager.loadBoolean("OAUTH_LOGGED_IN", false)) {
                BelsatroApp.getBus().post(new GenericBelsatroLoadDataEvent<>(BelsatroLoadDataEnum.GET_USER_PROFILE));
            }
        }

        if (oldVersion < 2) {
            // Drop the "Realm" prefix from class names and ensure primary keys
            schema.rename("RealmProfile", "Profile");
            // hasPrimaryKey is checked first, so a class that already has a key keeps it;
            // otherwise idHash becomes the key.
            if(!schema.get("Profile").hasPrimaryKey()) schema.get("Profile").addPrimaryKey("idHash");

            schema.rename("RealmRecipe", "Recipe");
            if(!schema.get("Recipe").hasPrimaryKey()) schema.get("Recipe").addPrimaryKey("recipeId");

            schema.rename("RealmBook", "Book");
            schema.rename("RealmIngredient", "Ingredient");
            schema.rename("RealmIngredientGroup", "IngredientGroup");
            schema.rename("RealmImage", "Image");
        }

        // Step 3 addresses the class as Profile, so it depends on step 2's rename having run,
        // either in this upgrade or an earlier one.
        if(oldVersion < 3){
            schema.get("Profile")
                    .addField("emailHash", String.class);

            // Reload the user's profile if logged in
            if(SPManager.loadBoolean("OAUTH_LOGGED_IN", false)) {
                // An upgrade from version 0 posts this event twice, since step 1 already posted
                // it.
                BelsatroApp.getBus().post(new GenericBelsatroLoadDataEvent<>(BelsatroLoadDataEnum.GET_USER_PROFILE));
            }
        }

    }
}
