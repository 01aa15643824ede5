package io.realm;

/** Stand-in for Realm's untyped Realm: here it only hands the schema to a migration. */
public class DynamicRealm {
    private final RealmSchema schema;

    DynamicRealm(RealmSchema schema) {
        this.schema = schema;
    }

    public RealmSchema getSchema() {
        return schema;
    }
}
