package io.realm;

import java.io.Closeable;
import java.util.IdentityHashMap;

/**
 * Stand-in for Realm (its native core is built for Android devices only): one instance on the
 * in-memory store of its configuration. Writes need a transaction; objects and results taken from
 * an instance stay readable after it is closed.
 */
public class Realm implements Closeable {
    private final RealmStore store;
    private boolean closed;
    private boolean inTransaction;

    private Realm(RealmStore store) {
        this.store = store;
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        return new Realm(configuration.store());
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(store, clazz);
    }

    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (Throwable e) {
            if (inTransaction) {
                cancelTransaction();
            }
            throw e;
        }
    }

    public void beginTransaction() {
        checkOpen();
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        store.begin();
        inTransaction = true;
    }

    public void commitTransaction() {
        checkInTransaction();
        inTransaction = false;
        store.commit();
    }

    public void cancelTransaction() {
        checkInTransaction();
        inTransaction = false;
        store.cancel();
    }

    public <E extends RealmModel> E copyToRealm(E object) {
        checkWrite(object);
        return store.copyIn(object, false, new IdentityHashMap<>());
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkWrite(object);
        if (RealmStore.primaryKey(object.getClass()) == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
        }
        return store.copyIn(object, true, new IdentityHashMap<>());
    }

    public <E extends RealmModel> E createObject(Class<E> clazz) {
        checkWrite(clazz);
        return store.create(clazz, null);
    }

    public <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKeyValue) {
        checkWrite(clazz);
        if (RealmStore.primaryKey(clazz) == null) {
            throw new IllegalStateException(clazz.getSimpleName() + " has no primary key defined");
        }
        return store.create(clazz, primaryKeyValue);
    }

    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        checkOpen();
        if (!(realmObject instanceof RealmObject) || !((RealmObject) realmObject).isManaged() || !((RealmObject) realmObject).isValid()) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
        return RealmStore.copyOut(realmObject, new IdentityHashMap<>());
    }

    public boolean isClosed() {
        return closed;
    }

    @Override
    public void close() {
        if (inTransaction) {
            cancelTransaction();
        }
        closed = true;
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    private void checkInTransaction() {
        checkOpen();
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    private void checkWrite(Object objectOrClass) {
        checkOpen();
        if (objectOrClass == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        if (!store.inTransaction()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    public interface Transaction {
        void execute(Realm realm);
    }
}
