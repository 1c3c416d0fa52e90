/*
 * Performs one of many single-argument conversions, chosen by kind when the converter is built.
 * Kinds 0 to 16 move values between scalar, float, packed-long, point and rectangle wrappers; 17,
 * 18, 22 and 23 null-check, set flags or regex-quote; 21 URL-encodes a pair; and the database
 * kinds run fixed SQL queries and map rows into lists or a nullable Boolean. Any kind outside 0 to
 * 28 falls to default, which reads remote_exclusion_applied. Every throwable, checked ones
 * included, is rethrown unchecked through sneakyThrow.
 */
package unnamed;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.regex.Pattern;

public final class ValueConverter implements Callback2 {
    public final byte kind;

    public ValueConverter(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            switch (this.kind) {
                case 0:
                    return new ScalarValue(((Integer) obj).intValue());
                case 1:
                    // Narrowing to int truncates toward zero, so a value of 2.9 becomes 2.
                    return Integer.valueOf((int) ((ScalarValue) obj).value);
                case 2:
                    return new ScalarValue(((FloatValue) obj).value);
                case 3:
                    return new FloatValue(((ScalarValue) obj).value);
                case 4: {
                    PackedPoint packedPoint = (PackedPoint) obj;
                    // The high 32 bits hold x's float bits and the low 32 bits hold y's; for
                    // example bits 0x3F80000040000000 unpack to x = 1.0f and y = 2.0f.
                    return new PointF2(Float.intBitsToFloat((int) (packedPoint.bits >> 32)), Float.intBitsToFloat((int) (packedPoint.bits & 4294967295L)));
                }
                case 5: {
                    PointF2 point = (PointF2) obj;
                    // The low-32-bit mask is needed because y's raw bits are sign-extended when
                    // widened to long; without it a negative y would set every bit of the high
                    // half and corrupt x.
                    return new PackedPoint(((long) Float.floatToRawIntBits(point.x) << 32) | (Float.floatToRawIntBits(point.y) & 4294967295L));
                }
                // Kinds 6 to 9 use the same x-high, y-low float layout as kinds 4 and 5 for two
                // further packed types.
                case 6: {
                    PackedPoint2 packedPoint2 = (PackedPoint2) obj;
                    return new PointF2(Float.intBitsToFloat((int) (packedPoint2.bits >> 32)), Float.intBitsToFloat((int) (packedPoint2.bits & 4294967295L)));
                }
                case 7: {
                    PointF2 point = (PointF2) obj;
                    return new PackedPoint2(((long) Float.floatToRawIntBits(point.x) << 32) | (Float.floatToRawIntBits(point.y) & 4294967295L));
                }
                case 8: {
                    PackedPoint3 packedPoint3 = (PackedPoint3) obj;
                    return new PointF2(Float.intBitsToFloat((int) (packedPoint3.bits >> 32)), Float.intBitsToFloat((int) (packedPoint3.bits & 4294967295L)));
                }
                case 9: {
                    PointF2 point = (PointF2) obj;
                    return new PackedPoint3(((long) Float.floatToRawIntBits(point.x) << 32) | (Float.floatToRawIntBits(point.y) & 4294967295L));
                }
                case 10: {
                    ValueLong valueLong = (ValueLong) obj;
                    long bits = valueLong.bits;
                    // Each half is a signed 32-bit integer, unpacked with an int cast and passed
                    // to the point as whole-number coordinates.
                    return new PointF2((int) (bits >> 32), (int) (bits & 4294967295L));
                }
                case 11: {
                    PointF2 point = (PointF2) obj;
                    // Coordinates are rounded with Math.round, so (1.6, -2.4) packs as x = 2 in
                    // the high half and y = -2 in the low half, the mask again keeping y's sign
                    // bits out of x.
                    return new ValueLong((Math.round(point.y) & 4294967295L) | ((long) Math.round(point.x) << 32));
                }
                case 12: {
                    PackedIntPoint packedIntPoint = (PackedIntPoint) obj;
                    long bits = packedIntPoint.bits;
                    return new PointF2((int) (bits >> 32), (int) (bits & 4294967295L));
                }
                // Unlike kind 11, negative rounded coordinates are clamped to 0, so (-0.6, 3.5)
                // packs as (0, 4).
                case 13: {
                    PointF2 point = (PointF2) obj;
                    int roundX = Math.round(point.x);
                    if (roundX < 0) {
                        roundX = 0;
                    }
                    int roundY = Math.round(point.y);
                    if (roundY < 0) {
                        roundY = 0;
                    }
                    return new PackedIntPoint((roundY & 4294967295L) | ((long) roundX << 32));
                }
                case 14: {
                    RectF2 rectF2 = (RectF2) obj;
                    // Kinds 14 and 15 copy the four edges field by field between the two rectangle
                    // types.
                    return new RectValue(rectF2.left, rectF2.top, rectF2.right, rectF2.bottom);
                }
                case 15: {
                    RectValue rectValue = (RectValue) obj;
                    return new RectF2(rectValue.left, rectValue.top, rectValue.right, rectValue.bottom);
                }
                case 16:
                    return Float.valueOf(((ScalarValue) obj).value);
                // Kinds 17 and 18 only force a null check on the string, throwing on null, and
                // otherwise return Unit.
                case 17:
                    ((String) obj).getClass();
                    return Unit.INSTANCE;
                case 18:
                    ((String) obj).getClass();
                    return Unit.INSTANCE;
                case 19: {
                    Database database = (Database) obj;
                    database.getClass();
                    // Only packages with time left, where totalDurationMillis exceeds
                    // totalSpentMillis, are read, in invoiceId order; column positions are looked
                    // up by name once before stepping through rows.
                    final Statement statement = database.prepare("SELECT * FROM vip_time_packages where totalDurationMillis > totalSpentMillis ORDER BY invoiceId");
                    try {
                        int invoiceIdIndex = AuthCoroutines.getColumnIndex(statement, "invoiceId");
                        int productIdIndex = AuthCoroutines.getColumnIndex(statement, "productId");
                        int createdAtIndex = AuthCoroutines.getColumnIndex(statement, "createdAtMillis");
                        int totalDurationIndex = AuthCoroutines.getColumnIndex(statement, "totalDurationMillis");
                        int totalSpentIndex = AuthCoroutines.getColumnIndex(statement, "totalSpentMillis");
                        ArrayList arrayList = new ArrayList();
                        while (statement.step()) {
                            String invoiceId = statement.getText(invoiceIdIndex);
                            String productId = statement.getText(productIdIndex);
                            long createdAtMillis = statement.getLong(createdAtIndex);
                            long totalDurationMillis = statement.getLong(totalDurationIndex);
                            long totalSpentMillis = statement.getLong(totalSpentIndex);
                            arrayList.add(new VipTimePackageEntity(invoiceId, productId, createdAtMillis, totalDurationMillis, totalSpentMillis));
                        }
                        // The statement is closed on both the normal return and the failure path,
                        // where the throwable is rethrown after closing.
                        statement.close();
                        return arrayList;
                    } catch (Throwable th) {
                        statement.close();
                        throw th;
                    }
                }
                case 20: {
                    Database database = (Database) obj;
                    database.getClass();
                    // Same row mapping as kind 19 but without the remaining-time filter, so
                    // used-up packages are included.
                    final Statement statement = database.prepare("SELECT * FROM vip_time_packages ORDER BY invoiceId");
                    try {
                        int invoiceIdIndex = AuthCoroutines.getColumnIndex(statement, "invoiceId");
                        int productIdIndex = AuthCoroutines.getColumnIndex(statement, "productId");
                        int createdAtIndex = AuthCoroutines.getColumnIndex(statement, "createdAtMillis");
                        int totalDurationIndex = AuthCoroutines.getColumnIndex(statement, "totalDurationMillis");
                        int totalSpentIndex = AuthCoroutines.getColumnIndex(statement, "totalSpentMillis");
                        ArrayList arrayList = new ArrayList();
                        while (statement.step()) {
                            String invoiceId = statement.getText(invoiceIdIndex);
                            String productId = statement.getText(productIdIndex);
                            long createdAtMillis = statement.getLong(createdAtIndex);
                            long totalDurationMillis = statement.getLong(totalDurationIndex);
                            long totalSpentMillis = statement.getLong(totalSpentIndex);
                            arrayList.add(new VipTimePackageEntity(invoiceId, productId, createdAtMillis, totalDurationMillis, totalSpentMillis));
                        }
                        statement.close();
                        return arrayList;
                    } catch (Throwable th) {
                        statement.close();
                        throw th;
                    }
                }
                case 21: {
                    EndpointResult endpointResult = (EndpointResult) obj;
                    endpointResult.getClass();
                    // Both halves are URL-encoded as UTF-8 before joining with "=", so a space in
                    // either half becomes "+" and "&" becomes "%26".
                    return StringJoiner.join(URLEncoder.encode((String) endpointResult.first, "UTF-8"), "=", URLEncoder.encode((String) endpointResult.second, "UTF-8"));
                }
                case 22: {
                    MutableFlags mutableFlags = (MutableFlags) obj;
                    mutableFlags.getClass();
                    // Sets both enabled and closed on the given flags object and returns Unit.
                    mutableFlags.enabled = true;
                    mutableFlags.closed = true;
                    return Unit.INSTANCE;
                }
                case 23: {
                    String text = (String) obj;
                    text.getClass();
                    // Pattern.quote makes the text match literally, so characters such as "." or
                    // "*" in it lose their regex meaning.
                    String quote = Pattern.quote(text);
                    quote.getClass();
                    return quote;
                }
                case 24: {
                    Database database = (Database) obj;
                    database.getClass();
                    Boolean bool = null;
                    // Yields null when the row with id 0 is missing or its isBypass is SQL NULL;
                    // otherwise any nonzero value gives true and 0 gives false.
                    final Statement statement = database.prepare("SELECT isBypass FROM global_mode WHERE id = 0");
                    try {
                        if (statement.step()) {
                            Integer num = statement.isNull(0) ? null : Integer.valueOf((int) statement.getLong(0));
                            if (num != null) {
                                bool = num.intValue() != 0;
                            }
                        }
                        return bool;
                    } finally {
                        // Closing in finally covers the normal return as well as failures.
                        statement.close();
                    }
                }
                case 25: {
                    Database database = (Database) obj;
                    database.getClass();
                    // Collects every dismissed package name from the first column, one per row.
                    final Statement statement = database.prepare("SELECT packageName FROM remote_exclusion_dismissed");
                    try {
                        ArrayList arrayList = new ArrayList();
                        while (statement.step()) {
                            arrayList.add(statement.getText(0));
                        }
                        statement.close();
                        return arrayList;
                    } catch (Throwable th) {
                        statement.close();
                        throw th;
                    }
                }
                case 26: {
                    Database database = (Database) obj;
                    database.getClass();
                    // isSelected is stored as an integer; any nonzero value reads as true.
                    final Statement statement = database.prepare("SELECT * FROM vpn_filter");
                    try {
                        int packageNameIndex = AuthCoroutines.getColumnIndex(statement, "packageName");
                        int isSelectedIndex = AuthCoroutines.getColumnIndex(statement, "isSelected");
                        ArrayList arrayList = new ArrayList();
                        while (statement.step()) {
                            String packageName = statement.getText(packageNameIndex);
                            boolean isSelected = ((int) statement.getLong(isSelectedIndex)) != 0;
                            arrayList.add(new VpnFilterEntry(packageName, isSelected));
                        }
                        statement.close();
                        return arrayList;
                    } catch (Throwable th) {
                        statement.close();
                        throw th;
                    }
                }
                case 27: {
                    Database database = (Database) obj;
                    database.getClass();
                    // The union returns vpn_filter rows tagged isRemoteBypass 0 plus applied
                    // remote exclusions not listed as dismissed, which get isSelected 0 and
                    // isRemoteBypass 1; UNION ALL keeps duplicates across the two sources.
                    final Statement statement = database.prepare("\n        SELECT packageName, isSelected, 0 AS isRemoteBypass FROM vpn_filter\n        UNION ALL\n        SELECT packageName, 0, 1 FROM remote_exclusion_applied\n        WHERE packageName NOT IN (SELECT packageName FROM remote_exclusion_dismissed)\n    ");
                    try {
                        ArrayList arrayList = new ArrayList();
                        while (statement.step()) {
                            String packageName = statement.getText(0);
                            boolean isSelected = ((int) statement.getLong(1)) != 0;
                            // Columns are read by position, 0 to 2, matching the select list order
                            // rather than looked up by name.
                            arrayList.add(new RemoteExclusionEntry(packageName, isSelected, ((int) statement.getLong(2)) != 0));
                        }
                        statement.close();
                        return arrayList;
                    } catch (Throwable th) {
                        statement.close();
                        throw th;
                    }
                }
                case 28: {
                    Database database = (Database) obj;
                    database.getClass();
                    Boolean bool = null;
                    // Same query and mapping as kind 24.
                    final Statement statement = database.prepare("SELECT isBypass FROM global_mode WHERE id = 0");
                    try {
                        if (statement.step()) {
                            Integer num = statement.isNull(0) ? null : Integer.valueOf((int) statement.getLong(0));
                            if (num != null) {
                                bool = num.intValue() != 0;
                            }
                        }
                        return bool;
                    } finally {
                        statement.close();
                    }
                }
                default: {
                    Database database = (Database) obj;
                    database.getClass();
                    // Reached for any kind outside 0 to 28; collects every applied package name,
                    // one per row.
                    final Statement statement = database.prepare("SELECT packageName FROM remote_exclusion_applied");
                    try {
                        ArrayList arrayList = new ArrayList();
                        while (statement.step()) {
                            arrayList.add(statement.getText(0));
                        }
                        statement.close();
                        return arrayList;
                    } catch (Throwable th) {
                        statement.close();
                        throw th;
                    }
                }
            }
        } catch (Throwable th) {
            // Checked exceptions such as UnsupportedEncodingException from URLEncoder leave
            // through here undeclared.
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions (such as from URLEncoder) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
