/*
 * Passes its context and scope to DescriptorList unchanged and adds one shared InsetsParam built
 * from "clone".
 */
package unnamed;

public final class CloneProcessor extends DescriptorList {
    public static final InsetsParam CLONE_NAME = InsetsParam.of("clone");

    public CloneProcessor(Context2 context2, Scope2 scope2) {
        super(context2, scope2);
    }
}
