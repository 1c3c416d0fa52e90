/*
 * Adapts three listener interfaces onto one A delegate: an E goes to delegate.b, a single argument
 * is cast to A0 and also sent to delegate.b, and an argument with n_2 flags is cast to A0 and sent
 * to delegate.a.
 */
package callbacks;

import com.dravivan.sdk.video.exo.A;
import com.dravivan.sdk.video.exo.A0;
import com.dravivan.sdk.video.exo.E;
import com.dravivan.sdk.video.exo.F;
import com.dravivan.sdk.video.exo.util.n_2;
import com.dravivan.sdk.video.exo.util.q_2;
import com.dravivan.sdk.video.exo.util.r_2;

public final class DelegatingListener implements q_2, r_2, F {
    public final A delegate;

    public DelegatingListener(A delegate) {
        this.delegate = delegate;
    }

    @Override
    public void a(E e) {
        this.delegate.b(e);
    }

    @Override
    public void a(Object obj) {
        this.delegate.b((A0) obj);
    }

    @Override
    public void a(Object obj, n_2 flags) {
        this.delegate.a((A0) obj, flags);
    }
}
