/*
 * Handler built from a Config that flushes config.mapper after base construction; configure does
 * nothing and apply defers to the base class.
 */
package unnamed;

public class CoreHandler extends BaseHandler {
    public CoreHandler(Config config) {
        super(config);
        config.mapper.flush();
    }

    @Override
    public void configure(Config config) {}

    @Override
    public void apply(int typeMask, InsetsValue insets) {
        super.apply(typeMask, insets);
    }

    public CoreHandler() {}
}
