package io.realm;

import java.util.AbstractList;
import java.util.List;

/**
 * Stand-in for Realm's live query results: the query runs again on first read after each commit,
 * so the list follows the store, also after its Realm instance is closed.
 */
public class RealmResults<E extends RealmModel> extends AbstractList<E> {
    private final RealmQuery<E> query;
    private final String sortField;
    private List<E> rows;
    private long version = -1;

    RealmResults(RealmQuery<E> query, String sortField) {
        this.query = query;
        this.sortField = sortField;
        rows();
    }

    private List<E> rows() {
        long current = query.store.version;
        if (current != version) {
            rows = query.run(sortField);
            version = current;
        }
        return rows;
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        query.store.addListener(this, listener);
    }

    public void removeAllChangeListeners() {
        query.store.removeListeners(this);
    }
}
