package io.realm;

import android.os.Handler;
import android.os.Looper;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Part of the Realm stand-in (not a Realm class): the rows of one RealmConfiguration, kept in
 * memory. A row is the model object itself; copies in and out go field by field through
 * reflection, linked objects and lists included. One write transaction at a time; cancelling it
 * restores which rows exist (field values set in it stay).
 */
final class RealmStore {
    private Map<Class<?>, List<RealmObject>> tables = new HashMap<>();
    private Map<Class<?>, List<RealmObject>> beforeTransaction;
    private final ReentrantLock writeLock = new ReentrantLock();
    private final List<Object[]> listeners = new ArrayList<>();
    /** Counts commits; results run their query again when it has moved. */
    volatile long version;

    void begin() {
        writeLock.lock();
        synchronized (this) {
            beforeTransaction = copy(tables);
        }
    }

    void commit() {
        List<Object[]> toNotify;
        synchronized (this) {
            beforeTransaction = null;
            version++;
            toNotify = new ArrayList<>(listeners);
        }
        writeLock.unlock();
        for (Object[] entry : toNotify) {
            deliver(entry);
        }
    }

    @SuppressWarnings("unchecked")
    private static void deliver(Object[] entry) {
        ((Handler) entry[2]).post(() -> ((RealmChangeListener<Object>) entry[1]).onChange(entry[0]));
    }

    void cancel() {
        synchronized (this) {
            for (List<RealmObject> rows : tables.values()) {
                for (RealmObject row : rows) {
                    row.realmDeleted = true;
                }
            }
            for (List<RealmObject> rows : beforeTransaction.values()) {
                for (RealmObject row : rows) {
                    row.realmDeleted = false;
                }
            }
            tables = beforeTransaction;
            beforeTransaction = null;
        }
        writeLock.unlock();
    }

    synchronized List<RealmObject> rows(Class<?> clazz) {
        List<RealmObject> rows = tables.get(clazz);
        return rows == null ? new ArrayList<>() : new ArrayList<>(rows);
    }

    private synchronized void add(RealmObject row) {
        row.realmStore = this;
        row.realmDeleted = false;
        tables.computeIfAbsent(row.getClass(), c -> new ArrayList<>()).add(row);
    }

    /**
     * Runs whether or not a write transaction is open, where Realm throws IllegalStateException
     * when a managed object is deleted outside one.
     */
    synchronized void delete(RealmObject row) {
        tables.get(row.getClass()).remove(row);
        row.realmDeleted = true;
    }

    synchronized void addListener(RealmResults<?> results, RealmChangeListener<?> listener) {
        listeners.add(new Object[]{results, listener, new Handler(Looper.myLooper())});
    }

    synchronized void removeListeners(RealmResults<?> results) {
        listeners.removeIf(entry -> entry[0] == results);
    }

    <E> E create(Class<E> clazz, Object primaryKeyValue) {
        // Neither an open write transaction nor a stored row with the same key is checked, so a
        // second row with that key can be added; Realm's createObject throws in both cases.
        RealmObject row = newInstance(clazz);
        Field key = primaryKey(clazz);
        if (key != null) {
            set(key, row, primaryKeyValue);
        }
        for (Field field : fields(clazz)) {
            if (field.getType() == RealmList.class) {
                set(field, row, new RealmList<>());
            }
        }
        add(row);
        return clazz.cast(row);
    }

    /** Copies an object into this store; an object whose primary key is stored updates that row. */
    @SuppressWarnings("unchecked")
    <E> E copyIn(E object, Map<Object, Object> copied) {
        RealmObject source = (RealmObject) object;
        if (source.realmStore == this && !source.realmDeleted) {
            return object;
        }
        if (copied.containsKey(object)) {
            return (E) copied.get(object);
        }
        Class<?> clazz = object.getClass();
        Field key = primaryKey(clazz);
        // A stored key updates that row in place, as Realm's copyToRealmOrUpdate does, whereas
        // Realm's copyToRealm throws on such a key.
        RealmObject row = key == null ? null : find(clazz, key, get(key, object));
        if (row == null) {
            row = newInstance(clazz);
            add(row);
        }
        copied.put(object, row);
        for (Field field : fields(clazz)) {
            Object value = get(field, object);
            if (value instanceof RealmObject) {
                value = copyIn(value, copied);
            } else if (field.getType() == RealmList.class) {
                RealmList<RealmModel> list = new RealmList<>();
                if (value != null) {
                    for (Object element : (List<?>) value) {
                        list.add((RealmModel) copyIn(element, copied));
                    }
                }
                value = list;
            }
            set(field, row, value);
        }
        return (E) row;
    }

    /** A detached deep copy of a row, as copyFromRealm gives. */
    @SuppressWarnings("unchecked")
    static <E> E copyOut(E row, Map<Object, Object> copied) {
        // Unmanaged and deleted objects are copied too, where Realm's copyFromRealm throws
        // IllegalArgumentException for them.
        if (row == null || copied.containsKey(row)) {
            return (E) copied.get(row);
        }
        RealmObject copy = newInstance(row.getClass());
        copied.put(row, copy);
        for (Field field : fields(row.getClass())) {
            Object value = get(field, row);
            if (value instanceof RealmObject) {
                value = copyOut(value, copied);
            } else if (value instanceof RealmList) {
                RealmList<RealmModel> list = new RealmList<>();
                for (Object element : (List<?>) value) {
                    list.add((RealmModel) copyOut(element, copied));
                }
                value = list;
            }
            set(field, copy, value);
        }
        return (E) copy;
    }

    private synchronized RealmObject find(Class<?> clazz, Field key, Object value) {
        for (RealmObject row : rows(clazz)) {
            Object stored = get(key, row);
            if (stored == null ? value == null : stored.equals(value)) {
                return row;
            }
        }
        return null;
    }

    static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    /** The stored fields of a model class: all but static and transient ones, up to RealmObject. */
    static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isTransient(field.getModifiers())) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    static Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + clazz.getSimpleName());
    }

    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static RealmObject newInstance(Class<?> clazz) {
        try {
            java.lang.reflect.Constructor<?> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return (RealmObject) constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Could not create an instance of " + clazz.getName(), e);
        }
    }

    private static Map<Class<?>, List<RealmObject>> copy(Map<Class<?>, List<RealmObject>> tables) {
        Map<Class<?>, List<RealmObject>> copy = new HashMap<>();
        tables.forEach((clazz, rows) -> copy.put(clazz, new ArrayList<>(rows)));
        return copy;
    }
}
