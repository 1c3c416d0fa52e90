/*
 * Forwards each event, cast to yads.qe, to yads.si0.a along with the sink and the captured int and
 * long arguments. The two constructors differ only in parameter order, and the mode each sets
 * picks the overload: mode 0 passes the int first, mode 1 the long first.
 */
package unnamed;

public final class EventForwarder implements yads.r13 {
    public final byte mode;
    public final yads.oe sink;
    public final int intArg;
    public final long longArg;

    public EventForwarder(yads.oe sink, int intArg, long longArg) {
        mode = 0;
        this.sink = sink;
        this.intArg = intArg;
        this.longArg = longArg;
    }

    @Override
    public final void invoke(Object event) {
        switch (mode) {
            case 0:
                {
                    long longArg = this.longArg;
                    yads.qe payload = (yads.qe) event;
                    yads.si0.a(sink, intArg, longArg, payload);
                    return;
                }
            default:
                {
                    int intArg = this.intArg;
                    yads.qe payload = (yads.qe) event;
                    yads.si0.a(sink, longArg, intArg, payload);
                    return;
                }
        }
    }

    public EventForwarder(yads.oe sink, long longArg, int intArg) {
        mode = 1;
        this.sink = sink;
        this.longArg = longArg;
        this.intArg = intArg;
    }
}
