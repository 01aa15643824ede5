package io.realm;

/** Stand-in for Realm's untyped Realm: only what the app's migration names; nothing makes one. */
public class DynamicRealm {

    public RealmSchema getSchema() {
        return null;
    }
}
