/*
 * Supplies Room with the SQL for one of several shared delete statements, chosen by an integer
 * kind fixed at construction; Room compiles the returned text and reuses it with bound arguments.
 */
package app.database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteStatement extends SharedSQLiteStatement {
    // Selects which delete statement this instance prepares.
    public final int queryKind;

    public DeleteStatement(RoomDatabase database, int queryKind) {
        super(database);
        this.queryKind = queryKind;
    }

    @Override
    public String createQuery() {
        // Kinds 0 and 1 yield the same key-based KeyValuePair delete, kind 2 removes one Profile
        // by id, and any other value, negatives included, clears every Profile row.
        switch (this.queryKind) {
            case 0:
                return "DELETE FROM `KeyValuePair` WHERE `key` = ?";
            case 1:
                return "DELETE FROM `KeyValuePair` WHERE `key` = ?";
            case 2:
                return "DELETE FROM `Profile` WHERE `id` = ?";
            default:
                return "DELETE FROM `Profile`";
        }
    }
}
