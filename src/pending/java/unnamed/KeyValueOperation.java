/*
 * Runs one of many small operations on a caller-supplied argument, with the fixed string key as
 * its only parameter and the kind byte choosing the branch inside invoke. Depending on kind, the
 * argument is cast to a String, a StatementWriter, a ParamsHolder or a Database. The branch then
 * transforms the string, sets fields on the writer, tags log sinks before logging, or runs one
 * parameterised SQL statement that binds key. Both fields are final, so an instance performs the
 * same operation on every call, and any failure, including a wrong argument type, leaves invoke
 * unwrapped through sneakyThrow.
 */
package unnamed;

import com.solrivia.mobile.ads.AdService;

import java.util.ArrayList;

public final class KeyValueOperation
        implements Callback2 {
    /**
     * The only data every branch uses: bound as the SQL parameter, written into writer columns, or
     * compared and combined with the argument.
     */
    public final String key;
    /**
     * Selects the branch in invoke; values 0 to 27 have their own cases and any other value takes
     * the default branch, which sets the tag.
     */
    public final byte kind;

    /**
     * The config argument is not read; this form always builds kind 10, the branch that stores key
     * into a ParamsHolder.
     */
    public KeyValueOperation(ParamsConfig config, String key) {
        this.kind = 10;
        this.key = key;
    }

    public KeyValueOperation(String key, byte kind) {
        this.key = key;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object preferences) {
        try {
            switch (this.kind) {
                case 0: {
                    // Kinds 0 to 3 pass key and the string argument straight to AdService and
                    // return its result unchanged.
                    return AdService.d(this.key, (String) preferences);
                }
                case 1: {
                    return AdService.e(this.key, (String) preferences);
                }
                case 2: {
                    return AdService.n(this.key, (String) preferences);
                }
                case 3: {
                    return AdService.g(this.key, (String) preferences);
                }
                case 4: {
                    StatementWriter statementWriter = (StatementWriter) preferences;
                    PropertyRef[] properties = WriterProperties.PROPERTIES;
                    Column column = Columns.TEXT;
                    PropertyRef property = WriterProperties.PROPERTIES[0];
                    // Only the TEXT column is written here, and key becomes its value.
                    statementWriter.set(column, this.key);
                    return Unit.INSTANCE;
                }
                case 5: {
                    StatementWriter statementWriter = (StatementWriter) preferences;
                    // Type is set before value; kind 7 writes the same value without setting the
                    // type.
                    WriterProperties.setType(statementWriter, 1);
                    WriterProperties.setValue(statementWriter, this.key);
                    return Unit.INSTANCE;
                }
                case 6: {
                    StatementWriter statementWriter = (StatementWriter) preferences;
                    WriterProperties.setTag(statementWriter, this.key);
                    return Unit.INSTANCE;
                }
                case 7: {
                    StatementWriter statementWriter = (StatementWriter) preferences;
                    WriterProperties.setValue(statementWriter, this.key);
                    return Unit.INSTANCE;
                }
                case 8: {
                    String message = (String) preferences;
                    LogDispatcher dispatcher = Logging.ROOT;
                    // tag every sink before logging
                    for (LogSink sink : Logging.SINKS) {
                        // Each sink gets key as its tag, then the root dispatcher logs at info
                        // level; kind 9 does the same at debug level.
                        sink.tag.set(this.key);
                    }
                    dispatcher.info(message);
                    return Unit.INSTANCE;
                }
                case 9: {
                    String message = (String) preferences;
                    LogDispatcher dispatcher = Logging.ROOT;
                    // tag every sink before logging
                    for (LogSink sink : Logging.SINKS) {
                        sink.tag.set(this.key);
                    }
                    dispatcher.debug(message);
                    return Unit.INSTANCE;
                }
                case 10: {
                    ParamsHolder paramsHolder = (ParamsHolder) preferences;
                    // key is stored under ParamsConfig.KEY first, so ParamsConfig.apply receives a
                    // holder that already has that entry.
                    paramsHolder.put(ParamsConfig.KEY, this.key);
                    ParamsConfig.apply(paramsHolder, this.key);
                    // Null rather than Unit.INSTANCE is the result for this kind.
                    return null;
                }
                case 11: {
                    StatementWriter statementWriter = (StatementWriter) preferences;
                    WriterProperties.setTag(statementWriter, this.key);
                    return Unit.INSTANCE;
                }
                case 12: {
                    StatementWriter statementWriter = (StatementWriter) preferences;
                    WriterProperties.setTag(statementWriter, this.key);
                    // Kinds 12 and 13 run identical steps: tag from key, then level 5.
                    WriterProperties.setLevel(statementWriter, 5);
                    return Unit.INSTANCE;
                }
                case 13: {
                    StatementWriter statementWriter = (StatementWriter) preferences;
                    WriterProperties.setTag(statementWriter, this.key);
                    WriterProperties.setLevel(statementWriter, 5);
                    return Unit.INSTANCE;
                }
                case 14: {
                    Database database = (Database) preferences;
                    // Columns are resolved by name after prepare, so the column order of SELECT *
                    // does not matter. Only the first matching row is read, and with no match the
                    // result is null; kind 17 is identical.
                    Statement statement = database.prepare("SELECT * FROM `KeyValuePair` WHERE `key` = ?");
                    try {
                        statement.bindString(1, this.key);
                        int keyIndex = AuthCoroutines.columnIndex(statement, "key");
                        int valueTypeIndex = AuthCoroutines.columnIndex(statement, "valueType");
                        int valueIndex = AuthCoroutines.columnIndex(statement, "value");
                        KeyValuePair keyValuePair;
                        if (statement.step()) {
                            keyValuePair = new KeyValuePair();
                            keyValuePair.key = statement.getString(keyIndex);
                            keyValuePair.valueType = (int) statement.getLong(valueTypeIndex);
                            keyValuePair.value = statement.getBlob(valueIndex);
                        } else {
                            keyValuePair = null;
                        }
                        return keyValuePair;
                    } finally {
                        // Closing in finally releases the statement even when binding or reading
                        // throws.
                        statement.close();
                    }
                }
                case 15: {
                    Database database = (Database) preferences;
                    Statement statement = database.prepare("DELETE FROM `KeyValuePair` WHERE `key` = ?");
                    try {
                        statement.bindString(1, this.key);
                        statement.step();
                        // Read after step so the count reflects this delete; 0 means no row had
                        // this key. Kind 16 is identical.
                        int changedRows = ScopeHelper.changedRows(database);
                        return changedRows;
                    } finally {
                        statement.close();
                    }
                }
                case 16: {
                    Database database = (Database) preferences;
                    Statement statement = database.prepare("DELETE FROM `KeyValuePair` WHERE `key` = ?");
                    try {
                        statement.bindString(1, this.key);
                        statement.step();
                        int changedRows = ScopeHelper.changedRows(database);
                        return changedRows;
                    } finally {
                        statement.close();
                    }
                }
                case 17: {
                    Database database = (Database) preferences;
                    Statement statement = database.prepare("SELECT * FROM `KeyValuePair` WHERE `key` = ?");
                    try {
                        statement.bindString(1, this.key);
                        int keyIndex = AuthCoroutines.columnIndex(statement, "key");
                        int valueTypeIndex = AuthCoroutines.columnIndex(statement, "valueType");
                        int valueIndex = AuthCoroutines.columnIndex(statement, "value");
                        KeyValuePair keyValuePair;
                        if (statement.step()) {
                            keyValuePair = new KeyValuePair();
                            keyValuePair.key = statement.getString(keyIndex);
                            keyValuePair.valueType = (int) statement.getLong(valueTypeIndex);
                            keyValuePair.value = statement.getBlob(valueIndex);
                        } else {
                            keyValuePair = null;
                        }
                        return keyValuePair;
                    } finally {
                        statement.close();
                    }
                }
                case 18: {
                    Database database = (Database) preferences;
                    // Both placeholders are bound to key. Every matching row becomes one Location
                    // in the returned list, which is empty when nothing matches.
                    Statement statement = database.prepare("SELECT * FROM Location WHERE (list = 1 AND 'list' = ?) OR (vip = 1 AND 'vip' = ?)");
                    try {
                        statement.bindString(1, this.key);
                        statement.bindString(2, this.key);
                        int idIndex = AuthCoroutines.columnIndex(statement, "");
                        int nameIndex = AuthCoroutines.columnIndex(statement, "name");
                        int countryIndex = AuthCoroutines.columnIndex(statement, "country");
                        int locationIndex = AuthCoroutines.columnIndex(statement, "location");
                        int textIndex = AuthCoroutines.columnIndex(statement, "text");
                        int activeIndex = AuthCoroutines.columnIndex(statement, "active");
                        int listIndex = AuthCoroutines.columnIndex(statement, "list");
                        int vipIndex = AuthCoroutines.columnIndex(statement, "vip");
                        int usernameIndex = AuthCoroutines.columnIndex(statement, "username");
                        int passwordIndex = AuthCoroutines.columnIndex(statement, "password");
                        int instanceIdsIndex = AuthCoroutines.columnIndex(statement, "instanceIds");
                        int imageUrlIndex = AuthCoroutines.columnIndex(statement, "imageUrl");
                        ArrayList<Location> locations = new ArrayList<Location>();
                        while (statement.step()) {
                            int n = (int) statement.getLong(idIndex);
                            String string = statement.isNull(nameIndex) ? null : statement.getString(nameIndex);
                            String string2 = statement.isNull(countryIndex) ? null : statement.getString(countryIndex);
                            String string3 = statement.isNull(locationIndex) ? null : statement.getString(locationIndex);
                            String string4 = statement.isNull(textIndex) ? null : statement.getString(textIndex);
                            // Integer columns become Boolean by a nonzero test: 1 or 2 gives true,
                            // 0 gives false, and SQL NULL stays null rather than false.
                            Number l = statement.isNull(activeIndex) ? null : Integer.valueOf((int) statement.getLong(activeIndex));
                            Boolean bl = l != null ? Boolean.valueOf(l.intValue() != 0) : null;
                            Number l2 = statement.isNull(listIndex) ? null : Integer.valueOf((int) statement.getLong(listIndex));
                            Boolean bl2 = l2 != null ? Boolean.valueOf(l2.intValue() != 0) : null;
                            Number l3 = statement.isNull(vipIndex) ? null : Integer.valueOf((int) statement.getLong(vipIndex));
                            Boolean bl3 = l3 != null ? Boolean.valueOf(l3.intValue() != 0) : null;
                            String string5 = statement.isNull(usernameIndex) ? null : statement.getString(usernameIndex);
                            String string6 = statement.isNull(passwordIndex) ? null : statement.getString(passwordIndex);
                            String string7 = statement.isNull(instanceIdsIndex) ? null : statement.getString(instanceIdsIndex);
                            String string8 = statement.isNull(imageUrlIndex) ? null : statement.getString(imageUrlIndex);
                            locations.add(new Location(n, string, string2, string3, string4, bl, bl2, bl3, string5, string6, string7, string8));
                        }
                        return locations;
                    } finally {
                        statement.close();
                    }
                }
                case 19: {
                    StatementWriter statementWriter = (StatementWriter) preferences;
                    WriterProperties.setValue(statementWriter, this.key);
                    Column column = Columns.FRACTION;
                    PropertyRef property = WriterProperties.PROPERTIES[11];
                    // After the value is set from key, the FRACTION column is reset to 0.0.
                    statementWriter.set(column, 0.0F);
                    return Unit.INSTANCE;
                }
                case 20: {
                    StatementWriter statementWriter = (StatementWriter) preferences;
                    WriterProperties.setTag(statementWriter, this.key);
                    return Unit.INSTANCE;
                }
                case 21: {
                    Database database = (Database) preferences;
                    Statement statement = database.prepare("SELECT * FROM Server WHERE ip = ?");
                    try {
                        statement.bindString(1, this.key);
                        int idIndex = AuthCoroutines.columnIndex(statement, "");
                        int countryIndex = AuthCoroutines.columnIndex(statement, "country");
                        int detailIndex = AuthCoroutines.columnIndex(statement, "");
                        // The row getters run only when step finds a row; otherwise the result is
                        // null and no column is read. Nullable text columns map SQL NULL to null.
                        Server server = statement.step() ? new Server((int) statement.getLong(idIndex), statement.isNull(countryIndex) ? null : statement.getString(countryIndex), statement.isNull(detailIndex) ? null : statement.getString(detailIndex)) : null;
                        return server;
                    } finally {
                        statement.close();
                    }
                }
                case 22: {
                    Database database = (Database) preferences;
                    Statement statement = database.prepare("SELECT * FROM Setting WHERE `key` = ?");
                    try {
                        statement.bindString(1, this.key);
                        int keyIndex = AuthCoroutines.columnIndex(statement, "key");
                        int valueIndex = AuthCoroutines.columnIndex(statement, "value");
                        // The key column is read without a null check, the value column with one.
                        Setting setting = statement.step() ? new Setting(statement.getString(keyIndex), statement.isNull(valueIndex) ? null : statement.getString(valueIndex)) : null;
                        return setting;
                    } finally {
                        statement.close();
                    }
                }
                case 23: {
                    String value = (String) preferences;
                    // Falls back to key only when the argument is null; an empty string is
                    // returned as is.
                    return value != null ? value : this.key;
                }
                case 24: {
                    String message = (String) preferences;
                    // The argument is the receiver, so a null argument throws
                    // NullPointerException, which sneakyThrow passes on.
                    return message.equals(this.key);
                }
                case 25: {
                    String text = (String) preferences;
                    // A complete text yields the longer of text and key, with text winning ties;
                    // otherwise key is prefixed. With key "ab": complete "abc" gives "abc",
                    // complete "a" gives "ab", incomplete "c" gives "abc".
                    if (StringUtil.isComplete(text)) {
                        preferences = text.length() < this.key.length() ? this.key : text;
                    } else {
                        preferences = this.key.concat(text);
                    }
                    return preferences;
                }
                case 26: {
                    Database database = (Database) preferences;
                    // INSERT OR REPLACE lets a repeated id replace the existing row instead of
                    // failing, provided id is a unique or primary key column.
                    Statement statement = database.prepare("INSERT OR REPLACE INTO SupportNotification (id) VALUES(?)");
                    try {
                        statement.bindString(1, this.key);
                        statement.step();
                    } finally {
                        statement.close();
                    }
                    return Unit.INSTANCE;
                }
                case 27: {
                    StatementWriter statementWriter = (StatementWriter) preferences;
                    PropertyRef[] properties = WriterProperties.PROPERTIES;
                    // Writes key into the LABEL column only.
                    statementWriter.set(Columns.LABEL, this.key);
                    return Unit.INSTANCE;
                }
                default: {
                    // Reached by every kind above 27 or below 0, with the same effect as kinds 6,
                    // 11 and 20.
                    StatementWriter statementWriter = (StatementWriter) preferences;
                    WriterProperties.setTag(statementWriter, this.key);
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            // Catching Throwable covers checked exceptions from the SQL calls, which invoke does
            // not declare.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows any throwable without wrapping it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
