/*
 * A qp3 subclass with one shared instance built from (0, 0, 3); its c method only calls N on its
 * pl9 argument.
 */
package unnamed;

public final class EmptyPass extends qp3 {
    public static final EmptyPass INSTANCE = new EmptyPass(0, 0, 3);

    public EmptyPass(int i, int i2, int i3) {
        super(i, i2, i3);
    }

    @Override
    public final void c(kh2 kh2Var, l10 l10Var, pl9 pl9Var, iv1 iv1Var, y87 y87Var) {
        pl9Var.N();
    }
}
