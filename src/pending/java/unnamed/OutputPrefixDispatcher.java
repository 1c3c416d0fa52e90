/*
 * Wraps a keyset record and derives three things from it: a feature flag, the key id, and the
 * output prefix bytes chosen by the record's prefix type.
 */
package unnamed;

public final class OutputPrefixDispatcher extends FocusHelper {
    public final KeysetRecord keyset;

    public OutputPrefixDispatcher(final KeysetRecord keyset) {
        this.keyset = keyset;
    }

    @Override
    public final AbstractFeatureFlag createFlag() {
        // The flag is built from the record's name and prefix type. Both are cast, so a record
        // holding other types fails here.
        return new PrefixFlag((String) this.keyset.name, (gse) this.keyset.prefixType);
    }

    @Override
    public final Integer getKeyId() {
        return (Integer) this.keyset.keyId;
    }

    public final PrimitiveBytes createOutputPrefixed() {
        final gse prefixType = (gse) this.keyset.prefixType;
        final Integer keyId = (Integer) this.keyset.keyId;
        rawPrefix: {
            // The prefix type selects the bytes. gse.i gives an empty prefix, gse.g the standard
            // prefix, and gse.h and gse.j share the compat prefix. Any other type goes to
            // Logger2.fail, and null is returned if that call returns.
            if (prefixType == gse.i) {
                break rawPrefix;
            }
            if (prefixType == gse.g) {
                return PrimitiveFactory.standardPrefix(keyId);
            }
            if (prefixType == gse.h || prefixType == gse.j) {
                return PrimitiveFactory.compatPrefix(keyId);
            }
            Logger2.fail("Unknown output prefix type");
            return null;
        }
        return PrimitiveBytes.wrap(new byte[0]);
    }
}
