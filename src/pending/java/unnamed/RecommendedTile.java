/*
 * Immutable value holding a tile's status kind, icon and title resource ids, and tag, compared and
 * hashed field by field.
 */
package unnamed;

public final class RecommendedTile {
    public final VpnStatusKind type;
    public final int iconResId;
    public final int titleResId;
    public final String tag;

    public RecommendedTile(VpnStatusKind type, int iconResId, int titleResId, String tag) {
        this.type = type;
        this.iconResId = iconResId;
        this.titleResId = titleResId;
        this.tag = tag;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof RecommendedTile) {
                RecommendedTile other = (RecommendedTile) o;
                // type is compared by identity, the ids by value, and tag with equals; a null tag
                // throws NullPointerException here and in hashCode.
                return this.type == other.type && this.iconResId == other.iconResId && this.titleResId == other.titleResId && this.tag.equals(other.tag);
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // The type hash is multiplied by 31, and each id is folded in through HashCombiner.combine
        // with 31. The tag hash is added last without a further multiply.
        int result = this.type.hashCode() * 31;
        result = HashCombiner.combine(this.iconResId, result, 31);
        result = HashCombiner.combine(this.titleResId, result, 31);
        return this.tag.hashCode() + result;
    }

    @Override
    public String toString() {
        return "RecommendedTile(type=" + this.type + ", iconResId=" + this.iconResId + ", titleResId=" + this.titleResId + ", tag=" + this.tag + ")";
    }
}
