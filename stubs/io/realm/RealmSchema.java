package io.realm;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Realm's schema: the stored classes by name, as a migration reads and changes them. */
public class RealmSchema {
    final Map<String, RealmObjectSchema> classes = new HashMap<>();

    /** Returns null when no class has that name, as Realm does. */
    public RealmObjectSchema get(String className) {
        return classes.get(className);
    }

    public RealmObjectSchema rename(String oldClassName, String newClassName) {
        RealmObjectSchema schema = classes.remove(oldClassName);
        if (schema == null) {
            throw new IllegalArgumentException("Cannot rename a class that does not exist: " + oldClassName);
        }
        classes.put(newClassName, schema);
        return schema;
    }
}
