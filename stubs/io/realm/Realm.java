// Stand-in for the Realm database (its native library cannot load here): objects kept in memory per configuration name for the life of the process.
package io.realm;

import android.app.Application;
import android.content.Context;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm {
    private static final Map<String, List<Object>> STORES = new HashMap<>();
    private static Context application;
    final List<Object> store;
    private boolean closed;

    private Realm(List<Object> store) {
        this.store = store;
    }

    /** A new Application stands for a new process, so it starts with empty stores. */
    public static synchronized void init(Context context) {
        Context app = context instanceof Application ? context : context.getApplicationContext();
        if (app != application) {
            application = app;
            STORES.clear();
        }
    }

    public static synchronized Realm getInstance(RealmConfiguration configuration) {
        List<Object> store = STORES.get(configuration.getRealmFileName());
        if (store == null) {
            store = new ArrayList<>();
            STORES.put(configuration.getRealmFileName(), store);
        }
        return new Realm(store);
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    /**
     * No write transaction is needed here, unlike Realm, which throws IllegalStateException when
     * createObject or insert runs outside one.
     */
    public <E extends RealmObject> E createObject(Class<E> clazz) {
        try {
            E object = clazz.getConstructor().newInstance();
            store.add(object);
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void insert(RealmObject object) {
        store.add(copy(object));
    }

    /**
     * Copies any object field by field, one level deep, whereas Realm also copies linked objects
     * and rejects unmanaged ones.
     */
    public <E> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add(copy(object));
        }
        return copies;
    }

    public void beginTransaction() {
        checkOpen();
    }

    public void commitTransaction() {
    }

    /**
     * If execute throws, objects it added stay in the store, whereas Realm cancels the transaction
     * before rethrowing.
     */
    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        transaction.execute(this);
        commitTransaction();
    }

    public void close() {
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }

    /** As in Realm, a closed instance can no longer be read or written. */
    void checkOpen() {
        if (closed) throw new IllegalStateException("This Realm instance has already been closed");
    }

    void remove(Object object) {
        for (int i = 0; i < store.size(); i++) {
            if (store.get(i) == object) {
                store.remove(i);
                return;
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static <E> E copy(E object) {
        try {
            E copy = (E) object.getClass().getConstructor().newInstance();
            for (Class<?> c = object.getClass(); c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (Modifier.isStatic(f.getModifiers())) continue;
                    f.setAccessible(true);
                    f.set(copy, f.get(object));
                }
            }
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public interface Transaction {
        void execute(Realm realm);
    }
}
