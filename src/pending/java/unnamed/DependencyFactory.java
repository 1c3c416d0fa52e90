/*
 * Builds a value chosen by the kind byte each time invoke runs: a new HashSet for 0, SceneType.d()
 * for 1, a new NumberHolder(0) for 2, null for 3, and a ServiceProvider accessor for each other
 * kind.
 */
package unnamed;

import com.solrivia.mobile.ads.scene.SceneType;
import com.unity3d.services.core.di.ServiceProvider;

import java.util.HashSet;

public final class DependencyFactory implements DurationProvider {
    /**
     * Selects the branch of invoke; final, so one instance keeps producing the same sort of value.
     */
    public final byte kind;

    public DependencyFactory(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind){
            // Kinds 0 and 2 create a distinct object on every call.
            case (byte) 0:
                return new HashSet();
            case (byte) 1:
                return SceneType.d();
            case (byte) 2:
                return new NumberHolder(0);
            case (byte) 3:
                // Kind 3 yields null, so callers of invoke must accept a null result.
                return null;
            case (byte) 4:
                return ServiceProvider.e3();
            case (byte) 5:
                return ServiceProvider.o0();
            case (byte) 6:
                return ServiceProvider.U0();
            case (byte) 7:
                return ServiceProvider.Q1();
            case (byte) 8:
                return ServiceProvider.b1();
            case (byte) 9:
                return ServiceProvider.k0();
            case (byte) 10:
                return ServiceProvider.F1();
            case (byte) 11:
                return ServiceProvider.m();
            case (byte) 12:
                return ServiceProvider.S1();
            case (byte) 13:
                return ServiceProvider.s3();
            case (byte) 14:
                return ServiceProvider.p();
            case (byte) 15:
                return ServiceProvider.i0();
            case (byte) 16:
                return ServiceProvider.g0();
            case (byte) 17:
                return ServiceProvider.U();
            case (byte) 18:
                return ServiceProvider.j0();
            case (byte) 19:
                return ServiceProvider.L2();
            case (byte) 20:
                return ServiceProvider.Z2();
            case (byte) 21:
                return ServiceProvider.n3();
            case (byte) 22:
                return ServiceProvider.P();
            case (byte) 23:
                return ServiceProvider.E();
            case (byte) 24:
                return ServiceProvider.W2();
            case (byte) 25:
                return ServiceProvider.J0();
            case (byte) 26:
                return ServiceProvider.V1();
            case (byte) 27:
                return ServiceProvider.u1();
            case (byte) 28:
                return ServiceProvider.B();
            // Any kind not listed above, including 29 to 127 and negative bytes, lands here.
            default:
                return ServiceProvider.Z0();
        }
    }
}
