package io.realm;

import java.util.ArrayList;

/** Stand-in for Realm's list field: a plain list; in a managed object its elements are rows. */
public class RealmList<E extends RealmModel> extends ArrayList<E> {

    public RealmList() {
    }

    /** Deletes every element from its Realm and empties the list; false when it was empty. */
    public boolean deleteAllFromRealm() {
        if (isEmpty()) {
            return false;
        }
        for (E element : new ArrayList<>(this)) {
            ((RealmObject) element).deleteFromRealm();
        }
        clear();
        return true;
    }
}
