package io.realm;

/** Stand-in for Realm's change listener: called on the registering thread after each commit. */
public interface RealmChangeListener<T> {
    void onChange(T element);
}
