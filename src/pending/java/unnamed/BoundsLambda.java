/*
 * Four-argument callback that writes view bounds into a ViewStructure and returns the unit value.
 */
package unnamed;

import android.view.ViewStructure;

public final class BoundsLambda extends LambdaBase implements AuthCallback2 {
    public final ViewStructure structure;

    public BoundsLambda(ViewStructure viewStructure) {
        super(4);
        this.structure = viewStructure;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int intValue = ((Number) obj).intValue();
        int intValue2 = ((Number) obj2).intValue();
        int intValue3 = ((Number) obj3).intValue();
        int intValue4 = ((Number) obj4).intValue();
        // The third and fourth numbers become width and height by subtracting the first two. For
        // example, 10, 20, 110 and 70 give position 10,20 with zero scroll and a 100 by 50 size.
        this.structure.setDimens(intValue, intValue2, 0, 0, intValue3 - intValue, intValue4 - intValue2);
        return UnitValue.INSTANCE;
    }
}
