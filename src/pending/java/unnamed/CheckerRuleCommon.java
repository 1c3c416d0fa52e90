/*
 * Immutable serializable model of checker rules: a sequence rule, lists of watch rules, protocols
 * and watch tester types, and an initial tester type. equals, hashCode and toString cover all five
 * fields in declaration order. The four-argument constructor fixes the tester type to "url". The
 * mask constructor keeps only the arguments whose bit is set and fills in defaults for the rest.
 */
package unnamed;

import java.util.List;

@SerializableModel
public final class CheckerRuleCommon {
    public static final CheckerRuleCommonCompanion Companion = new CheckerRuleCommonCompanion();
    public static final Lazy[] childSerializers;
    public final SequenceRule sequenceRule;
    public final List watchRules;
    public final List protocols;
    public final String initialTesterType;
    public final List watchTesterTypes;

    static {
        LazyMode lazyMode = LazyMode.PUBLICATION;
        // There is one slot per field in declaration order. The three list fields get serializers
        // built lazily through DefaultProvider, and the sequence rule and string slots stay null.
        childSerializers = new Lazy[]{null, LazyFactory.lazy(lazyMode, new DefaultProvider((byte) 27)), LazyFactory.lazy(lazyMode, new DefaultProvider((byte) 28)), null, LazyFactory.lazy(lazyMode, new DefaultProvider((byte) 29))};
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CheckerRuleCommon)) {
            return false;
        }
        CheckerRuleCommon checkerRuleCommon = (CheckerRuleCommon) obj;
        if (!Intrinsics.areEqual(this.sequenceRule, checkerRuleCommon.sequenceRule)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.watchRules, checkerRuleCommon.watchRules)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.protocols, checkerRuleCommon.protocols)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.initialTesterType, checkerRuleCommon.initialTesterType)) {
            return false;
        }
        return Intrinsics.areEqual(this.watchTesterTypes, checkerRuleCommon.watchTesterTypes);
    }

    @Override
    public int hashCode() {
        // The hash starts from the sequence rule's hash times 31, folds in watch rules, protocols
        // and the tester type string with factor 31, then adds the watch tester types hash.
        // sequenceRule and watchTesterTypes are dereferenced directly, so a null in either makes
        // this throw.
        return this.watchTesterTypes.hashCode() + HashCombiner.hashString(HashCombiner.hashObject(HashCombiner.hashObject(this.sequenceRule.hashCode() * 31, 31, this.watchRules), 31, this.protocols), 31, this.initialTesterType);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("CheckerRuleCommon(sequenceRule=");
        sb.append(this.sequenceRule);
        sb.append(", watchRules=");
        sb.append(this.watchRules);
        sb.append(", protocols=");
        sb.append(this.protocols);
        sb.append(", initialTesterType=");
        sb.append(this.initialTesterType);
        sb.append(", watchTesterTypes=");
        return SchemaSqlHelper.finish(sb, this.watchTesterTypes, ")");
    }

    public CheckerRuleCommon(SequenceRule sequenceRule, List watchRules, List protocols, List watchTesterTypes) {
        this.sequenceRule = sequenceRule;
        this.watchRules = watchRules;
        this.protocols = protocols;
        this.initialTesterType = "url";
        this.watchTesterTypes = watchTesterTypes;
    }

    /**
     * Bit 1 keeps sequenceRule, 2 keeps watchRules, 4 keeps protocols, 8 keeps initialTesterType
     * and 16 keeps watchTesterTypes. A clear bit substitutes new SequenceRule(0), the empty list
     * or "". For example, mask 6 keeps only the two middle lists, and the tester type becomes "".
     */
    public CheckerRuleCommon(int mask, SequenceRule sequenceRule, List watchRules, List protocols, String initialTesterType, List watchTesterTypes) {
        EmptyList emptyList = EmptyList.INSTANCE;
        this.sequenceRule = (mask & 1) == 0 ? new SequenceRule(0) : sequenceRule;
        this.watchRules = (mask & 2) == 0 ? emptyList : watchRules;
        this.protocols = (mask & 4) == 0 ? emptyList : protocols;
        this.initialTesterType = (mask & 8) == 0 ? "" : initialTesterType;
        this.watchTesterTypes = (mask & 16) == 0 ? emptyList : watchTesterTypes;
    }
}
