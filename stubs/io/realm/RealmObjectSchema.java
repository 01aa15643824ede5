package io.realm;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Realm's schema of one class: its fields with their types and its primary key. */
public class RealmObjectSchema {
    final Map<String, Class<?>> fields = new HashMap<>();
    String primaryKey;

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType) {
        if (fields.containsKey(fieldName)) {
            throw new IllegalArgumentException("Field already exists: " + fieldName);
        }
        fields.put(fieldName, fieldType);
        return this;
    }

    public RealmObjectSchema removeField(String fieldName) {
        if (fields.remove(fieldName) == null) {
            throw new IllegalStateException(fieldName + " does not exist.");
        }
        if (fieldName.equals(primaryKey)) {
            primaryKey = null;
        }
        return this;
    }

    public boolean hasPrimaryKey() {
        return primaryKey != null;
    }

    public RealmObjectSchema addPrimaryKey(String fieldName) {
        if (!fields.containsKey(fieldName)) {
            throw new IllegalArgumentException("Field name doesn't exist on object: " + fieldName);
        }
        if (primaryKey != null) {
            throw new IllegalStateException("A primary key is already defined");
        }
        primaryKey = fieldName;
        return this;
    }
}
