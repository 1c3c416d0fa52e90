/*
 * Receives a string array over Binder IPC and hands it to a coroutine launched in the given
 * service's scope. onTransact checks the interface token, answers the descriptor query, and for
 * code 1 unmarshals the array and calls handleStrings.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ArrayListenerStub extends Binder implements CustomTabsCallbackHandle {
    public final ScopedService service;

    public ArrayListenerStub(ScopedService service) {
        super();
        this.service = service;
        // attachInterface lets queryLocalInterface return this object for the descriptor, so
        // callers in the same process skip marshalling.
        this.attachInterface(this, CustomTabsCallbackHandle.DESCRIPTOR);
    }

    @Override
    public final void handleStrings(String[] strings) {
        // getClass acts as a null check, so a null array throws before any coroutine is launched.
        strings.getClass();
        ScopedService service = this.service;
        CoroutineUtils2.launch(service.scope, null, null, new DispatchingSuspendLambda(strings, service, null, (byte) 15), 3);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        String descriptor = CustomTabsCallbackHandle.DESCRIPTOR;
        // Only codes in the user-call range must carry the interface token; system codes such as
        // the descriptor query skip the check.
        if (code >= 1 && code <= 16777215) {
            data.enforceInterface(descriptor);
        }

        // 1598968902 is the interface-descriptor query transaction
        if (code == 1598968902) {
            reply.writeString(descriptor);
            return true;
        } else if (code != 1) {
            return super.onTransact(code, data, reply, flags);
        } else {
            String[] strings = data.createStringArray();
            this.handleStrings(strings);
            return true;
        }
    }
}
