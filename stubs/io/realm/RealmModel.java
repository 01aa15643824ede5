package io.realm;

/** Stand-in for Realm's marker of model classes (the in-memory Realm of this folder). */
public interface RealmModel {
}
