/*
 * Bundles unrelated one-argument callbacks in one class and picks the body by the opcode fixed at
 * construction. Several branches run SQL against a Database and map the rows to entities, a count
 * or a maximum. One registers trace hooks on a client installer. Others write flags, format
 * strings, draw an icon on a 64-unit grid, change an OkHttp builder or read composition locals.
 * Opcodes 0 to 26 have branches except 22; 22 and any other value reach the default, which throws,
 * and every throwable raised inside leaves through rethrowUnchecked unchanged.
 */
package unnamed;

import android.content.Context;
import android.graphics.Path;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.solrivia.mobile.logger.LogEventKt;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

/**
 * The opcode is the only state, so two instances built with the same opcode behave identically.
 */
public final class DatabaseLambda implements AuthCallback {
    /**
     * Chooses the switch branch in invoke; a value with no case, such as 22 or 27, makes every
     * call throw.
     */
    public final byte opcode;

    public DatabaseLambda(byte opcode) {
        this.opcode = opcode;
    }

    /**
     * Casts p0 to the type its branch expects, so a wrong type raises ClassCastException; many
     * branches call getClass() on it first, which throws NullPointerException for null before any
     * work starts. The result is a list, a count, a string, a boolean, a new object or Unit.a,
     * depending on the branch.
     */
    @Override
    public final Object invoke(Object p0) {
        try {
            switch (opcode) {
                case 0:
                    // Reads every LocationConfig row into a list of LocationConfigEntity; an empty
                    // table gives an empty list, not null.
                    Database it = (Database) p0;

                    it.getClass();
                    final String _sql = "SELECT * FROM LocationConfig";
                    // The statement is prepared outside the try, so if preparing fails there is
                    // nothing to close.
                    final Statement _stmt = it.prepare(_sql);
                    try {
                        // Every column index is resolved once before stepping, so the row loop
                        // below only does positional reads.
                        final int _cursorIndexOfColumn0 = AuthCoroutines.getColumnIndexOrThrow(_stmt, "");
                        final int _cursorIndexOfCType = AuthCoroutines.getColumnIndexOrThrow(_stmt, "c_type");
                        final int _cursorIndexOfName = AuthCoroutines.getColumnIndexOrThrow(_stmt, "name");
                        final int _cursorIndexOfCountry = AuthCoroutines.getColumnIndexOrThrow(_stmt, "country");
                        final int _cursorIndexOfLocation = AuthCoroutines.getColumnIndexOrThrow(_stmt, "location");
                        final int _cursorIndexOfText = AuthCoroutines.getColumnIndexOrThrow(_stmt, "text");
                        final int _cursorIndexOfActive = AuthCoroutines.getColumnIndexOrThrow(_stmt, "active");
                        final int _cursorIndexOfList = AuthCoroutines.getColumnIndexOrThrow(_stmt, "list");
                        final int _cursorIndexOfVip = AuthCoroutines.getColumnIndexOrThrow(_stmt, "vip");
                        final int _cursorIndexOfUsername = AuthCoroutines.getColumnIndexOrThrow(_stmt, "username");
                        final int _cursorIndexOfPassword = AuthCoroutines.getColumnIndexOrThrow(_stmt, "password");
                        final int _cursorIndexOfInstanceIds = AuthCoroutines.getColumnIndexOrThrow(_stmt, "instance_ids");
                        final int _cursorIndexOfImageUrl = AuthCoroutines.getColumnIndexOrThrow(_stmt, "image_url");
                        final int _cursorIndexOfColumn13 = AuthCoroutines.getColumnIndexOrThrow(_stmt, "");
                        final int _cursorIndexOfProtocol = AuthCoroutines.getColumnIndexOrThrow(_stmt, "protocol");
                        final int _cursorIndexOfColumn15 = AuthCoroutines.getColumnIndexOrThrow(_stmt, "");
                        final int _cursorIndexOfIsStaticBack = AuthCoroutines.getColumnIndexOrThrow(_stmt, "is_static_back");
                        final int _cursorIndexOfOfflineTimeout = AuthCoroutines.getColumnIndexOrThrow(_stmt, "offlineTimeout");
                        final int _cursorIndexOfSignaling = AuthCoroutines.getColumnIndexOrThrow(_stmt, "signaling");
                        final int _cursorIndexOfTimestamp = AuthCoroutines.getColumnIndexOrThrow(_stmt, "timestamp");
                        final int _cursorIndexOfWhitelist = AuthCoroutines.getColumnIndexOrThrow(_stmt, "whitelist");
                        final List<LocationConfigEntity> _result = new ArrayList<LocationConfigEntity>();
                        // Each step() that returns true exposes the next row; the loop ends when
                        // no row remains.
                        while (_stmt.step()) {
                            final int _tmpColumn0;
                            // Casting the long to int keeps only the low 32 bits, so a stored
                            // 4294967297 becomes 1; this column and c_type are read with no null
                            // check.
                            _tmpColumn0 = (int) (_stmt.getLong(_cursorIndexOfColumn0));
                            final int _tmpCType;
                            _tmpCType = (int) (_stmt.getLong(_cursorIndexOfCType));
                            final String _tmpName;
                            // Nullable text columns check isNull first, so an SQL NULL becomes a
                            // null field in the entity.
                            if (_stmt.isNull(_cursorIndexOfName)) {
                                _tmpName = null;
                            } else {
                                _tmpName = _stmt.getText(_cursorIndexOfName);
                            }
                            final String _tmpCountry;
                            if (_stmt.isNull(_cursorIndexOfCountry)) {
                                _tmpCountry = null;
                            } else {
                                _tmpCountry = _stmt.getText(_cursorIndexOfCountry);
                            }
                            final String _tmpLocation;
                            if (_stmt.isNull(_cursorIndexOfLocation)) {
                                _tmpLocation = null;
                            } else {
                                _tmpLocation = _stmt.getText(_cursorIndexOfLocation);
                            }
                            final String _tmpText;
                            // The text column is read with no isNull check, unlike the text
                            // columns around it.
                            _tmpText = _stmt.getText(_cursorIndexOfText);
                            final Boolean _tmpActive;
                            final Integer _tmp;
                            if (_stmt.isNull(_cursorIndexOfActive)) {
                                _tmp = null;
                            } else {
                                _tmp = (int) (_stmt.getLong(_cursorIndexOfActive));
                            }
                            // Nullable flags keep three states: NULL stays null, 0 becomes false,
                            // and any other value, say 2, becomes true.
                            _tmpActive = _tmp == null ? null : _tmp != 0;
                            final Boolean _tmpList;
                            final Integer _tmp_1;
                            if (_stmt.isNull(_cursorIndexOfList)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = (int) (_stmt.getLong(_cursorIndexOfList));
                            }
                            _tmpList = _tmp_1 == null ? null : _tmp_1 != 0;
                            final Boolean _tmpVip;
                            final Integer _tmp_2;
                            if (_stmt.isNull(_cursorIndexOfVip)) {
                                _tmp_2 = null;
                            } else {
                                _tmp_2 = (int) (_stmt.getLong(_cursorIndexOfVip));
                            }
                            _tmpVip = _tmp_2 == null ? null : _tmp_2 != 0;
                            final String _tmpUsername;
                            if (_stmt.isNull(_cursorIndexOfUsername)) {
                                _tmpUsername = null;
                            } else {
                                _tmpUsername = _stmt.getText(_cursorIndexOfUsername);
                            }
                            final String _tmpPassword;
                            if (_stmt.isNull(_cursorIndexOfPassword)) {
                                _tmpPassword = null;
                            } else {
                                _tmpPassword = _stmt.getText(_cursorIndexOfPassword);
                            }
                            final String _tmpInstanceIds;
                            if (_stmt.isNull(_cursorIndexOfInstanceIds)) {
                                _tmpInstanceIds = null;
                            } else {
                                _tmpInstanceIds = _stmt.getText(_cursorIndexOfInstanceIds);
                            }
                            final String _tmpImageUrl;
                            if (_stmt.isNull(_cursorIndexOfImageUrl)) {
                                _tmpImageUrl = null;
                            } else {
                                _tmpImageUrl = _stmt.getText(_cursorIndexOfImageUrl);
                            }
                            final String _tmpColumn13;
                            if (_stmt.isNull(_cursorIndexOfColumn13)) {
                                _tmpColumn13 = null;
                            } else {
                                _tmpColumn13 = _stmt.getText(_cursorIndexOfColumn13);
                            }
                            final String _tmpProtocol;
                            if (_stmt.isNull(_cursorIndexOfProtocol)) {
                                _tmpProtocol = null;
                            } else {
                                _tmpProtocol = _stmt.getText(_cursorIndexOfProtocol);
                            }
                            final boolean _tmpColumn15;
                            final int _tmp_3;
                            // This column and whitelist are read as plain ints, so they always
                            // give a primitive boolean, with any nonzero value meaning true.
                            _tmp_3 = (int) (_stmt.getLong(_cursorIndexOfColumn15));
                            _tmpColumn15 = _tmp_3 != 0;
                            final Boolean _tmpIsStaticBack;
                            final Integer _tmp_4;
                            if (_stmt.isNull(_cursorIndexOfIsStaticBack)) {
                                _tmp_4 = null;
                            } else {
                                _tmp_4 = (int) (_stmt.getLong(_cursorIndexOfIsStaticBack));
                            }
                            _tmpIsStaticBack = _tmp_4 == null ? null : _tmp_4 != 0;
                            final Long _tmpOfflineTimeout;
                            // offlineTimeout stays a boxed Long, so a NULL cell reaches the entity
                            // as null rather than 0.
                            if (_stmt.isNull(_cursorIndexOfOfflineTimeout)) {
                                _tmpOfflineTimeout = null;
                            } else {
                                _tmpOfflineTimeout = _stmt.getLong(_cursorIndexOfOfflineTimeout);
                            }
                            final String _tmpSignaling;
                            if (_stmt.isNull(_cursorIndexOfSignaling)) {
                                _tmpSignaling = null;
                            } else {
                                _tmpSignaling = _stmt.getText(_cursorIndexOfSignaling);
                            }
                            final long _tmpTimestamp;
                            // The timestamp is read straight into a primitive long with no null
                            // check.
                            _tmpTimestamp = _stmt.getLong(_cursorIndexOfTimestamp);
                            final boolean _tmpWhitelist;
                            final int _tmp_5;
                            _tmp_5 = (int) (_stmt.getLong(_cursorIndexOfWhitelist));
                            _tmpWhitelist = _tmp_5 != 0;
                            // The constructor arguments follow the order in which the columns were
                            // read, twenty-one values per row.
                            _result.add(new LocationConfigEntity(_tmpColumn0, _tmpCType, _tmpName, _tmpCountry, _tmpLocation, _tmpText, _tmpActive, _tmpList, _tmpVip, _tmpUsername, _tmpPassword, _tmpInstanceIds, _tmpImageUrl, _tmpColumn13, _tmpProtocol, _tmpColumn15, _tmpIsStaticBack, _tmpOfflineTimeout, _tmpSignaling, _tmpTimestamp, _tmpWhitelist));
                        }
                        return _result;
                    } finally {
                        // The finally block closes the statement after the return value is built
                        // and also when a read throws midway.
                        _stmt.close();
                    }
                case 1:
                    // Counts the rows of LogEvents.
                    Database _connection = (Database) p0;

                    _connection.getClass();
                    final String _sql_1 = "SELECT COUNT(*) FROM LogEvents";
                    final Statement _stmt_1 = _connection.prepare(_sql_1);
                    try {
                        final int _result_1;
                        // COUNT(*) gives one row even for an empty table, so an empty table
                        // returns 0 through the first branch; the else branch covers a statement
                        // that yields no row at all.
                        if (_stmt_1.step()) {
                            final int _tmp_6;
                            // The count arrives as a long and is narrowed to int.
                            _tmp_6 = (int) (_stmt_1.getLong(0));
                            _result_1 = _tmp_6;
                        } else {
                            _result_1 = 0;
                        }
                        return _result_1;
                    } finally {
                        _stmt_1.close();
                    }
                case 2:
                    // The builder is passed on without a null check of its own, and the result is
                    // returned as is.
                    return LogEventKt.a((LogEventBuilder) p0);
                case 3:
                    HookInstaller installer = (HookInstaller) p0;

                    installer.getClass();

                    // The installer's config must be a TraceSettings; any other type raises
                    // ClassCastException.
                    TraceSettings settings = (TraceSettings) installer.config;
                    TraceSink sink = settings.sink;
                    // With no configured sink, a TraceSinkLambda with opcode 17 is built for this
                    // install only; it is not written back into settings, so the next install
                    // builds another.
                    if (sink == null) {
                        // reading the field loads the defaults holder
                        int defaultsMarker = TraceSinkDefaults.marker;
                        sink = new TraceSinkLambda((byte) 17);
                    }
                    // Level, filters and redactions are read once here, and the steps receive
                    // these objects, not the settings holder.
                    TraceLevel level = settings.level;
                    ArrayList filters = settings.filters;
                    ArrayList redactions = settings.redactions;
                    // Four steps register in order: request, response, receive, then failure; only
                    // the request step receives the filters, and the failure step receives only
                    // the level.
                    installer.on(SharedRegistry.requestHook, new RequestTraceStep(false, sink, filters, redactions, level, installer, null));

                    installer.on(ResponseHookHolder.hook, new ResponseTraceStep(false, sink, redactions, level, installer, null));

                    installer.on(ReceiveHookHolder.hook, new ReceiveTraceStep(false, level, redactions, null));

                    installer.on(FailureHookHolder.hook, new FailureTraceStep(false, level, null));

                    // The observer plugin is set up only when the level asks for responses to be
                    // observed; otherwise just the four hooks above are installed.
                    if (level.observeResponses) {
                        TraceCoroutineLambda observer = new TraceCoroutineLambda(level, null, (byte) 9);
                        PluginDescriptor descriptor = ObserverPlugin.plugin;
                        descriptor.getClass();
                        // A fresh config comes from the plugin's factory on each install, and the
                        // observer lambda, opcode 9 of TraceCoroutineLambda, is stored as its
                        // handler before the plugin body runs.
                        Object pluginConfig = ((DurationProvider) descriptor.configFactory).invoke();
                        ObserverConfig observerConfig = (ObserverConfig) pluginConfig;
                        observerConfig.getClass();
                        observerConfig.handler = observer;
                        PluginKey key = (PluginKey) descriptor.key;
                        AuthCallback body = (AuthCallback) descriptor.body;
                        key.getClass();
                        pluginConfig.getClass();
                        ClientInstance client = installer.client;
                        // The nested installer gets the plugin key, the same client as the outer
                        // installer and the new config.
                        HookInstaller nested = new HookInstaller(key, client, pluginConfig);
                        // The body runs before the loop, so every registration it adds to
                        // nested.handlers is then installed directly on the client.
                        body.invoke(nested);
                        for (HookRegistration registration : (ArrayList<HookRegistration>) nested.handlers) {
                            registration.getClass();
                            registration.hook.install(client, registration.handler);
                        }
                    }
                    return Unit.a;
                // Only checks that p0 is a non-null Long; the value itself is ignored.
                case 4:
                    ((Long) p0).getClass();

                    return Unit.a;
                case 5:
                    // Lists matching MessagesN rows as RawEntry objects in ascending innerId
                    // order; no match gives an empty list.
                    Database messagesDb = (Database) p0;

                    messagesDb.getClass();
                    final String _sql_3 = "SELECT * FROM MessagesN WHERE id = '' ORDER BY innerId ASC";
                    final Statement _stmt_3 = messagesDb.prepare(_sql_3);
                    try {
                        final int _cursorIndexOfColumn0 = AuthCoroutines.getColumnIndexOrThrow(_stmt_3, "");
                        final int _cursorIndexOfInnerId = AuthCoroutines.getColumnIndexOrThrow(_stmt_3, "innerId");
                        final int _cursorIndexOfMessage = AuthCoroutines.getColumnIndexOrThrow(_stmt_3, "message");
                        final int _cursorIndexOfFrom = AuthCoroutines.getColumnIndexOrThrow(_stmt_3, "from");
                        final int _cursorIndexOfTime = AuthCoroutines.getColumnIndexOrThrow(_stmt_3, "time");
                        final int _cursorIndexOfIsRead = AuthCoroutines.getColumnIndexOrThrow(_stmt_3, "isRead");
                        final List<RawEntry> _result_3 = new ArrayList<RawEntry>();
                        while (_stmt_3.step()) {
                            final String _tmpColumn0;
                            // None of these columns is checked with isNull, so each RawEntry field
                            // is read straight from the row.
                            _tmpColumn0 = _stmt_3.getText(_cursorIndexOfColumn0);
                            final long _tmpInnerId;
                            _tmpInnerId = _stmt_3.getLong(_cursorIndexOfInnerId);
                            final String _tmpMessage;
                            _tmpMessage = _stmt_3.getText(_cursorIndexOfMessage);
                            final String _tmpFrom;
                            _tmpFrom = _stmt_3.getText(_cursorIndexOfFrom);
                            final long _tmpTime;
                            _tmpTime = _stmt_3.getLong(_cursorIndexOfTime);
                            final boolean _tmpIsRead;
                            final int _tmp_7;
                            _tmp_7 = (int) (_stmt_3.getLong(_cursorIndexOfIsRead));
                            _tmpIsRead = _tmp_7 != 0;
                            // RawEntry takes innerId and time first, then the first column,
                            // message and from, then isRead, which is not the order the columns
                            // were read in.
                            _result_3.add(new RawEntry(_tmpInnerId, _tmpTime, _tmpColumn0, _tmpMessage, _tmpFrom, _tmpIsRead));
                        }
                        return _result_3;
                    } finally {
                        _stmt_3.close();
                    }
                case 6:
                    Database _connection_1 = (Database) p0;

                    _connection_1.getClass();
                    // Ids shaped like cm-N sort by the integer after the first three characters,
                    // since SUBSTR counts from 1; every other id sorts as Long.MAX_VALUE and so
                    // comes first in descending order. With ids cm-7, cm-12 and abc, the rows come
                    // back as abc, cm-12, cm-7, and at most 50 rows are returned.
                    final String _sql_4 = "\n        SELECT * FROM MessagesN\n        ORDER BY CASE WHEN id LIKE 'cm-%' THEN CAST(SUBSTR(id, 4) AS INTEGER)\n                      ELSE 9223372036854775807 END DESC\n        LIMIT 50\n    ";
                    final Statement _stmt_4 = _connection_1.prepare(_sql_4);
                    try {
                        final int _cursorIndexOfColumn0_1 = AuthCoroutines.getColumnIndexOrThrow(_stmt_4, "");
                        final int _cursorIndexOfInnerId_1 = AuthCoroutines.getColumnIndexOrThrow(_stmt_4, "innerId");
                        final int _cursorIndexOfMessage_1 = AuthCoroutines.getColumnIndexOrThrow(_stmt_4, "message");
                        final int _cursorIndexOfFrom_1 = AuthCoroutines.getColumnIndexOrThrow(_stmt_4, "from");
                        final int _cursorIndexOfTime_1 = AuthCoroutines.getColumnIndexOrThrow(_stmt_4, "time");
                        final int _cursorIndexOfIsRead_1 = AuthCoroutines.getColumnIndexOrThrow(_stmt_4, "isRead");
                        final List<RawEntry> _result_4 = new ArrayList<RawEntry>();
                        while (_stmt_4.step()) {
                            final String _tmpColumn0_1;
                            _tmpColumn0_1 = _stmt_4.getText(_cursorIndexOfColumn0_1);
                            final long _tmpInnerId_1;
                            _tmpInnerId_1 = _stmt_4.getLong(_cursorIndexOfInnerId_1);
                            final String _tmpMessage_1;
                            _tmpMessage_1 = _stmt_4.getText(_cursorIndexOfMessage_1);
                            final String _tmpFrom_1;
                            _tmpFrom_1 = _stmt_4.getText(_cursorIndexOfFrom_1);
                            final long _tmpTime_1;
                            _tmpTime_1 = _stmt_4.getLong(_cursorIndexOfTime_1);
                            final boolean _tmpIsRead_1;
                            final int _tmp_8;
                            _tmp_8 = (int) (_stmt_4.getLong(_cursorIndexOfIsRead_1));
                            _tmpIsRead_1 = _tmp_8 != 0;
                            // Rows map to RawEntry exactly as in opcode 5.
                            _result_4.add(new RawEntry(_tmpInnerId_1, _tmpTime_1, _tmpColumn0_1, _tmpMessage_1, _tmpFrom_1, _tmpIsRead_1));
                        }
                        return _result_4;
                    } finally {
                        _stmt_4.close();
                    }
                case 7:
                    Database db = (Database) p0;

                    db.getClass();
                    // The from column is quoted with backticks because FROM is an SQL keyword. MAX
                    // over no matching rows still yields one row holding NULL.
                    final String _sql_5 = "SELECT MAX(innerId) FROM MessagesN WHERE `from` IN ('me', 'client')";
                    final Statement _stmt_5 = db.prepare(_sql_5);
                    try {
                        final Long _result_5;
                        // A NULL maximum and a missing row both return null; 0 is never
                        // substituted.
                        if (_stmt_5.step()) {
                            final Long _tmp_9;
                            if (_stmt_5.isNull(0)) {
                                _tmp_9 = null;
                            } else {
                                _tmp_9 = _stmt_5.getLong(0);
                            }
                            _result_5 = _tmp_9;
                        } else {
                            _result_5 = null;
                        }
                        return _result_5;
                    } finally {
                        _stmt_5.close();
                    }
                // Null-checks the exception and drops it; nothing is logged or rethrown here.
                case 8:
                    ((Exception) p0).getClass();

                    return Unit.a;
                case 9:
                    PolicySet policySet = (PolicySet) p0;

                    policySet.getClass();
                    // Each call appends a new CooldownPolicy, so running it twice on one set
                    // leaves two in the list.
                    CooldownPolicy policy = new CooldownPolicy();
                    policySet.policies.add(policy);

                    return Unit.a;
                case 10:
                    // Accepts every candidate; with only a cast and no getClass call, a null p0
                    // also gets TRUE.
                    MatchCandidate candidate = (MatchCandidate) p0;

                    return Boolean.TRUE;
                case 11:
                    // The writer is handed to PropertySetters.applyFlag, and Unit.a is returned
                    // whatever that call does.
                    PropertySetters.applyFlag((StatementWriter) p0);

                    return Unit.a;
                case 12:
                    StatementWriter writer = (StatementWriter) p0;

                    PropertyRef[] properties = PropertySetters.delegatedProperties;
                    // Marks primaryFlag by storing Unit.a under it; opcode 20 does the same for
                    // secondaryFlag but null-checks the writer first.
                    writer.set(PropertyKeys.primaryFlag, Unit.a);
                    return Unit.a;
                case 13:
                    PairEntry entry = (PairEntry) p0;

                    final Object k = entry.first;

                    final Object v = entry.second;
                    // Writes the pair opening with a bracket and closing with a parenthesis: first
                    // 1 and second "a" give "[1, a)", and a null part prints as null.
                    return "[" + k + ", " + v + ')';
                case 14:
                    Preferences preferences = (Preferences) p0;

                    EntryType type = preferences.getType();
                    long version = preferences.getVersion();
                    // The type's string form and the version are joined with no separator, so a
                    // type printing as T with version 12 gives T12.
                    return "" + type + "" + version;
                case 15:
                    ContentState contentState = (ContentState) p0;

                    // A new ContentScope is built around the state on every call; no instance is
                    // reused.
                    return new ContentScope(contentState);
                case 16:
                    // Ignores p0 entirely, with no cast or null check.
                    return Unit.a;
                case 17:
                    ElementCollector collector = (ElementCollector) p0;

                    // Adds two elements in order, type and then value; the value descriptor is
                    // built again on each call, named Any and with no child descriptors.
                    ElementCollector.addElement(collector, "type", NullValueHolder.descriptor);
                    ElementCollector.addElement(collector, "value", NodeUtils.buildDescriptor("Any", new SerialDescriptor[0]));
                    return Unit.a;
                case 18:
                    CallbackHolder holder = (CallbackHolder) p0;

                    ActionRunner callback = holder.callback;

                    // A holder with no callback does nothing; a null holder still fails on the
                    // field read.
                    if (callback != null) {
                        callback.invoke();
                    }
                    return Unit.a;
                // Like opcode 4, this only checks that p0 is a non-null Long.
                case 19:
                    ((Long) p0).getClass();

                    return Unit.a;
                case 20:
                    StatementWriter flagWriter = (StatementWriter) p0;

                    flagWriter.getClass();
                    final PropertyRef[] flagProperties = PropertySetters.delegatedProperties;
                    flagWriter.set(PropertyKeys.secondaryFlag, Unit.a);
                    return Unit.a;
                case 21:
                    CanvasScope scope = (CanvasScope) p0;

                    scope.getClass();
                    // the icon is laid out on a 64 x 64 grid and scaled to the canvas size
                    float sx = Float.intBitsToFloat((int) (scope.getSize() >> 32)) / 64.0F;
                    // getSize() packs two float bit patterns into a long, the width in the high 32
                    // bits and the height in the low 32; a 128 x 96 canvas gives sx 2.0 and sy
                    // 1.5.
                    float sy = Float.intBitsToFloat((int) (scope.getSize() & 0xffffffffL)) / 64.0F;

                    CanvasContext drawContext = scope.getDrawContext();
                    // The current size is saved before the transform so that the finally block can
                    // restore both the canvas state and the size.
                    final long previousSize = drawContext.getSize();
                    drawContext.getCanvas().save();

                    try {
                        ((CanvasTransform) drawContext.transform).scale(sx, sy, 0L);
                        // The two circles are drawn first, radius 8 in the backdrop color and
                        // radius 4.5 in the accent color, and the outline is drawn over them in
                        // the accent color.
                        CanvasScope.drawCircleDefault(scope, IconColors.backdrop, 8.0F, 4755801207614210048L, null, 120);
                        long accent = IconColors.accent;
                        CanvasScope.drawCircleDefault(scope, accent, 4.5F, 4755801207599005696L, null, 120);
                        PathBuilder pathBuilder = PathFactory.create();
                        Path path = pathBuilder.path;
                        // The outline is built in grid units and is mirror-symmetric about x = 32:
                        // the sides at 17 and 47 and the lower corners at 13 and 51 lie equally
                        // far from that line, and it spans y 12 to 46.
                        path.moveTo(32.0F, 12.0F);
                        pathBuilder.cubicTo(22.0F, 12.0F, 17.0F, 19.0F, 17.0F, 28.0F);
                        pathBuilder.lineTo(17.0F, 32.0F);
                        pathBuilder.cubicTo(17.0F, 37.0F, 13.0F, 38.0F, 13.0F, 42.0F);
                        path.quadTo(13.0F, 46.0F, 17.0F, 46.0F);
                        pathBuilder.lineTo(47.0F, 46.0F);
                        path.quadTo(51.0F, 46.0F, 51.0F, 42.0F);
                        pathBuilder.cubicTo(51.0F, 38.0F, 47.0F, 37.0F, 47.0F, 32.0F);
                        pathBuilder.lineTo(47.0F, 28.0F);
                        pathBuilder.cubicTo(47.0F, 19.0F, 42.0F, 12.0F, 32.0F, 12.0F);
                        path.close();
                        CanvasScope.drawPathDefault(scope, pathBuilder, accent, null, 60);
                    } finally {
                        // Runs even if a draw call throws, so the scale never leaks into later
                        // drawing on the same context.
                        CanvasRestorer.restore(drawContext, previousSize);
                    }
                    return Unit.a;
                case 23:
                    OkHttpClient.Builder builder = (OkHttpClient.Builder) p0;

                    builder.getClass();
                    // Sets three fields on the passed builder in place and returns Unit.a, so the
                    // caller keeps working with its own builder.
                    builder.h = false;
                    builder.i = false;
                    builder.f = true;
                    return Unit.a;
                // Only null-checks the client.
                case 24:
                    ((OkHttpClient) p0).getClass();

                    return Unit.a;
                // The writer is neither checked nor used.
                case 25:
                    StatementWriter unusedWriter = (StatementWriter) p0;

                    return Unit.a;
                case 26:
                    TextInputRecord record = (TextInputRecord) p0;

                    int localsMarker = LocalsBootstrap.marker;
                    LocalKey contextKey = AndroidCompositionLocals_androidKt.b;
                    record.getClass();

                    // Three composition locals are read from the record: the Android context, the
                    // constraints and the host info.
                    Context context = (Context) LocalKeyLookup.read(record, contextKey);
                    Constraints constraints = (Constraints) LocalKeyLookup.read(record, UiLocals.localConstraints);
                    HostInfo hostInfo = (HostInfo) LocalKeyLookup.read(record, HostLocals.localHost);
                    // Without host info the result is null; otherwise the host's primary and
                    // secondary values are copied into a new HostContext.
                    return hostInfo != null ? new HostContext(context, constraints, hostInfo.primary, hostInfo.secondary) : null;
                default:
                    // Opcodes with no branch, 22 among them, land here, and the statement throws
                    // whatever unexpectedCase returns.
                    throw CoroutineExceptionUtils.unexpectedCase(p0);
            }
        } catch (Throwable thrown) {
            // Every throwable from the branches, checked or not, leaves through rethrowUnchecked
            // as the same object, so callers see its original type and stack trace rather than a
            // wrapper.
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Since T is erased, the cast does nothing at runtime and the original throwable is
        // thrown; the RuntimeException return type only lets the caller write throw before the
        // call.
        throw (T) thrown;
    }
}
