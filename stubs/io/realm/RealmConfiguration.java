package io.realm;

/**
 * Stand-in for Realm's configuration (Realm's native core can't run here). It holds the one
 * in-memory store that every Realm of this configuration shares for the life of the process. The
 * schema version and the migration it is built with are not kept: a new store has no older schema
 * to migrate.
 */
public class RealmConfiguration {
    private RealmStore store;

    private RealmConfiguration() {
    }

    synchronized RealmStore store() {
        if (store == null) {
            store = new RealmStore();
        }
        return store;
    }

    public static class Builder {

        public Builder schemaVersion(long schemaVersion) {
            return this;
        }

        public Builder migration(RealmMigration migration) {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration();
        }
    }
}
