/*
 * Client-side binder proxy that marshals three calls into Parcels and sends them to the remote
 * object with transaction codes 1, 2 and 3. createSession and registerCallback are two-way calls:
 * they wait for a reply and rethrow any remote exception through readException. createSession also
 * reads an int result. notifyBatch is one-way and gets no reply.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ServiceProxy2 implements CustomTabsServiceProxyInterface {
    /**
     * Must be set before any call, because it is both the transaction target and the value
     * asBinder returns.
     */
    public IBinder remote;


    @Override
    public final void registerCallback(CustomTabsCallbackHandle callback, int taskId) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // The receiving side checks this descriptor token to confirm that the caller targets
            // the same interface.
            data.writeInterfaceToken(CustomTabsServiceProxyInterface.DESCRIPTOR);
            data.writeStrongInterface(callback);
            data.writeInt(taskId);
            remote.transact(2, data, reply, 0);
            reply.readException();
        } finally {
            // Both parcels are recycled in finally, so they go back to the pool even when transact
            // or readException throws.
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final void notifyBatch(int notificationCount, String[] messages) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken(CustomTabsServiceProxyInterface.DESCRIPTOR);
            data.writeInt(notificationCount);
            data.writeStringArray(messages);
            // Flag 1 is FLAG_ONEWAY, so transact returns without waiting and no reply parcel is
            // needed.
            remote.transact(3, data, null, 1);
        } finally {
            data.recycle();
        }
    }

    @Override
    public final int createSession(CustomTabsCallbackHandle callback, String message) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(CustomTabsServiceProxyInterface.DESCRIPTOR);
            data.writeStrongInterface(callback);
            data.writeString(message);
            remote.transact(1, data, reply, 0);
            reply.readException();
            int returnTypeCaughtFromTransact = reply.readInt();
            return returnTypeCaughtFromTransact;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

}
