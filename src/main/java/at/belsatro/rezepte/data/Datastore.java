/*
 * Static helpers read and write a Realm database holding favorites, a dated cooking planner,
 * cached recipes, shopping list entries and the user profile. Most methods open a Realm from
 * BelsatroApp.getRealm() in try-with-resources, so that instance is closed when the method
 * returns, and they change data only inside transactions. Favorites and planner entries link to
 * stored Recipe objects; unfavoriting calls Recipes.deleteIfUnused, which removes a recipe only
 * when neither kind of entry still refers to it. Several user actions first send a touch event
 * with a label and the recipe title to the tracker.
 */
package at.belsatro.rezepte.data;

import android.annotation.SuppressLint;

import at.belsatro.rezepte.BelsatroApp;
import at.belsatro.rezepte.data.model.realm.RealmRecipeFavorite;
import at.belsatro.rezepte.data.model.realm.RealmRecipePlanner;
import at.belsatro.rezepte.data.model.realm.RealmShoppingEntry;
import at.belsatro.rezepte.data.model.rest.recipe.Book;
import at.belsatro.rezepte.data.model.rest.recipe.Recipe;
import at.belsatro.rezepte.data.model.rest.user.Profile;
import at.belsatro.rezepte.ui.recipe.add.AddShoppinglistFragment$ShoppingEntry;

import com.crashlytics.android.Crashlytics;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.joda.time.DateTime;

@SuppressLint("NewApi")
public class Datastore {

   /**
    * Reuses an already stored Recipe with the same recipeId as the favorite's link when there is
    * one, and falls back to the passed object otherwise; copyToRealm then writes the favorite in
    * its own transaction.
    */
   static void favoriteRecipe(Recipe recipe) {
      BelsatroApp.getTracker().Gestures().add("Favorit hinzufügen " + recipe.getTitle()).sendTouch();
      try (Realm realm = BelsatroApp.getRealm()) {
         Recipe managedRecipe = realm.where(Recipe.class).equalTo("recipeId", recipe.getRecipeId()).findFirst();

         RealmRecipeFavorite favorite = new RealmRecipeFavorite();
         favorite.setRecipe(managedRecipe != null ? managedRecipe : recipe);

         realm.executeTransaction(transaction -> transaction.copyToRealm(favorite));
      }
   }

   /**
    * Removes the first favorite whose linked recipe has this recipeId, then lets
    * Recipes.deleteIfUnused drop the recipe if no favorite or planner entry still points at it.
    */
   static void unfavoriteRecipe(Recipe recipe) {
      BelsatroApp.getTracker().Gestures().add("Favorit löschen " + recipe.getTitle()).sendTouch();
      try (Realm realm = BelsatroApp.getRealm()) {
         RealmRecipeFavorite favorite = realm.where(RealmRecipeFavorite.class).equalTo("recipe.recipeId", recipe.getRecipeId()).findFirst();
         realm.executeTransaction(transaction -> favorite.deleteFromRealm());

         Recipes.deleteIfUnused(recipe.getRecipeId());
      }
   }

   public static class Favorites {
      public static RealmResults<RealmRecipeFavorite> getAllFavorites() {
         try (Realm realm = BelsatroApp.getRealm()) {
            return realm.where(RealmRecipeFavorite.class).findAll();
         }
      }

      /**
       * Matches through the favorite's recipe link, so a stored recipe with no favorite gives
       * false.
       */
      public static boolean isFavorited(int recipeId) {
         try (Realm realm = BelsatroApp.getRealm()) {
             return realm.where(RealmRecipeFavorite.class).equalTo("recipe.recipeId", recipeId).findFirst() != null;
         }
      }

      /**
       * Lets callers toggle the state with one call; true routes to favoriteRecipe and false to
       * unfavoriteRecipe.
       */
      public static void setFavoriteState(Recipe recipeResponse, boolean isFavorite) {
         if (isFavorite) {
            Datastore.favoriteRecipe(recipeResponse);
         } else {
            Datastore.unfavoriteRecipe(recipeResponse);
         }
      }
   }

   public static class Planner {
      /**
       * Counts entries on the calendar day of date in date's own time zone; the time of day in
       * date is ignored.
       */
      public static boolean hasItemsAtDay(DateTime date) {
         try (Realm realm = BelsatroApp.getRealm()) {
            // Realm's between is inclusive at both ends, so the range ends a millisecond before the
            // next day starts; entries dated at that next midnight belong to the next day.
            RealmResults<RealmRecipePlanner> plannerAsync = realm.where(RealmRecipePlanner.class).between("date", date.withTimeAtStartOfDay().getMillis(), date.plusDays(1).withTimeAtStartOfDay().minusMillis(1).getMillis()).findAll();
            return plannerAsync.size() > 0;
         }
      }

      /**
       * Uses the same day range as hasItemsAtDay: for a date of 14:30 it spans 00:00:00.000 to
       * 23:59:59.999 of that day.
       */
      public static List<RealmRecipePlanner> getItemsForDay(DateTime date) {
         try (Realm realm = BelsatroApp.getRealm()) {
            return realm.where(RealmRecipePlanner.class).between("date", date.withTimeAtStartOfDay().getMillis(), date.plusDays(1).withTimeAtStartOfDay().minusMillis(1).getMillis()).findAll();
         }
      }

      /**
       * The id is the string primary key that addToPlanner fills with a random UUID; returns null
       * when none matches.
       */
      public static RealmRecipePlanner getById(String id) {
         try (Realm realm = BelsatroApp.getRealm()) {
            return realm.where(RealmRecipePlanner.class).equalTo("id", id).findFirst();
         }
      }

      /**
       * The lower bound is the start of today, so an entry dated earlier today still counts as
       * planned in the future.
       */
      public static boolean isPlannedInFuture(int recipeId) {
         try (Realm realm = BelsatroApp.getRealm()) {
            RealmRecipePlanner item = realm.where(RealmRecipePlanner.class).equalTo("recipe.recipeId", recipeId).greaterThanOrEqualTo("date", DateTime.now().withTimeAtStartOfDay().getMillis()).findFirst();
            return item != null;
         }
      }

      /**
       * copyToRealmOrUpdate inserts the entry, or overwrites the stored one that has the same
       * primary key.
       */
      public static void add(RealmRecipePlanner recipePlanner) {
         try (Realm realm = BelsatroApp.getRealm()) {
            realm.executeTransaction(transaction -> transaction.copyToRealmOrUpdate(recipePlanner));
         }
      }

      /**
       * The entry must be a managed object, since it is deleted directly with deleteFromRealm.
       */
      public static void remove(RealmRecipePlanner recipePlanner) {
         try (Realm realm = BelsatroApp.getRealm()) {
            realm.executeTransaction(transaction -> recipePlanner.deleteFromRealm());
         }
      }

      /**
       * Resolves the id through getById first, which returns null when no entry has that id.
       */
      public static void remove(String id) {
         remove(getById(id));
      }

      /**
       * Stores or updates the recipe and creates a planner entry keyed by a fresh UUID in one
       * transaction, so the recipe and its entry are written together. The date is kept as epoch
       * millis of dateTime including its time of day, and type is stored as given.
       */
      public static RealmRecipePlanner addToPlanner(Recipe recipe, DateTime dateTime, int type) {
         BelsatroApp.getTracker().Gestures().add("Kochplan hinzufügen " + recipe.getTitle()).sendTouch();
         try (Realm realm = BelsatroApp.getRealm()) {
            String randomId = UUID.randomUUID().toString();

            realm.executeTransaction(transaction -> {
               Recipe managedRecipe = realm.copyToRealmOrUpdate(recipe);
               RealmRecipePlanner planner = realm.createObject(RealmRecipePlanner.class, randomId);
               planner.setRecipe(managedRecipe);
               planner.setDate(dateTime.getMillis());
               planner.setType(type);
            });

            // The object created inside the lambda is not kept, so the new entry is fetched again
            // by the UUID it was created with.
            return realm.where(RealmRecipePlanner.class).equalTo("id", randomId).findFirst();
         }
      }

      public static RealmRecipePlanner moveInPlanner(RealmRecipePlanner plan, DateTime newDate, int newType) {
         return moveInPlanner(plan, newDate.getMillis(), newType);
      }

      /**
       * The plan must be managed; its date and type are changed in place inside a transaction and
       * the same object is returned.
       */
      public static RealmRecipePlanner moveInPlanner(RealmRecipePlanner plan, long newDate, int newType) {
         BelsatroApp.getTracker().Gestures().add("Kochplan verschieben " + plan.getRecipe().getTitle()).sendTouch();
         try (Realm realm = BelsatroApp.getRealm()) {
            realm.executeTransaction(transaction -> {
               plan.setDate(newDate);
               plan.setType(newType);
            });
            return plan;
         }
      }
   }

   public static class Recipes {
      /**
       * Inserts the recipe or replaces the stored one with the same primary key.
       */
      public static void save(Recipe recipe) {
         try (Realm realm = BelsatroApp.getRealm()) {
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
       * When recipe.isValid() is true, copyFromRealm returns a standalone copy that can be read
       * and changed outside a transaction; otherwise the object is returned unchanged.
       */
      public static Recipe detach(Recipe recipe) {
         if (recipe.isValid()) {
            try (Realm realm = BelsatroApp.getRealm()) {
               return realm.copyFromRealm(recipe);
            }
         }
         return recipe;
      }

      /**
       * Deletes the recipe only when no favorite and no planner entry refers to its recipeId.
       * Realm does not delete linked objects along with their owner, so the recipe image, each
       * book's image, the books, the ingredients and the ingredient groups are removed first. The
       * recipe itself goes last because its lists are read through it.
       */
      public static void deleteIfUnused(int recipeId) {
         try (Realm realm = BelsatroApp.getRealm()) {
            Recipe recipe = realm.where(Recipe.class).equalTo("recipeId", recipeId).findFirst();
            if (recipe != null) {
               boolean isWishlist = realm.where(RealmRecipeFavorite.class).equalTo("recipe.recipeId", recipe.getRecipeId()).findAll().size() > 0;
               boolean isPlanned = realm.where(RealmRecipePlanner.class).equalTo("recipe.recipeId", recipe.getRecipeId()).findAll().size() > 0;
               if (!isWishlist && !isPlanned && recipe.isValid()) {
                  try {
                     realm.executeTransaction(realm1 -> {
                        recipe.getImage().deleteFromRealm();
                        // Book images are deleted while iterating the list, before the books
                        // themselves are removed by deleteAllFromRealm.
                        for (Book book : recipe.getBooks()) {
                           book.getImage().deleteFromRealm();
                        }
                        recipe.getBooks().deleteAllFromRealm();
                        recipe.getIngredients().deleteAllFromRealm();
                        recipe.getIngredientGroups().deleteAllFromRealm();
                        recipe.deleteFromRealm();
                     });
                  } catch (Exception e) {
                     // executeTransaction cancels the transaction when the lambda throws, so on
                     // failure nothing is deleted; the exception is logged and not rethrown.
                     Crashlytics.logException(e);
                  }
               }
            }
         }
      }
   }

   public static class Shoppinglist {
      /**
       * Managed entries can only be changed inside a write transaction, hence the wrapper around
       * the setter.
       */
      public static void setDone(RealmShoppingEntry entry, boolean isDone) {
         try (Realm realm = BelsatroApp.getRealm()) {
            realm.executeTransaction(r -> entry.setIsDone(isDone));
         }
      }

      public static void setTitle(RealmShoppingEntry entry, String title) {
         try (Realm realm = BelsatroApp.getRealm()) {
            realm.executeTransaction(transaction -> entry.setTitle(title));
         }
      }

      /**
       * Renumbers entries in list order, undone ones first and then done ones: with 3 undone and 2
       * done, positions become 0, 1, 2 and then 3, 4. Both loops run in one transaction.
       */
      public static void initEntryPositions(List<RealmShoppingEntry> unDoneEntries, List<RealmShoppingEntry> doneEntries) {
         try (Realm realm = BelsatroApp.getRealm()) {
            realm.executeTransaction(r -> {
               for (int i = 0; i < unDoneEntries.size(); i++) {
                  unDoneEntries.get(i).setPosition(i);
               }

               int unDoneSize = unDoneEntries.size();
               for (int j = 0; j < doneEntries.size(); j++) {
                  doneEntries.get(j).setPosition(unDoneSize + j);
               }
            });
         }
      }

      /**
       * Entries with the given done flag come back in ascending position order.
       */
      public static List<RealmShoppingEntry> findAllWithDone(boolean done) {
         try (Realm realm = BelsatroApp.getRealm()) {
            return realm.where(RealmShoppingEntry.class).equalTo("isDone", done).findAllSorted("position");
         }
      }

      /**
       * Each entry is copied out before it is deleted, so the caller gets plain copies of the
       * removed entries, which addAll(List) can insert again.
       */
      public static List<RealmShoppingEntry> detachAndRemove(List<RealmShoppingEntry> shoppingEntries) {
         try (Realm realm = BelsatroApp.getRealm()) {
            final List<RealmShoppingEntry> detachedEntries = new ArrayList<>(shoppingEntries.size());
            realm.executeTransaction(r -> {
               for (RealmShoppingEntry entry : shoppingEntries) {
                  detachedEntries.add(r.copyFromRealm(entry));
                  entry.deleteFromRealm();
               }
            });
            return detachedEntries;
         }
      }

      /**
       * The copy is taken before the delete, because a deleted object can no longer be read.
       */
      public static RealmShoppingEntry detachAndRemove(RealmShoppingEntry shoppingEntry) {
         try (Realm realm = BelsatroApp.getRealm()) {
            final RealmShoppingEntry detachedEntry = realm.copyFromRealm(shoppingEntry);
            realm.executeTransaction(r -> shoppingEntry.deleteFromRealm());
            return detachedEntry;
         }
      }

      /**
       * copyToRealm inserts each entry as a new object; the managed objects are returned in input
       * order.
       */
      public static List<RealmShoppingEntry> addAll(List<RealmShoppingEntry> shoppingEntries) {
         try (Realm realm = BelsatroApp.getRealm()) {
            final List<RealmShoppingEntry> managedEntries = new ArrayList<>(shoppingEntries.size());
            realm.executeTransaction(r -> {
               for (RealmShoppingEntry entry : shoppingEntries) {
                  managedEntries.add(r.copyToRealm(entry));
               }
            });
            return managedEntries;
         }
      }

      /**
       * Same as addAll(List) for a single entry, with an explicit begin and commit instead of
       * executeTransaction.
       */
      public static RealmShoppingEntry add(RealmShoppingEntry shoppingEntry) {
         try (Realm realm = BelsatroApp.getRealm()) {
            realm.beginTransaction();
            RealmShoppingEntry managedEntry = realm.copyToRealm(shoppingEntry);
            realm.commitTransaction();
            return managedEntry;
         }
      }

      /**
       * Entries that are no longer valid, such as ones already deleted, are skipped rather than
       * deleted again.
       */
      public static void deleteShoppingEntries(List<RealmShoppingEntry> shoppingEntries) {
         try (Realm realm = BelsatroApp.getRealm()) {
            realm.executeTransaction(r -> {
               for (RealmShoppingEntry entry : shoppingEntries) {
                  if (entry.isValid()) {
                     entry.deleteFromRealm();
                  }
               }
            });
         }
      }

      /**
       * Returns the smallest stored position, the first after the ascending sort, or 0 when the
       * list is empty.
       */
      private static int getRealmShoppingEntriesStartPosition(Realm realm) {
         RealmResults<RealmShoppingEntry> shoppingEntryResults = realm.where(RealmShoppingEntry.class).findAllSorted("position");
         return !shoppingEntryResults.isEmpty() ? shoppingEntryResults.get(0).getPosition() : 0;
      }

      /**
       * New entries are placed in front of all existing ones: if the lowest current position is 0
       * and 3 entries are added, the start is 0 - 3 = -3, so they get -3, -2 and -1. Positions can
       * therefore go below zero. Each new entry starts as not done, and the recipe is only used
       * for the tracker label.
       */
      public static List<RealmShoppingEntry> addAll(Recipe recipe, List<AddShoppinglistFragment$ShoppingEntry> toAdd) {
         BelsatroApp.getTracker().Gestures().add("Einkaufsliste hinzufügen " + recipe.getTitle()).sendTouch();
         try (Realm realm = BelsatroApp.getRealm()) {
            final ArrayList<RealmShoppingEntry> managedEntries = new ArrayList<>();
            realm.executeTransaction(r -> {
               int position = getRealmShoppingEntriesStartPosition(r) - toAdd.size();
               for (AddShoppinglistFragment$ShoppingEntry entry : toAdd) {
                  RealmShoppingEntry realmEntry = r.createObject(RealmShoppingEntry.class);
                  realmEntry.setTitle(entry.getEntry());
                  realmEntry.setIsDone(false);
                  realmEntry.setPosition(position);
                  managedEntries.add(realmEntry);
                  position++;
               }
            });
            return managedEntries;
         }
      }
   }

   public static class User {
      /**
       * Returns the first stored Profile, or null when none is stored.
       */
      public static Profile getProfile() {
         try (Realm realm = BelsatroApp.getRealm()){
            return realm.where(Profile.class).findFirst();
         }
      }

      /**
       * Does nothing when no profile is stored; the profile found by getProfile is deleted in a
       * transaction on this method's Realm.
       */
      public static void deleteProfile() {
         try (Realm realm = BelsatroApp.getRealm()) {
            Profile profile = getProfile();
            if (profile != null){
               realm.beginTransaction();
               profile.deleteFromRealm();
               realm.commitTransaction();
            }
         }
      }

      /**
       * copyToRealmOrUpdate inserts the profile, or replaces the stored one with the same primary
       * key.
       */
      public static void setOrUpdateProfile(Profile profile) {
         try (Realm realm = BelsatroApp.getRealm()) {
            realm.executeTransaction(r -> {
               r.copyToRealmOrUpdate(profile);
            });
         }
      }
   }
}
