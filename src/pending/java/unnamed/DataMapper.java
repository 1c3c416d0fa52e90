/*
 * A single-argument callback whose byte tag picks one of thirty behaviours in invoke. These
 * include building animation keyframes, filtering text-processing activities, reading database
 * rows, formatting values and queries for display, and restoring saved state such as
 * deserializers, sizes, offsets and font weights from encoded lists. Each branch casts the
 * argument to the type it expects, so a non-null argument of the wrong type fails with
 * ClassCastException. Side-effect branches return the shared UnitValue instance, and any
 * throwable, checked or not, leaves invoke unchanged through rethrow.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.firebase.ui.auth.AuthException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final
class DataMapper implements AuthCallback {
    public final byte tag;

    public DataMapper(byte b) {
        this.tag = b;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            byte tag = this.tag;

            UnitValue unit = UnitValue.INSTANCE;

            switch (tag) {
                case 0:
                    // Tag 0 never returns; it throws the failure that createFailure builds from
                    // the argument.
                    throw CoroutineExceptionUtils.createFailure(obj);
                // Tags 1, 2 and 4 only null-check their argument and return UnitValue.
                case 1:
                    ((Offer) obj).getClass();
                    return unit;
                case 2:
                    ((Offer) obj).getClass();
                    return unit;
                case 3: {
                    // Builds a 2600 ms animation that swings through 0, -8, 7, -5, 3 and back to 0
                    // in 90 ms steps, ending at 450 ms. It then holds 0 until the end, which gives
                    // a decaying shake followed by a long rest.
                    AnimationBuilder animationBuilder2 = (AnimationBuilder) obj;
                    animationBuilder2.getClass();
                    animationBuilder2.duration = 2600;
                    Float zero = 0.0F;
                    animationBuilder2.keyframe(zero, 0);
                    animationBuilder2.keyframe(-8.0F, 90);
                    animationBuilder2.keyframe(7.0F, 180);
                    animationBuilder2.keyframe(-5.0F, 270);
                    animationBuilder2.keyframe(3.0F, 360);
                    animationBuilder2.keyframe(zero, 450);
                    animationBuilder2.keyframe(zero, 2600);
                    return unit;
                }
                case 4:
                    ((DisplayModel) obj).getClass();
                    return unit;
                case 5: {
                    AuthException authException = (AuthException) obj;
                    return unit;
                }
                case 6: {
                    Context context = (Context) obj;
                    // Asks the package manager for activities that accept PROCESS_TEXT intents
                    // with text/plain data.
                    List<ResolveInfo> queryIntentActivities = context.getPackageManager().queryIntentActivities(new Intent().setAction("android.intent.action.PROCESS_TEXT").setType("text/plain"), 0);
                    ArrayList arrayList = new ArrayList(queryIntentActivities.size());
                    for (Object obj2 : queryIntentActivities) {
                        ResolveInfo resolveInfo = (ResolveInfo) obj2;
                        // An activity is kept if it belongs to this app. It is also kept if it is
                        // exported and either needs no permission or needs one this app holds;
                        // checkSelfPermission returning 0 means the permission is granted.
                        if (context.getPackageName().equals(resolveInfo.activityInfo.packageName) || (resolveInfo.activityInfo.exported && (resolveInfo.activityInfo.permission == null || context.checkSelfPermission(resolveInfo.activityInfo.permission) == 0))) {
                            arrayList.add(obj2);
                        }
                    }
                    return arrayList;
                }
                case 7: {
                    Database database = (Database) obj;
                    database.getClass();
                    // Computes the next user order, for example 4 when the highest order is 3. If
                    // step() finds no row, or MAX over an empty Profile table gives NULL, the
                    // result is null rather than 1.
                    String sql = "SELECT MAX(`userOrder`) + 1 FROM `Profile`";
                    Statement query = database.query(sql);
                    // The statement is closed on both the normal path and the failing path before
                    // the result or error leaves.
                    try {
                        Long n4 = query.step() && !query.isNull(0) ? query.getLong(0) : null;
                        query.close();
                        return n4;
                    } catch (Throwable th) {
                        query.close();
                        throw th;
                    }
                }
                case 8: {
                    AnimationBuilder animationBuilder = (AnimationBuilder) obj;
                    // Builds a 6000 ms rotation in quarter turns, where each turn takes 300 ms and
                    // then holds for 1200 ms. So 90 is reached at 300 and held to 1500, 180 is
                    // reached at 1800, and so on up to 360 at 4800, held to 6000.
                    animationBuilder.duration = 6000;
                    Float quarter = 90.0F;
                    // Only the first keyframe has its easing set here, to LINEAR.
                    animationBuilder.keyframe(quarter, 300).easing = EasingCurves.LINEAR;
                    animationBuilder.keyframe(quarter, 1500);
                    Float half = 180.0F;
                    animationBuilder.keyframe(half, 1800);
                    animationBuilder.keyframe(half, 3000);
                    Float threeQuarters = 270.0F;
                    animationBuilder.keyframe(threeQuarters, 3300);
                    animationBuilder.keyframe(threeQuarters, 4500);
                    Float full = 360.0F;
                    animationBuilder.keyframe(full, 4800);
                    animationBuilder.keyframe(full, 6000);
                    return unit;
                }
                case 9: {
                    StatementWriter statementWriter = (StatementWriter) obj;
                    PropertyRef[]   properties      = PropertyHolder.properties;
                    PropertyKey     key             = PropertyKeys.KEY;
                    PropertyRef     prop            = PropertyHolder.properties[1];
                    statementWriter.set(key, Priority.NORMAL);
                    return unit;
                }
                case 10: {
                    Node node = (Node) obj;
                    node.getClass();
                    return Boolean.valueOf(node instanceof ObjectLiteral);
                }
                case 11: {
                    ObjectLiteral objectLiteral2 = (ObjectLiteral) obj;
                    objectLiteral2.getClass();
                    // Turns the literal's entries into a map and merges in one extra entry. That
                    // entry is keyed by the string form of FormatKey.KEY and holds a Sheet
                    // TemplateEntry named after the literal; the literal's name must be non-null.
                    LinkedHashMap map2 = MapConversions.toMap(objectLiteral2.entries);
                    String str =  objectLiteral2.name;
                    str.getClass();
                    Map result = new LinkedHashMap();
                    FormatKey key2        = FormatKey.KEY;
                    TemplateEntry entry8 = new TemplateEntry(str, ContentType.Sheet);
                    result.put(key2.toString(), entry8);
                    return ListUtils.mergeMaps(map2, result);
                }
                case 12: {
                    ContentState contentState = (ContentState) obj;
                    contentState.getClass();
                    return contentState.getKey();
                }
                case 13: {
                    Holder holder = (Holder) obj;
                    holder.getClass();
                    holder.enabled = true;
                    return unit;
                }
                case 14: {
                    Scope scope2 = (Scope) obj;
                    scope2.getClass();
                    // Launches the scope's entry block with standard options, inside a new
                    // EmitBlock bound to this scope.
                    Entry entry9 = (Entry) scope2.entry;
                    BinaryFunction function2 = entry9.block;
                    scope2.launch(LaunchOptions.STANDARD, new EmitBlock(scope2, function2, null));
                    return unit;
                }
                case 15: {
                    Database database2 = (Database) obj;
                    database2.getClass();
                    String sql2 = "SELECT * FROM ad_randomizer";
                    Statement query2 = database2.query(sql2);
                    try {
                        // Column positions are looked up once by name, so the column order of
                        // SELECT * does not matter. Each row becomes a RandomEntry holding its
                        // code, narrowed to int, and its timestamp.
                        String stringName       = "code";
                        int codeIndex   = AuthCoroutines.getColumnIndex(query2, stringName);
                        String str2             = "timestamp";
                        int timestampIndex = AuthCoroutines.getColumnIndex(query2, str2);
                        ArrayList arrayList2   = new ArrayList();
                        while (query2.step()) {
                            int intCode = (int) query2.getLong(codeIndex);
                            long timestamp = query2.getLong(timestampIndex);
                            RandomEntry entry = new RandomEntry(intCode, timestamp);
                            arrayList2.add(entry);
                        }
                        List list = (List) arrayList2;
                        query2.close();
                        return list;
                    } catch (Throwable th2) {
                        query2.close();
                        throw th2;
                    }
                }
                case 16: {
                    // Renders a value for display. null becomes "null", byte arrays show only
                    // their length through SchemaSqlHelper.format, and other non-string values use
                    // toString().
                    String text;
                    if (obj == null) {
                        text = "null";
                    } else if (obj instanceof byte[]) {
                        text = SchemaSqlHelper.format(((byte[]) obj).length, "byte[", "]");
                    } else if (obj instanceof String) {
                        text = (String) obj;
                        // Long strings are cut to 100 chars, followed by the full length
                        if (text.length() > 100) {
                            String head = StringUtils2.take(100, text);
                            int length = text.length();
                            // A 250-character string becomes its first 100 characters followed by
                            // …(250); a string of exactly 100 characters is kept whole.
                            text = new StringBuilder(head).append("\u2026(").append(length).append(")").toString();
                        }
                    } else {
                        text = obj.toString();
                    }
                    return text;
                }
                case 17: {
                    RawQuery rawQuery2 = (RawQuery) obj;
                    rawQuery2.getClass();
                    Pattern2 pattern = SqlUtils.PATTERN;
                    String str3 = rawQuery2.table;
                    String sqlText = SqlUtils.describe(rawQuery2.sql);
                    String argsText = SqlUtils.describe(rawQuery2.args);
                    // Produces text of the form table=<table> sql=<sql> args=<args>, with sql and
                    // args each passed through SqlUtils.describe.
                    return StringFormatter.format("table=", str3, " sql=", sqlText, " args=").append(argsText).toString();
                }
                case 18: {
                    Map map3 = (Map) obj;
                    return new MapWrapper(map3);
                }
                // Tags 19 and 20 both build an ElementListSerializer around the list's first
                // element serializer; they differ only in the byte flag, 0 or 1.
                case 19: {
                    List list2 = (List) obj;
                    list2.getClass();
                    TypeSerializer firstElement2 = (TypeSerializer) CollectionUtils.first(list2);
                    ElementListSerializer listSerializer2 = new ElementListSerializer(firstElement2, (byte) 0);
                    return listSerializer2;
                }
                case 20: {
                    List list4 = (List) obj;
                    list4.getClass();
                    TypeSerializer firstElement = (TypeSerializer) CollectionUtils.first(list4);
                    ElementListSerializer listSerializer = new ElementListSerializer(firstElement, (byte) 1);
                    return listSerializer;
                }
                // Identity branch: the argument is returned as it is.
                case 21:
                    return obj;
                case 22: {
                    // Expects a list of at least four encoded values. Each value is restored
                    // through the deserializer saver, while Boolean.FALSE or null marks an absent
                    // slot and yields null.
                    obj.getClass();
                    List list3 = (List) obj;
                    AuthCallback serializer = (AuthCallback) Serializers.deserializerSaver.restore;
                    Boolean noValue = Boolean.FALSE;
                    Object key1 = list3.get(0);
                    Deserializer deserializer = !ObjectChecks.areEqual(key1, noValue) && key1 != null ? (Deserializer) serializer.invoke(key1) : null;
                    Object key2 = list3.get(1);
                    Deserializer deserializer2 = !ObjectChecks.areEqual(key2, noValue) && key2 != null ? (Deserializer) serializer.invoke(key2) : null;
                    Object key3 = list3.get(2);
                    Deserializer deserializer3 = !ObjectChecks.areEqual(key3, noValue) && key3 != null ? (Deserializer) serializer.invoke(key3) : null;
                    Object key4 = list3.get(3);
                    Deserializer deserializer4 = null;
                    if (!ObjectChecks.areEqual(key4, noValue) && key4 != null) {
                        deserializer4 = (Deserializer) serializer.invoke(key4);
                    }
                    return new DeserializerPair(deserializer, deserializer2, deserializer3, deserializer4);
                }
                case 23: {
                    obj.getClass();
                    // Index 1 holds the encoded list, where Boolean.FALSE or null means no list.
                    // Index 0 holds the label, which must be non-null or getClass() throws
                    // NullPointerException.
                    List list3 = (List) obj;
                    Object encodedList = list3.get(1);
                    SaverSpec listSaver = Serializers.listSaver;
                    List list5;
                    if (ObjectChecks.areEqual(encodedList, Boolean.FALSE) || encodedList == null) {
                        list5 = null;
                    } else {
                        AuthCallback authCallback = (AuthCallback) listSaver.restore;
                        list5 = (List) authCallback.invoke(encodedList);
                    }

                    Object encodedLabel = list3.get(0);
                    String label = null;
                    if (encodedLabel != null) {
                        label = (String) encodedLabel;
                    }
                    label.getClass();
                    return new DataSourceSpec(list5, label);
                }
                case 24: {
                    obj.getClass();
                    int intValue = (Integer) obj;
                    AutoBuy autoBuy = new AutoBuy(intValue);
                    return autoBuy;
                }
                case 25: {
                    obj.getClass();
                    List list = (List) obj;
                    // Any Number subclass is accepted for both coordinates, and each is converted
                    // with floatValue().
                    float x = ((Number) list.get(0)).floatValue();
                    float y = ((Number) list.get(1)).floatValue();
                    return new PointOffset(x, y);
                }
                case 26: {
                    obj.getClass();
                    List list = (List) obj;
                    Object defaultRange = SizeRange.DEFAULT;
                    // Restores both ends of the range through the size saver's decoder. A null
                    // slot leaves that end null, and getClass() then throws, so both ends are
                    // required. The range keeps only the packed long of each TextSize.
                    Object first = list.get(0);
                    TextSizeType[] sizeTypes = TextSize.TYPES;
                    AuthCallback decoder = Serializers.sizeSaver.decode;
                    Boolean noValue = Boolean.FALSE;
                    ObjectChecks.areEqual(first, noValue);
                    TextSize start = null;
                    if (first != null) {
                        start = (TextSize) decoder.invoke(first);
                    }
                    start.getClass();
                    long startPacked = start.packedValue;
                    Object second = list.get(1);
                    ObjectChecks.areEqual(second, noValue);
                    TextSize end = null;
                    if (second != null) {
                        end = (TextSize) decoder.invoke(second);
                    }
                    end.getClass();
                    long endPacked = end.packedValue;
                    return new SizeRange(startPacked, endPacked);
                }
                case 27: {
                    Object w600 = FontWeightValue.W600;
                    obj.getClass();
                    int weight = (Integer) obj;
                    FontWeightValue fontWeight = new FontWeightValue(weight);
                    return fontWeight;
                }
                case 28: {
                    obj.getClass();
                    float floatValue = (Float) obj;
                    FloatHolder floatHolder = new FloatHolder(floatValue);
                    return floatHolder;
                }
                default: {
                    obj.getClass();
                    List list = (List) obj;
                    // Both list slots must hold non-null Integers; CoroutineUtils.combine merges
                    // them into the single long that backs the Equality.
                    Object first = list.get(0);
                    Integer firstInt = null;
                    if (first != null) {
                        firstInt = (Integer) first;
                    }
                    firstInt.getClass();
                    int firstValue = firstInt.intValue();
                    Object second = list.get(1);
                    Integer secondInt = null;
                    if (second != null) {
                        secondInt = (Integer) second;
                    }
                    secondInt.getClass();
                    long encodedInt = CoroutineUtils.combine(firstValue, secondInt.intValue());
                    return new Equality(encodedInt);
                }
            }
        } catch (Throwable throwable) {
            // Catching Throwable and rethrowing it through the generic helper lets checked
            // exceptions from any branch pass through without being wrapped or declared.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased at runtime, so the cast never fails and the original throwable is thrown as
        // it is. The RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
