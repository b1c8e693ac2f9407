// Stand-in for the Realm database (its native library cannot load here): sort order of a query.
package io.realm;

public enum Sort {
    ASCENDING, DESCENDING
}
