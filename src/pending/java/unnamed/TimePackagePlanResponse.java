/*
 * Serializable response shape for a time package plan. Its constructor fills each field from its
 * argument only when the matching bit of a presence mask is set, and otherwise from a default.
 * toPackagePlan maps every grade response to a TimeGrade and builds a TimePackagePlan with an
 * empty string as its first argument. equals, hashCode and toString cover all five fields.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@Serializable
public final class TimePackagePlanResponse {
    public static final TimePackagePlanResponseCompanion Companion = new TimePackagePlanResponseCompanion();
    /**
     * Only slot 1, the grades list, has a child serializer, and it is created lazily in
     * publication mode; the other slots are null.
     */
    public static final Lazy[] $childSerializers = {null, LazyFactory.lazy(LazyMode.PUBLICATION, new SerializerProvider((byte) 2)), null, null, null};
    public final String productId;
    public final List grades;
    public final long durationMillis;
    public final double baseZeroPrice;
    public final boolean isFixed;

    /**
     * Bits 1, 2, 4, 8 and 16 mark productId, grades, durationMillis, baseZeroPrice and isFixed as
     * present. For example, a mask of 5 keeps str and j, while grades, price and the fixed flag
     * take their defaults.
     */
    public TimePackagePlanResponse(int i, String str, List list, long j, double d, boolean z) {
        this.productId = (i & 1) == 0 ? "" : str;
        if ((i & 2) == 0) {
            this.grades = Collections2.INSTANCE;
        } else {
            this.grades = list;
        }
        if ((i & 4) == 0) {
            this.durationMillis = 0L;
        } else {
            this.durationMillis = j;
        }
        if ((i & 8) == 0) {
            this.baseZeroPrice = 0.0;
        } else {
            this.baseZeroPrice = d;
        }
        if ((i & 16) == 0) {
            this.isFixed = false;
        } else {
            this.isFixed = z;
        }
    }

    public final TimePackagePlan toPackagePlan() {
        List list = this.grades;
        // The list is presized to the grade count, or to 10 when the helper cannot size it.
        ArrayList arrayList = new ArrayList(CollectionUtils2.collectionSizeOrDefault(list, 10));
        Iterator it = ((Iterable) list).iterator();
        while (it.hasNext()) {
            TimeGradeResponse timeGradeResponse = (TimeGradeResponse) it.next();
            arrayList.add(new TimeGrade(timeGradeResponse.durationMillis, timeGradeResponse.price));
        }
        return new TimePackagePlan("", this.productId, this.durationMillis, arrayList, this.baseZeroPrice, this.isFixed);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TimePackagePlanResponse)) {
            return false;
        }
        TimePackagePlanResponse timePackagePlanResponse = (TimePackagePlanResponse) obj;
        if (!Intrinsics.areEqual(this.productId, timePackagePlanResponse.productId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.grades, timePackagePlanResponse.grades)) {
            return false;
        }
        // Double.compare makes NaN equal to NaN and tells 0.0 from -0.0, unlike the == used for
        // the other fields.
        return this.durationMillis == timePackagePlanResponse.durationMillis && Double.compare(this.baseZeroPrice, timePackagePlanResponse.baseZeroPrice) == 0 && this.isFixed == timePackagePlanResponse.isFixed;
    }

    @Override
    public final int hashCode() {
        // The fields are folded in equals order, multiplying by 31 between steps, so equal
        // instances hash alike.
        return Boolean.hashCode(this.isFixed) + ((Double.hashCode(this.baseZeroPrice) + HashCombiner.combineLong(HashCombiner.combineList(this.productId.hashCode() * 31, 31, this.grades), 31, this.durationMillis)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("TimePackagePlanResponse(productId=");
        sb.append(this.productId);
        sb.append(", grades=");
        sb.append(this.grades);
        sb.append(", durationMillis=");
        sb.append(this.durationMillis);
        sb.append(", baseZeroPrice=");
        sb.append(this.baseZeroPrice);
        sb.append(", isFixed=");
        return CoroutineExceptionUtils.finishToString(sb, this.isFixed, ")");
    }
}
