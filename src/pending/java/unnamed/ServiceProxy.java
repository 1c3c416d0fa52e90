/*
 * Client-side binder proxy. onResult puts the AdResult interface and the text into a parcel from
 * obtainParcelWithToken and sends transaction code 1, discarding any reply.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class ServiceProxy extends RemoteInterfaceProxy implements AdResultCallback {
    public ServiceProxy(final IBinder binder, final String descriptor) {
        super(binder, descriptor);
    }
    
    @Override
    public final void onResult(final AdResult adResult, final String text) {
        final Parcel obtainParcelWithToken = this.obtainParcelWithToken();
        ParcelWriter.writeInterface(obtainParcelWithToken, adResult);
        obtainParcelWithToken.writeString(text);
        this.transactDiscardReply(obtainParcelWithToken, 1);
    }
}
