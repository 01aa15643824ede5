package io.realm;

/** Stand-in for Realm's migration hook: run by Realm.getInstance when a stored schema is older. */
public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
