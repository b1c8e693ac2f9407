// Stand-in for the Realm database (its native library cannot load here): base class of stored objects.
package io.realm;

/**
 * Empty here, unlike Realm's RealmObject, which offers methods such as isValid, isManaged and
 * deleteFromRealm.
 */
public abstract class RealmObject {
}
