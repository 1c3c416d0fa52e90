/*
 * Evaluates a four-flag predicate as a suspending lambda. invoke unboxes the first four arguments
 * as Booleans, copies them onto a fresh instance bound to the continuation given as the fifth
 * argument, and runs that instance's invokeSuspend, which returns whether any flag is true. The
 * four public flag fields carry the state from invoke to invokeSuspend, so they must be set before
 * invokeSuspend runs. Both type values follow the same path and compute the same result; type is
 * only carried into the new instance.
 */
package unnamed;

public final class BooleanFlagsSuspend extends SuspendLambda implements ScanPredicate {
    /**
     * Picks the switch branch in invoke and invokeSuspend; 0 and every other value give identical
     * results.
     */
    public final byte type;

    public BooleanFlagsSuspend(int i, ResumableCallback continuation, byte type) {
        super(i, continuation);
        this.type = type;
    }

    /**
     * Set by invoke on the new instance and read by invokeSuspend; they stay false on an instance
     * that never goes through invoke.
     */
    public boolean first;
    public boolean second;
    public boolean third;
    public boolean fourth;

    @Override
    public final Object invoke(
            Object obj1,
            Object obj2,
            Object obj3,
            Object obj4,
            Object obj5
    ) {
        Object result;
        switch (type) {
            case 0:
                // A null or non-Boolean argument fails here with NullPointerException or
                // ClassCastException before any instance is built.
                boolean ba = ((Boolean) obj1).booleanValue();
                boolean bb = ((Boolean) obj2).booleanValue();
                boolean bc = ((Boolean) obj3).booleanValue();
                boolean bd = ((Boolean) obj4).booleanValue();

                // A fresh instance per call keeps each call's flags apart from this instance and
                // from other calls.
                BooleanFlagsSuspend booleanFlagsSuspend = new BooleanFlagsSuspend(5, (ResumableCallback)obj5, (byte) 0);
                booleanFlagsSuspend.first = ba;
                booleanFlagsSuspend.second = bb;
                booleanFlagsSuspend.third = bc;
                booleanFlagsSuspend.fourth = bd;

                // The result is computed at once, so invoke returns the Boolean directly instead
                // of suspending.
                result = booleanFlagsSuspend.invokeSuspend(Unit.INSTANCE);
                return result;

            default:
                boolean first = ((Boolean) obj1).booleanValue();
                boolean second = ((Boolean) obj2).booleanValue();
                boolean third = ((Boolean) obj3).booleanValue();
                boolean fourth = ((Boolean) obj4).booleanValue();

                BooleanFlagsSuspend tripleBooleanSuspend = new BooleanFlagsSuspend(
                        5,
                        (ResumableCallback)obj5,
                        (byte) 1
                );

                tripleBooleanSuspend.first = first;
                tripleBooleanSuspend.second = second;
                tripleBooleanSuspend.third = third;
                tripleBooleanSuspend.fourth = fourth;

                result = tripleBooleanSuspend.invokeSuspend(Unit.INSTANCE);
                return result;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj2) {
        boolean firstFlag;
        boolean secondFlag;
        boolean thirdFlag;
        boolean fourthFlag;

        boolean value;
        switch (type) {
            case 0:
                firstFlag = this.first;
                secondFlag = this.second;
                thirdFlag = this.third;
                fourthFlag = this.fourth;
                // The resume value goes through ResultUtils.checkResult before the flags are
                // combined, so whatever it does with that value happens before any result is
                // returned.
                ResultUtils.checkResult(obj2);
                // Example: flags false, false, true, false give true; only four false flags give
                // false.
                value = firstFlag || secondFlag || thirdFlag || fourthFlag;


                Boolean boolean1 = value;
                return boolean1;
            default:
                firstFlag = this.first;
                secondFlag = this.second;
                thirdFlag = this.third;
                fourthFlag = this.fourth;
                ResultUtils.checkResult(obj2);
                // Same OR as type 0, autoboxed to Boolean for the Object return type.
                return firstFlag || secondFlag || thirdFlag || fourthFlag;
        }
    }
}
