package io.realm;

/** Stand-in for Realm's schema of one class: only the calls the app's migration makes, with empty bodies. */
public class RealmObjectSchema {

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType) {
        return this;
    }

    public RealmObjectSchema removeField(String fieldName) {
        return this;
    }

    public boolean hasPrimaryKey() {
        return false;
    }

    public RealmObjectSchema addPrimaryKey(String fieldName) {
        return this;
    }
}
