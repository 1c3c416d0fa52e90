/*
 * Runs one of ten fixed operations on the argument given to invoke(), chosen by kind and
 * parameterized by the long key, both fixed at construction. Kinds 0 to 8 have their own branch
 * and any other value falls to the default; each branch casts the argument to the type it needs,
 * so a mismatch throws ClassCastException. Kinds 4 to 7 run one SQLite statement bound to key and
 * close it on every path, kinds 0 to 3 pass key into a drawing call, a callback, an event and a
 * parameter holder, and every throwable leaves through rethrow without wrapping.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class QueryFunction implements AuthCallback {
    /**
     * Selects the branch in invoke(); fixed per instance.
     */
    public final byte kind;
    /**
     * Passed unchanged into every branch: the value bound to the single ? in kinds 4 to 7, the
     * callback argument in kind 1, and the event or parameter value in kinds 2 and 3.
     */
    public final long key;

    public QueryFunction(byte kind, long key) {
        this.kind = kind;
        this.key = key;
    }

    /**
     * Returns Unit for kinds 1, 2, 5 and 6, null for 3, the mapped row or null for 4 and 7, and
     * whatever the called code returns for 0, 8 and the default.
     */
    @Override
    public final Object invoke(Object param) {
        try {
            byte kind = this.kind;
            Unit unit = Unit.INSTANCE;
            long key = this.key;
            switch (kind) {
                case 0:
                    DrawScope $this$drawWithCache = (DrawScope) param;
                    // The radius is half the float whose bits sit in the upper 32 bits of
                    // params.size(); e.g. if those bits encode 100.0f, the radius is 50.0f.
                    float radius = Float.intBitsToFloat((int) ($this$drawWithCache.params.size() >> 32)) / 2.0f;
                    Path2 path = EcParams.create($this$drawWithCache, radius);
                    Cap cap = new Cap(key, 5);
                    // The path and a Cap made from key go into a Drawer, and the value of draw()
                    // is returned.
                    return $this$drawWithCache.draw(new Drawer(radius, path, cap));
                case 1:
                    DispatchHolder dispatchHolder = (DispatchHolder) param;
                    AuthCallback authCallback = dispatchHolder.callback;
                    // Nothing happens unless both the callback and the continuation are set; if
                    // either is null, Unit is returned without calling anything.
                    if (authCallback != null) {
                        ContinuationHolder continuationHolder = dispatchHolder.continuation;
                        if (continuationHolder != null) {
                            Object result = null;
                            // A throw from the callback is caught and turned into a FailureResult,
                            // so the continuation is resumed exactly once here whether the
                            // callback succeeds or fails.
                            try {
                                result = authCallback.invoke(key);
                            } catch (Throwable local$ex) {
                                result = new FailureResult(local$ex);
                            }
                            continuationHolder.resumeWith(result);
                        }
                    }
                    return unit;
                case 2:
                    StatementWriter writer = (StatementWriter) param;
                    Level level = Levels.DEFAULT;
                    Position position = Position.Middle;
                    // The cursor event carries key, the Middle position and true, and is written
                    // at the default level.
                    writer.write(level, new Event(Kind.Cursor, this.key, position, true));
                    return unit;
                case 3:
                    ParamsHolder params = (ParamsHolder) param;
                    // Stores key under the default key and returns null rather than Unit.
                    params.set(Keys.DEFAULT, key);
                    return null;
                case 4:
                    SQLiteDatabase db = (SQLiteDatabase) param;
                    db.getClass();
                    // Reads at most one row: only the first step() is checked, so a further match
                    // would be ignored, and no match returns null.
                    SQLiteStatement stmt = db.query("SELECT * FROM Location WHERE id = ?");
                    Location location = null;
                    try {
                        stmt.bindLong(1, key);
                        // Columns are located by name, so the table's column order does not
                        // matter.
                        int _columnIndexOfId = AuthCoroutines.columnIndex(stmt, "id");
                        int _columnIndexOfName = AuthCoroutines.columnIndex(stmt, "name");
                        int _columnIndexOfCountry = AuthCoroutines.columnIndex(stmt, "country");
                        int _columnIndexOfLocation = AuthCoroutines.columnIndex(stmt, "location");
                        int _columnIndexOfText = AuthCoroutines.columnIndex(stmt, "text");
                        int _columnIndexOfActive = AuthCoroutines.columnIndex(stmt, "active");
                        int _columnIndexOfList = AuthCoroutines.columnIndex(stmt, "list");
                        int _columnIndexOfVip = AuthCoroutines.columnIndex(stmt, "vip");
                        int _columnIndexOfUsername = AuthCoroutines.columnIndex(stmt, "username");
                        int _columnIndexOfPassword = AuthCoroutines.columnIndex(stmt, "password");
                        int _columnIndexOfInstanceIds = AuthCoroutines.columnIndex(stmt, "instanceIds");
                        int _columnIndexOfImageUrl = AuthCoroutines.columnIndex(stmt, "imageUrl");
                        if (stmt.step()) {
                            // The id column is read as a long and narrowed to int.
                            int _tmpId = (int) stmt.getLong(_columnIndexOfId);
                            String _tmpName = stmt.isNull(_columnIndexOfName) ? (String) null : stmt.getString(_columnIndexOfName);
                            String _tmpCountry = stmt.isNull(_columnIndexOfCountry) ? (String) null : stmt.getString(_columnIndexOfCountry);
                            String _tmpLocation = stmt.isNull(_columnIndexOfLocation) ? (String) null : stmt.getString(_columnIndexOfLocation);
                            String _tmpText = stmt.isNull(_columnIndexOfText) ? (String) null : stmt.getString(_columnIndexOfText);
                            // The three flag columns are stored as integers and kept tri-state:
                            // NULL stays null, 0 becomes false and any other number true, e.g. 2
                            // becomes true.
                            Integer _tmp = stmt.isNull(_columnIndexOfActive) ? (Integer) null : Integer.valueOf((int) stmt.getLong(_columnIndexOfActive));
                            Boolean _tmpActive = _tmp != null ? Boolean.valueOf(_tmp.intValue() != 0) : null;
                            Integer _tmp2 = stmt.isNull(_columnIndexOfList) ? (Integer) null : Integer.valueOf((int) stmt.getLong(_columnIndexOfList));
                            Boolean _tmpList = _tmp2 != null ? Boolean.valueOf(_tmp2.intValue() != 0) : null;
                            Integer _tmp3 = stmt.isNull(_columnIndexOfVip) ? (Integer) null : Integer.valueOf((int) stmt.getLong(_columnIndexOfVip));
                            Boolean _tmpVip = _tmp3 != null ? Boolean.valueOf(_tmp3.intValue() != 0) : null;
                            String _tmpUsername = stmt.isNull(_columnIndexOfUsername) ? (String) null : stmt.getString(_columnIndexOfUsername);
                            String _tmpPassword = stmt.isNull(_columnIndexOfPassword) ? (String) null : stmt.getString(_columnIndexOfPassword);
                            String _tmpInstanceIds = stmt.isNull(_columnIndexOfInstanceIds) ? (String) null : stmt.getString(_columnIndexOfInstanceIds);
                            String _tmpImageUrl = stmt.isNull(_columnIndexOfImageUrl) ? (String) null : stmt.getString(_columnIndexOfImageUrl);
                            Location location2 = new Location(_tmpId, _tmpName, _tmpCountry, _tmpLocation, _tmpText, _tmpActive, _tmpList, _tmpVip, _tmpUsername, _tmpPassword, _tmpInstanceIds, _tmpImageUrl);
                            location = location2;
                        }
                        return location;
                    } finally {
                        stmt.close();
                    }
                case 5:
                    SQLiteDatabase db2 = (SQLiteDatabase) param;
                    db2.getClass();
                    // Only rows with the given innerId whose id is still empty change, to
                    // 'pending_' joined with innerId, e.g. innerId 42 gives 'pending_42'; a row
                    // already carrying an id is left alone, so repeating the call changes nothing
                    // more. Kind 6 does the same with 'failed_'.
                    SQLiteStatement stmt2 = db2.query("UPDATE MessagesN SET id = 'pending_' || innerId WHERE innerId = ? AND id = ''");
                    try {
                        stmt2.bindLong(1, key);
                        // A single step() runs the update; its return value is not needed.
                        stmt2.step();
                    } finally {
                        stmt2.close();
                    }
                    return unit;
                case 6:
                    SQLiteDatabase db3 = (SQLiteDatabase) param;
                    db3.getClass();
                    SQLiteStatement stmt3 = db3.query("UPDATE MessagesN SET id = 'failed_' || innerId WHERE innerId = ? AND id = ''");
                    try {
                        stmt3.bindLong(1, key);
                        stmt3.step();
                    } finally {
                        stmt3.close();
                    }
                    return unit;
                case 7:
                    SQLiteDatabase db4 = (SQLiteDatabase) param;
                    db4.getClass();
                    // Maps the first matching Profile row into a new ProfileEntity, or returns
                    // null when no row matches.
                    SQLiteStatement stmt4 = db4.query("SELECT * FROM `Profile` WHERE `id` = ?");
                    ProfileEntity profileEntity = null;
                    try {
                        stmt4.bindLong(1, key);
                        int _columnIndexOfId2 = AuthCoroutines.columnIndex(stmt4, "id");
                        int _columnIndexOfName2 = AuthCoroutines.columnIndex(stmt4, "name");
                        int _columnIndexOfHost = AuthCoroutines.columnIndex(stmt4, "host");
                        int _columnIndexOfRemotePort = AuthCoroutines.columnIndex(stmt4, "remotePort");
                        int _columnIndexOfPassword2 = AuthCoroutines.columnIndex(stmt4, "password");
                        int _columnIndexOfMethod = AuthCoroutines.columnIndex(stmt4, "method");
                        int _columnIndexOfRoute = AuthCoroutines.columnIndex(stmt4, "route");
                        int _columnIndexOfRemoteDns = AuthCoroutines.columnIndex(stmt4, "remoteDns");
                        int _columnIndexOfProxyApps = AuthCoroutines.columnIndex(stmt4, "proxyApps");
                        int _columnIndexOfBypass = AuthCoroutines.columnIndex(stmt4, "bypass");
                        int _columnIndexOfUdpdns = AuthCoroutines.columnIndex(stmt4, "udpdns");
                        int _columnIndexOfIpv6 = AuthCoroutines.columnIndex(stmt4, "ipv6");
                        int _columnIndexOfMetered = AuthCoroutines.columnIndex(stmt4, "metered");
                        int _columnIndexOfIndividual = AuthCoroutines.columnIndex(stmt4, "individual");
                        int _columnIndexOfPlugin = AuthCoroutines.columnIndex(stmt4, "plugin");
                        int _columnIndexOfUdpFallback = AuthCoroutines.columnIndex(stmt4, "udpFallback");
                        int _columnIndexOfSubscription = AuthCoroutines.columnIndex(stmt4, "subscription");
                        int _columnIndexOfTx = AuthCoroutines.columnIndex(stmt4, "tx");
                        int _columnIndexOfRx = AuthCoroutines.columnIndex(stmt4, "rx");
                        int _columnIndexOfUserOrder = AuthCoroutines.columnIndex(stmt4, "userOrder");
                        if (stmt4.step()) {
                            ProfileEntity entity2 = new ProfileEntity();
                            entity2.setId(stmt4.getLong(_columnIndexOfId2));
                            // Only name, plugin and udpFallback are tested for NULL; the other
                            // text and number columns are read directly.
                            if (stmt4.isNull(_columnIndexOfName2)) {
                                entity2.setName((String) null);
                            } else {
                                entity2.setName(stmt4.getString(_columnIndexOfName2));
                            }
                            entity2.setHost(stmt4.getString(_columnIndexOfHost));
                            entity2.setRemotePort((int) stmt4.getLong(_columnIndexOfRemotePort));
                            entity2.setPassword(stmt4.getString(_columnIndexOfPassword2));
                            entity2.setMethod(stmt4.getString(_columnIndexOfMethod));
                            entity2.setRoute(stmt4.getString(_columnIndexOfRoute));
                            entity2.setRemoteDns(stmt4.getString(_columnIndexOfRemoteDns));
                            // Each of these five flag columns becomes true for any non-zero value
                            // and false for 0.
                            entity2.setProxyApps(((int) stmt4.getLong(_columnIndexOfProxyApps)) != 0);
                            entity2.setBypass(((int) stmt4.getLong(_columnIndexOfBypass)) != 0);
                            entity2.setUdpdns(((int) stmt4.getLong(_columnIndexOfUdpdns)) != 0);
                            entity2.setIpv6(((int) stmt4.getLong(_columnIndexOfIpv6)) != 0);
                            entity2.setMetered(((int) stmt4.getLong(_columnIndexOfMetered)) != 0);
                            entity2.setIndividual(stmt4.getString(_columnIndexOfIndividual));
                            if (stmt4.isNull(_columnIndexOfPlugin)) {
                                entity2.setPlugin((String) null);
                            } else {
                                entity2.setPlugin(stmt4.getString(_columnIndexOfPlugin));
                            }
                            if (stmt4.isNull(_columnIndexOfUdpFallback)) {
                                entity2.setUdpFallback((Long) null);
                            } else {
                                entity2.setUdpFallback(Long.valueOf(stmt4.getLong(_columnIndexOfUdpFallback)));
                            }
                            // The stored integer must match the code of exactly one ConfigState2
                            // constant: none throws NoSuchElementException, and a second match
                            // throws IllegalArgumentException. E.g. code 1 with a single constant
                            // coded 1 gives that constant.
                            int subscriptionCode = (int) stmt4.getLong(_columnIndexOfSubscription);
                            ConfigState2 subscription = null;
                            boolean found = false;
                            for (ConfigState2 candidate : ConfigState2.values()) {
                                if (candidate.code == subscriptionCode) {
                                    if (found) {
                                        throw new IllegalArgumentException("Array contains more than one matching element.");
                                    }
                                    subscription = candidate;
                                    found = true;
                                }
                            }
                            if (!found) {
                                throw new NoSuchElementException("Array contains no element matching the predicate.");
                            }
                            entity2.setSubscription(subscription);
                            entity2.setTx(stmt4.getLong(_columnIndexOfTx));
                            entity2.setRx(stmt4.getLong(_columnIndexOfRx));
                            entity2.setUserOrder(stmt4.getLong(_columnIndexOfUserOrder));
                            profileEntity = entity2;
                        }
                        return profileEntity;
                    } finally {
                        stmt4.close();
                    }
                case 8:
                    return com.ironsource.q6.j(key, (com.ironsource.q6) param);
                default:
                    return com.inmobi.media.r.a(key, (com.inmobi.media.b8) param);
            }
        } catch (Throwable t) {
            // Every throwable from the branches, including those from the SQLite calls, is
            // rethrown unchanged through rethrow.
            throw rethrow(t);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type parameter is unchecked after erasure, so the original throwable is
        // thrown as is and no value is ever returned.
        throw (T) thrown;
    }
}
