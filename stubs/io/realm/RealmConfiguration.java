package io.realm;

/**
 * Stand-in for Realm's configuration (Realm's native core can't run here). It holds the schema
 * version and the migration, and the one in-memory store that every Realm of this configuration
 * shares for the life of the process. A new store starts at the configured schema version, so the
 * migration has no older store to run on.
 */
public class RealmConfiguration {
    private final long schemaVersion;
    private final RealmMigration migration;
    private RealmStore store;

    private RealmConfiguration(Builder builder) {
        this.schemaVersion = builder.schemaVersion;
        this.migration = builder.migration;
    }

    public long getSchemaVersion() {
        return schemaVersion;
    }

    public RealmMigration getMigration() {
        return migration;
    }

    synchronized RealmStore store() {
        if (store == null) {
            store = new RealmStore();
        }
        return store;
    }

    public static class Builder {
        private long schemaVersion;
        private RealmMigration migration;

        public Builder schemaVersion(long schemaVersion) {
            if (schemaVersion < 0) {
                throw new IllegalArgumentException("Realm schema version numbers must be 0 (zero) or higher. Yours was: " + schemaVersion);
            }
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder migration(RealmMigration migration) {
            if (migration == null) {
                throw new IllegalArgumentException("A non-null migration must be provided");
            }
            this.migration = migration;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
