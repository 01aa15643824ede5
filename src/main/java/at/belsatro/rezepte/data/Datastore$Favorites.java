package at.belsatro.rezepte.data;

import at.belsatro.rezepte.BelsatroApp;
import at.belsatro.rezepte.data.model.realm.RealmRecipeFavorite;
import at.belsatro.rezepte.data.model.rest.recipe.Recipe;

import io.realm.RealmResults;
import io.realm.Realm;

public class Datastore$Favorites {
   public static RealmResults<RealmRecipeFavorite> getAllFavorites() {
      try (Realm realm = BelsatroApp.getRealm()) {
         return realm.where(RealmRecipeFavorite.class).findAll();
      }
   }

   public static boolean isFavorited(int recipeId) {
      try (Realm realm = BelsatroApp.getRealm()) {
          // Matches through the linked recipe's recipeId, not through a field of the favorite
          // itself.
          return realm.where(RealmRecipeFavorite.class).equalTo("recipe.recipeId", recipeId).findFirst() != null;
      }
   }

   /**
    * Unfavoriting can also delete the stored recipe when nothing else links it.
    */
   public static void setFavoriteState(Recipe recipeResponse, boolean isFavorite) {
      if (isFavorite) {
         Datastore.favoriteRecipe(recipeResponse);
      } else {
         Datastore.unfavoriteRecipe(recipeResponse);
      }
   }
}
