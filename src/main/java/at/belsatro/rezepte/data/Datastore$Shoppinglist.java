package at.belsatro.rezepte.data;

import at.belsatro.rezepte.BelsatroApp;
import at.belsatro.rezepte.data.model.realm.RealmShoppingEntry;
import at.belsatro.rezepte.data.model.rest.recipe.Recipe;
import at.belsatro.rezepte.ui.recipe.add.AddShoppinglistFragment$ShoppingEntry;

import io.realm.RealmResults;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class Datastore$Shoppinglist {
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
    * Undone entries get positions from 0 and done entries follow them; e.g. 3 undone and 2 done
    * give 0,1,2 and 3,4.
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

   public static List<RealmShoppingEntry> findAllWithDone(boolean done) {
      try (Realm realm = BelsatroApp.getRealm()) {
         // Sorted by position, so the list order matches the order set by initEntryPositions and
         // addAll.
         return realm.where(RealmShoppingEntry.class).equalTo("isDone", done).findAllSorted("position");
      }
   }

   public static List<RealmShoppingEntry> detachAndRemove(List<RealmShoppingEntry> shoppingEntries) {
      try (Realm realm = BelsatroApp.getRealm()) {
         final List<RealmShoppingEntry> detachedEntries = new ArrayList<>(shoppingEntries.size());
         realm.executeTransaction(r -> {
            for (RealmShoppingEntry entry : shoppingEntries) {
               // The copy is taken before deleting, because a deleted object can no longer be
               // read.
               detachedEntries.add(r.copyFromRealm(entry));
               entry.deleteFromRealm();
            }
         });
         return detachedEntries;
      }
   }

   public static RealmShoppingEntry detachAndRemove(RealmShoppingEntry shoppingEntry) {
      try (Realm realm = BelsatroApp.getRealm()) {
         // Copied before the delete transaction, so the returned entry outlives the deleted row.
         final RealmShoppingEntry detachedEntry = realm.copyFromRealm(shoppingEntry);
         realm.executeTransaction(r -> shoppingEntry.deleteFromRealm());
         return detachedEntry;
      }
   }

   public static List<RealmShoppingEntry> addAll(List<RealmShoppingEntry> shoppingEntries) {
      try (Realm realm = BelsatroApp.getRealm()) {
         final List<RealmShoppingEntry> managedEntries = new ArrayList<>(shoppingEntries.size());
         realm.executeTransaction(r -> {
            for (RealmShoppingEntry entry : shoppingEntries) {
               // The managed copies, not the passed objects, are returned so callers can change
               // them later in transactions.
               managedEntries.add(r.copyToRealm(entry));
            }
         });
         return managedEntries;
      }
   }

   public static RealmShoppingEntry add(RealmShoppingEntry shoppingEntry) {
      try (Realm realm = BelsatroApp.getRealm()) {
         realm.beginTransaction();
         RealmShoppingEntry managedEntry = realm.copyToRealm(shoppingEntry);
         realm.commitTransaction();
         return managedEntry;
      }
   }

   public static void deleteShoppingEntries(List<RealmShoppingEntry> shoppingEntries) {
      try (Realm realm = BelsatroApp.getRealm()) {
         realm.executeTransaction(r -> {
            for (RealmShoppingEntry entry : shoppingEntries) {
               // Skips entries that are already deleted, so stale or repeated entries in the list
               // do not throw.
               if (entry.isValid()) {
                  entry.deleteFromRealm();
               }
            }
         });
      }
   }

   /**
    * Returns the smallest stored position, or 0 when the list is empty.
    */
   private static int getRealmShoppingEntriesStartPosition(Realm realm) {
      RealmResults<RealmShoppingEntry> shoppingEntryResults = realm.where(RealmShoppingEntry.class).findAllSorted("position");
      return !shoppingEntryResults.isEmpty() ? shoppingEntryResults.get(0).getPosition() : 0;
   }

   public static List<RealmShoppingEntry> addAll(Recipe recipe, List<AddShoppinglistFragment$ShoppingEntry> toAdd) {
      BelsatroApp.getTracker().c().a("Einkaufsliste hinzufügen " + recipe.getTitle()).a();
      try (Realm realm = BelsatroApp.getRealm()) {
         final ArrayList<RealmShoppingEntry> managedEntries = new ArrayList<>();
         realm.executeTransaction(r -> {
            // New entries go directly before the current first entry, so they show at the top;
            // e.g. a smallest position of 0 and 3 new entries give -3,-2,-1. Positions may
            // therefore be negative.
            int position = getRealmShoppingEntriesStartPosition(r) - toAdd.size();
            for (AddShoppinglistFragment$ShoppingEntry entry : toAdd) {
               RealmShoppingEntry realmEntry = r.createObject(RealmShoppingEntry.class);
               realmEntry.setTitle(entry.getEntry());
               // New entries always start not done.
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
