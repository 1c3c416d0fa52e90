/*
 * A single callback that runs one of seven actions chosen by the stored kind byte. Each action
 * combines the stored index and target with the argument passed to invoke. Both constructors fill
 * the same three fields and differ only in parameter order.
 */
package unnamed;

import com.solrivia.mobile.bannerads.BannerView;

import java.util.Collection;
import java.util.List;

public final class ActionDispatcher2 implements AuthCallback {

    public final byte kind;

    public final int index;

    public final Object target;

    public ActionDispatcher2(int i, Object obj, byte b) {
        this.kind = b;
        this.index = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        // Each branch casts target and the argument to the types it expects, so a kind paired with
        // the wrong objects fails with ClassCastException.
        switch (this.kind) {
            case 0:
                return BannerView.l((BannerView) this.target, this.index, (Integer) obj);
            case 1:
                ConnectInfoViewModel viewModel = (ConnectInfoViewModel) this.target;
                boolean vip = ((Boolean) obj).booleanValue();
                ServerListSource source = viewModel.serverListSource;
                // true selects the "vip" list and false the plain "list" before the loader is
                // built.
                String listType = vip ? "vip" : "list";
                ServerApi api = source.api;
                ac6 result = (ac6) new ServerListLoader(source, listType, this.index, api).result;
                result.getClass();
                return result;
            case 2:
                // Inserts every element of the target collection into the argument list starting
                // at index, returning the boolean from addAll.
                return ((List) obj).addAll(this.index, (Collection) this.target);
            case 3:
                DerivedState derivedState = (DerivedState) this.target;
                // The state is set to index only when the argument is true; either way the shared
                // unit value is returned.
                if (((Boolean) obj).booleanValue()) {
                    derivedState.setValue(this.index);
                }
                return uva.a;
            case 4:
                return yads.fz0.a((yads.fz0) this.target, this.index, (yads.ar1) obj);
            case 5:
                return yads.hu0.a(this.index, this.target, (List) obj);
            default:
                return yads.z71.a((AdEventTarget) this.target, this.index, ((Boolean) obj).booleanValue());
        }
    }

    public ActionDispatcher2(Object obj, int i, byte b) {
        this.kind = b;
        this.target = obj;
        this.index = i;
    }
}
