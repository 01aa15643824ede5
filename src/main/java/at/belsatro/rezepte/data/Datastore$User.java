package at.belsatro.rezepte.data;

import at.belsatro.rezepte.BelsatroApp;
import at.belsatro.rezepte.data.model.rest.user.Profile;

import io.realm.Realm;

public class Datastore$User {
   /**
    * Only the first Profile is read; a single stored profile is expected.
    */
   public static Profile getProfile() {
      try (Realm realm = BelsatroApp.getRealm()){
         return realm.where(Profile.class).findFirst();
      }
   }

   public static void deleteProfile() {
      try (Realm realm = BelsatroApp.getRealm()) {
         Profile profile = getProfile();
         // Does nothing when no profile is stored.
         if (profile != null){
            realm.beginTransaction();
            profile.deleteFromRealm();
            realm.commitTransaction();
         }
      }
   }

   public static void setOrUpdateProfile(Profile profile) {
      try (Realm realm = BelsatroApp.getRealm()) {
         realm.executeTransaction(r -> {
            // Replaces the stored profile that has the same primary key, or inserts it.
            r.copyToRealmOrUpdate(profile);
         });
      }
   }
}
