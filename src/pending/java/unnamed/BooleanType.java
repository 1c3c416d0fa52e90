/*
 * Declares one shared Boolean value matcher, built from BooleanFactory.CONVERTER under the name
 * "Boolean".
 */
package unnamed;

public final class BooleanType extends ValueMatcher {
    public static final BooleanType BOOLEAN_TYPE = new BooleanType(BooleanFactory.CONVERTER, "Boolean");

    public BooleanType(AuthCallback authCallback, String name) {
        super(authCallback, name);
    }
}
