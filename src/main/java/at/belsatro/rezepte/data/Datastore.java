package at.belsatro.rezepte.data;

import android.annotation.SuppressLint;

import at.belsatro.rezepte.BelsatroApp;
import at.belsatro.rezepte.data.model.realm.RealmRecipeFavorite;
import at.belsatro.rezepte.data.model.rest.recipe.Recipe;

import io.realm.Realm;

/**
 * Each nested type in this package opens its own Realm with try-with-resources, so every call
 * closes that instance before returning.
 */
@SuppressLint("NewApi")
public class Datastore {

   static void favoriteRecipe(Recipe recipe) {
      BelsatroApp.getTracker().c().a("Favorit hinzufügen " + recipe.getTitle()).a();
      try (Realm realm = BelsatroApp.getRealm()) {
         // Reuses the stored Recipe with the same recipeId, so the favorite links to that row
         // instead of copying the passed recipe in again.
         Recipe managedRecipe = realm.where(Recipe.class).equalTo("recipeId", recipe.getRecipeId()).findFirst();

         RealmRecipeFavorite favorite = new RealmRecipeFavorite();
         favorite.setRecipe(managedRecipe != null ? managedRecipe : recipe);

         realm.executeTransaction(transaction -> transaction.copyToRealm(favorite));
      }
   }

   static void unfavoriteRecipe(Recipe recipe) {
      BelsatroApp.getTracker().c().a("Favorit löschen " + recipe.getTitle()).a();
      try (Realm realm = BelsatroApp.getRealm()) {
         RealmRecipeFavorite favorite = realm.where(RealmRecipeFavorite.class).equalTo("recipe.recipeId", recipe.getRecipeId()).findFirst();
         realm.executeTransaction(transaction -> favorite.deleteFromRealm());

         // Runs after the favorite's deletion is committed; otherwise that favorite would still
         // count as a use and the recipe row would be kept.
         Datastore$Recipes.deleteIfUnused(recipe.getRecipeId());
      }
   }
}
