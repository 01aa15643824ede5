package io.realm;

/**
 * Stand-in for Realm's model base class. A managed object is itself the row of its store (no
 * proxy): it is managed from copyToRealm/createObject until deleteFromRealm.
 */
public abstract class RealmObject implements RealmModel {
    transient RealmStore realmStore;
    transient boolean realmDeleted;

    public final void deleteFromRealm() {
        realmStore.delete(this);
    }

    /** True for unmanaged objects, as in Realm; false once a managed object is deleted. */
    public final boolean isValid() {
        return realmStore == null || !realmDeleted;
    }

    public boolean isManaged() {
        return realmStore != null;
    }
}
