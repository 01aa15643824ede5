package at.belsatro.rezepte.data;

import at.belsatro.rezepte.BelsatroApp;
import at.belsatro.rezepte.data.model.realm.RealmRecipeFavorite;
import at.belsatro.rezepte.data.model.realm.RealmRecipePlanner;
import at.belsatro.rezepte.data.model.rest.recipe.Book;
import at.belsatro.rezepte.data.model.rest.recipe.Recipe;

import com.crashlytics.android.Crashlytics;

import io.realm.Realm;

public class Datastore$Recipes {
   public static void save(Recipe recipe) {
      try (Realm realm = BelsatroApp.getRealm()) {
         // Inserts the recipe, or overwrites the stored one with the same primary key.
         realm.executeTransaction(realm1 -> realm1.copyToRealmOrUpdate(recipe));
      }
   }

   public static Recipe get(int recipeId) {
      try (Realm realm = BelsatroApp.getRealm()){
         return realm.where(Recipe.class).equalTo("recipeId", recipeId).findFirst();
      }
   }

   public static boolean hasRecipe(int recipeId) {
      return get(recipeId) != null;
   }

   /**
    * Only a valid object is copied out of Realm; anything else is returned unchanged.
    */
   public static Recipe detach(Recipe recipe) {
      if (recipe.isValid()) {
         try (Realm realm = BelsatroApp.getRealm()) {
            return realm.copyFromRealm(recipe);
         }
      }
      return recipe;
   }

   public static void deleteIfUnused(int recipeId) {
      try (Realm realm = BelsatroApp.getRealm()) {
         Recipe recipe = realm.where(Recipe.class).equalTo("recipeId", recipeId).findFirst();
         if (recipe != null) {
            // The recipe row is shared, so it is kept while any favorite or planner entry still
            // links it.
            boolean isWishlist = realm.where(RealmRecipeFavorite.class).equalTo("recipe.recipeId", recipe.getRecipeId()).findAll().size() > 0;
            boolean isPlanned = realm.where(RealmRecipePlanner.class).equalTo("recipe.recipeId", recipe.getRecipeId()).findAll().size() > 0;
            if (!isWishlist && !isPlanned && recipe.isValid()) {
               try {
                  // Deleting the recipe does not remove linked objects, so they go first; book
                  // images go before the books because their links are lost once the books are
                  // deleted.
                  realm.executeTransaction(realm1 -> {
                     recipe.getImage().deleteFromRealm();
                     for (Book book : recipe.getBooks()) {
                        book.getImage().deleteFromRealm();
                     }
                     recipe.getBooks().deleteAllFromRealm();
                     recipe.getIngredients().deleteAllFromRealm();
                     recipe.getIngredientGroups().deleteAllFromRealm();
                     recipe.deleteFromRealm();
                  });
               } catch (Exception e) {
                  // executeTransaction cancels the transaction before rethrowing, so nothing is
                  // half-deleted; the error is only logged and the recipe stays.
                  Crashlytics.logException(e);
               }
            }
         }
      }
   }
}
