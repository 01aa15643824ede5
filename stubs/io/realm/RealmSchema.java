package io.realm;

/** Stand-in for Realm's schema: only the calls the app's migration makes, with empty bodies. */
public class RealmSchema {

    public RealmObjectSchema get(String className) {
        return null;
    }

    public RealmObjectSchema rename(String oldClassName, String newClassName) {
        return null;
    }
}
