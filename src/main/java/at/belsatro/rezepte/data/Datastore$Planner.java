package at.belsatro.rezepte.data;

import at.belsatro.rezepte.BelsatroApp;
import at.belsatro.rezepte.data.model.realm.RealmRecipePlanner;
import at.belsatro.rezepte.data.model.rest.recipe.Recipe;

import io.realm.RealmResults;
import io.realm.Realm;

import java.util.List;
import java.util.UUID;

import org.joda.time.DateTime;

public class Datastore$Planner {
   public static boolean hasItemsAtDay(DateTime date) {
      try (Realm realm = BelsatroApp.getRealm()) {
         // Realm's between is inclusive at both ends, so entries dated exactly on either bound
         // count.
         RealmResults<RealmRecipePlanner> plannerAsync = realm.where(RealmRecipePlanner.class).between("date", date.n_().getMillis(), date.b(1).n_().m_().getMillis()).findAll();
         return plannerAsync.size() > 0;
      }
   }

   public static List<RealmRecipePlanner> getItemsForDay(DateTime date) {
      try (Realm realm = BelsatroApp.getRealm()) {
         // Uses the same range as hasItemsAtDay; keep the two in step so a day reported as having
         // items also lists them.
         return realm.where(RealmRecipePlanner.class).between("date", date.n_().getMillis(), date.b(1).n_().m_().getMillis()).findAll();
      }
   }

   public static RealmRecipePlanner getById(String id) {
      try (Realm realm = BelsatroApp.getRealm()) {
         return realm.where(RealmRecipePlanner.class).equalTo("id", id).findFirst();
      }
   }

   public static boolean isPlannedInFuture(int recipeId) {
      try (Realm realm = BelsatroApp.getRealm()) {
         RealmRecipePlanner item = realm.where(RealmRecipePlanner.class).equalTo("recipe.recipeId", recipeId).a("date", DateTime.a().n_().getMillis()).findFirst();
         return item != null;
      }
   }

   public static void add(RealmRecipePlanner recipePlanner) {
      try (Realm realm = BelsatroApp.getRealm()) {
         // copyToRealmOrUpdate overwrites an existing entry with the same primary key instead of
         // adding a second one.
         realm.executeTransaction(transaction -> transaction.copyToRealmOrUpdate(recipePlanner));
      }
   }

   public static void remove(RealmRecipePlanner recipePlanner) {
      try (Realm realm = BelsatroApp.getRealm()) {
         realm.executeTransaction(transaction -> recipePlanner.deleteFromRealm());
      }
   }

   public static void remove(String id) {
      remove(getById(id));
   }

   public static RealmRecipePlanner addToPlanner(Recipe recipe, DateTime dateTime, int type) {
      BelsatroApp.getTracker().c().a("Kochplan hinzufügen " + recipe.getTitle()).a();
      try (Realm realm = BelsatroApp.getRealm()) {
         // A fresh UUID is the primary key given to createObject and is reused below to look the
         // new entry up.
         String randomId = UUID.randomUUID().toString();

         realm.executeTransaction(transaction -> {
            // The recipe is stored or updated first so the planner entry links to a managed row.
            Recipe managedRecipe = realm.copyToRealmOrUpdate(recipe);
            RealmRecipePlanner planner = realm.createObject(RealmRecipePlanner.class, randomId);
            planner.setRecipe(managedRecipe);
            planner.setDate(dateTime.getMillis());
            planner.setType(type);
         });

         // The object created inside the lambda is not reachable here, so it is fetched again by
         // its id.
         return realm.where(RealmRecipePlanner.class).equalTo("id", randomId).findFirst();
      }
   }

   public static RealmRecipePlanner moveInPlanner(RealmRecipePlanner plan, DateTime newDate, int newType) {
      return moveInPlanner(plan, newDate.getMillis(), newType);
   }

   /**
    * plan must be a managed object; its setters only work inside a write transaction, and the same
    * instance is returned.
    */
   public static RealmRecipePlanner moveInPlanner(RealmRecipePlanner plan, long newDate, int newType) {
      BelsatroApp.getTracker().c().a("Kochplan verschieben " + plan.getRecipe().getTitle()).a();
      try (Realm realm = BelsatroApp.getRealm()) {
         realm.executeTransaction(transaction -> {
            plan.setDate(newDate);
            plan.setType(newType);
         });
         return plan;
      }
   }
}
