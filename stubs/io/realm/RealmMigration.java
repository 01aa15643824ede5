package io.realm;

/** Stand-in for Realm's migration interface: the app's migration class implements it; nothing runs it. */
public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
