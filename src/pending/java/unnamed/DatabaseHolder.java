/*
 * Pairs a database with its own TaggedHandler, created per holder with tag 7.
 */
package unnamed;

public final class DatabaseHolder {
    public final BaseDatabase database;
    public final TaggedHandler cache = new TaggedHandler((byte) 7);

    public DatabaseHolder(BaseDatabase database) {
        this.database = database;
    }
}
