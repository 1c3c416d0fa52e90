/*
 * Holds two constant sets of tag names, each built once at class load from a fixed three-element
 * string array.
 */
package unnamed;

import java.util.Set;

public abstract class OutboundTags {

    public static final Set<String> outboundTags;
    public static final Set<String> inboundTags;

    static {
        String[] outboundArr = new String[]{"direct", "block", "dns-out"};
        String[] inboundArr = new String[]{"freedom", "blackhole", "dns"};
        outboundTags = ArrayUtils.toSet(outboundArr);
        inboundTags = ArrayUtils.toSet(inboundArr);
    }
}
