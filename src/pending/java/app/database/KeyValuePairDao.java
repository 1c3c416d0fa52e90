/*
 * Declares lookup, insert and delete-by-key operations for KeyValuePair rows.
 */
package app.database;

public interface KeyValuePairDao {
    KeyValuePair get(String key);

    long insert(KeyValuePair pair);

    int delete(String key);
}
