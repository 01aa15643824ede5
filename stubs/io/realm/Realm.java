/*
 * Every Realm forwards its queries, transactions and copies to its configuration's shared store,
 * so all instances of one configuration see the same data.
 */
package io.realm;

import java.io.Closeable;
import java.util.IdentityHashMap;

/**
 * Stand-in for Realm (its native core is built for Android devices only): one instance on the
 * in-memory store of its configuration. Writes go in transactions (not checked here); objects and
 * results taken from an instance stay readable after it is closed.
 */
public class Realm implements Closeable {
    private final RealmStore store;
    private boolean closed;
    private boolean inTransaction;

    private Realm(RealmStore store) {
        this.store = store;
    }

    /**
     * Unlike Realm, which reuses one counted instance per thread and configuration, each call here
     * makes a new instance.
     */
    public static Realm getInstance(RealmConfiguration configuration) {
        return new Realm(configuration.store());
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(store, clazz);
    }

    public void executeTransaction(Transaction transaction) {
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
        store.begin();
        inTransaction = true;
    }

    public void commitTransaction() {
        inTransaction = false;
        store.commit();
    }

    public void cancelTransaction() {
        inTransaction = false;
        store.cancel();
    }

    public <E extends RealmModel> E copyToRealm(E object) {
        return store.copyIn(object, new IdentityHashMap<>());
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        return store.copyIn(object, new IdentityHashMap<>());
    }

    public <E extends RealmModel> E createObject(Class<E> clazz) {
        return store.create(clazz, null);
    }

    public <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKeyValue) {
        return store.create(clazz, primaryKeyValue);
    }

    public <E extends RealmModel> E copyFromRealm(E realmObject) {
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

    public interface Transaction {
        void execute(Realm realm);
    }
}
