/*
 * Zero-argument function that calls, according to kind, one of thirty DependencyGraph factory
 * methods on the target graph and returns what that method creates. Each instance is bound to one
 * graph and one kind at construction, so this one class serves all thirty factories. Kinds 0
 * through 28 map to the method with the same number.
 */
package unnamed;

import yads.DependencyGraph;

public final class ProtoDispatcher implements ConnectionStatus2 {
    /**
     * Selects which factory method runs; fixed at construction.
     */
    public final byte kind;
    public final DependencyGraph target;

    /**
     * The arguments come as target then kind, the reverse of the field order.
     */
    public ProtoDispatcher(DependencyGraph target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Every branch passes the same target and only the method differs; for example, kind 7
        // calls createDependency7(target).
        switch (this.kind) {
            case 0:
                return DependencyGraph.createDependency0(this.target);
            case 1:
                return DependencyGraph.createDependency1(this.target);
            case 2:
                return DependencyGraph.createDependency2(this.target);
            case 3:
                return DependencyGraph.createDependency3(this.target);
            case 4:
                return DependencyGraph.createDependency4(this.target);
            case 5:
                return DependencyGraph.createDependency5(this.target);
            case 6:
                return DependencyGraph.createDependency6(this.target);
            case 7:
                return DependencyGraph.createDependency7(this.target);
            case 8:
                return DependencyGraph.createDependency8(this.target);
            case 9:
                return DependencyGraph.createDependency9(this.target);
            case 10:
                return DependencyGraph.createDependency10(this.target);
            case 11:
                return DependencyGraph.createDependency11(this.target);
            case 12:
                return DependencyGraph.createDependency12(this.target);
            case 13:
                return DependencyGraph.createDependency13(this.target);
            case 14:
                return DependencyGraph.createDependency14(this.target);
            case 15:
                return DependencyGraph.createDependency15(this.target);
            case 16:
                return DependencyGraph.createDependency16(this.target);
            case 17:
                return DependencyGraph.createDependency17(this.target);
            case 18:
                return DependencyGraph.createDependency18(this.target);
            case 19:
                return DependencyGraph.createDependency19(this.target);
            case 20:
                return DependencyGraph.createDependency20(this.target);
            case 21:
                return DependencyGraph.createDependency21(this.target);
            case 22:
                return DependencyGraph.createDependency22(this.target);
            case 23:
                return DependencyGraph.createDependency23(this.target);
            case 24:
                return DependencyGraph.createDependency24(this.target);
            case 25:
                return DependencyGraph.createDependency25(this.target);
            case 26:
                return DependencyGraph.createDependency26(this.target);
            case 27:
                return DependencyGraph.createDependency27(this.target);
            case 28:
                return DependencyGraph.createDependency28(this.target);
            // Any kind outside 0 to 28, including 29 and negative values, calls
            // createDependency29.
            default:
                return DependencyGraph.createDependency29(this.target);
        }
    }
}
