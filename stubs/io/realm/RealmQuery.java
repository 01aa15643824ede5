package io.realm;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

/**
 * Stand-in for Realm's query: conditions on a field, or on a linked object's field written as
 * "link.field", over the rows of one class of the store.
 */
public class RealmQuery<E extends RealmModel> {
    final RealmStore store;
    private final Class<E> clazz;
    private final List<Predicate<Object>> conditions = new ArrayList<>();

    RealmQuery(RealmStore store, Class<E> clazz) {
        this.store = store;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return where(fieldName, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return where(fieldName, v -> compare(v, value) == 0);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return where(fieldName, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> between(String fieldName, long from, long to) {
        return where(fieldName, v -> v != null && compare(v, from) >= 0 && compare(v, to) <= 0);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, long value) {
        return where(fieldName, v -> v != null && compare(v, value) >= 0);
    }

    public E findFirst() {
        List<E> rows = run(null);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(this, null);
    }

    public RealmResults<E> findAllSorted(String fieldName) {
        return new RealmResults<>(this, fieldName);
    }

    /**
     * Neither the field name nor its type is checked here, so a wrong one throws only when rows
     * are tested, and not at all when the class has no rows; Realm's condition methods throw
     * IllegalArgumentException at once.
     */
    private RealmQuery<E> where(String fieldPath, Predicate<Object> test) {
        conditions.add(row -> test.test(value(row, fieldPath)));
        return this;
    }

    @SuppressWarnings("unchecked")
    List<E> run(String sortField) {
        List<E> result = new ArrayList<>();
        for (RealmObject row : store.rows(clazz)) {
            if (conditions.stream().allMatch(c -> c.test(row))) {
                result.add((E) row);
            }
        }
        if (sortField != null) {
            // ascending, nulls first, as Realm sorts
            result.sort(Comparator.comparing(row -> (Comparable<Object>) value(row, sortField), Comparator.nullsFirst(Comparator.naturalOrder())));
        }
        return result;
    }

    private static Object value(Object row, String fieldPath) {
        Object value = row;
        for (String name : fieldPath.split("\\.")) {
            if (value == null) {
                return null;
            }
            value = RealmStore.get(RealmStore.field(value.getClass(), name), value);
        }
        return value;
    }

    private static int compare(Object stored, Number value) {
        if (stored == null || value == null) {
            return stored == value ? 0 : -1;
        }
        return Double.compare(((Number) stored).doubleValue(), value.doubleValue());
    }
}
