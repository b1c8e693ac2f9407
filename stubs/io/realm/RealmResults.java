// Stand-in for the Realm database (its native library cannot load here): a live list that re-runs its query on each access.
package io.realm;

import java.util.AbstractList;
import java.util.Iterator;

public class RealmResults<E> extends AbstractList<E> {
    private final Realm realm;
    private final RealmQuery<E> query;

    RealmResults(Realm realm, RealmQuery<E> query) {
        this.realm = realm;
        this.query = query;
    }

    @Override
    public E get(int index) {
        return query.run().get(index);
    }

    @Override
    public int size() {
        return query.run().size();
    }

    @Override
    public int indexOf(Object o) {
        return query.run().indexOf(o);
    }

    @Override
    public boolean contains(Object o) {
        return query.run().contains(o);
    }

    @Override
    public Iterator<E> iterator() {
        return query.run().iterator();
    }

    /**
     * Unlike Realm, which throws outside a write transaction, this stub removes the object without
     * checking for one.
     */
    public void deleteFromRealm(int index) {
        realm.remove(get(index));
    }
}
