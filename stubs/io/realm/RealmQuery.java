// Stand-in for the Realm database (its native library cannot load here): filters and sorts stored objects by field name.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

public class RealmQuery<E> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<String> fields = new ArrayList<>();
    private final List<Predicate<Object>> conditions = new ArrayList<>();
    private String sortField;
    private Sort sortOrder;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String field, String value) {
        return add(field, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> equalTo(String field, Boolean value) {
        return add(field, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> notEqualTo(String field, String value) {
        return add(field, v -> !Objects.equals(v, value));
    }

    public RealmQuery<E> sort(String field, Sort order) {
        sortField = field;
        sortOrder = order;
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, this);
    }

    public E findFirst() {
        List<E> found = run();
        return found.isEmpty() ? null : found.get(0);
    }

    private RealmQuery<E> add(String field, Predicate<Object> condition) {
        fields.add(field);
        conditions.add(condition);
        return this;
    }

    /** Current matches in insertion order, then stably sorted if asked. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    List<E> run() {
        realm.checkOpen();
        List<E> found = new ArrayList<>();
        outer:
        for (Object object : new ArrayList<>(realm.store)) {
            if (!clazz.isInstance(object)) continue;
            for (int i = 0; i < conditions.size(); i++) {
                if (!conditions.get(i).test(value(object, fields.get(i)))) continue outer;
            }
            found.add((E) object);
        }
        if (sortField != null) {
            Comparator<E> byField = Comparator.comparing(o -> (Comparable) value(o, sortField),
                    Comparator.nullsFirst(Comparator.naturalOrder()));
            found.sort(sortOrder == Sort.DESCENDING ? byField.reversed() : byField);
        }
        return found;
    }

    private static Object value(Object object, String name) {
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(object);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        // Dotted link paths are not followed, and an unknown name fails only when the query runs,
        // whereas Realm rejects it when the condition is added.
        throw new IllegalArgumentException("No field " + name + " in " + object.getClass().getName());
    }
}
