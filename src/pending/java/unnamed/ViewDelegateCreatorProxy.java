/*
 * Turns a Binder into a delegate-creator interface. A null binder yields null. A local interface
 * found under the descriptor that is a ViewDelegateInterface is returned directly. Any other
 * binder is wrapped in a new ViewDelegateProxy.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public final class ViewDelegateCreatorProxy extends KeyedStore {
   public ViewDelegateCreatorProxy(Object remoteObject) {
      super(remoteObject);
   }

   @Override
   public final Object getFromBinder(IBinder binder) {
      if (binder == null) {
         return null;
      } else {
         IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeAdViewDelegateCreator");
         if (localInterface instanceof ViewDelegateInterface) {
            return (ViewDelegateInterface)localInterface;
         } else {
            return new ViewDelegateProxy(binder);
         }
      }
   }
}
