/*
 * Holds an m89 and an sy4 in final fields that only the constructor sets.
 */
package unnamed;

public final class TypedPair {
    public final m89 scope;
    public final sy4 state;

    public TypedPair(m89 m89Var, sy4 sy4Var) {
        this.scope = m89Var;
        this.state = sy4Var;
    }
}
