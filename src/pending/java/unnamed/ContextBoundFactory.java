/*
 * Builds an object from a Context, a VersionInfoParcel and a cse delegate, taking each from one of
 * three providers, with kind choosing what is built. The constructor that takes the version
 * provider second sets kind 1, and the one that takes it third sets kind 0. Each zzb call queries
 * all three providers again rather than caching their values.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;

public final class ContextBoundFactory implements zwf {
   public final byte kind;
   public final wvd contextProvider;
   public final ewd versionInfoProvider;
   public final ywf delegateProvider;

   public ContextBoundFactory(wvd contextProvider, ewd versionInfoProvider, ywf delegateProvider) {
      this.kind = 1;
      this.contextProvider = contextProvider;
      this.versionInfoProvider = versionInfoProvider;
      this.delegateProvider = delegateProvider;
   }

   public ContextBoundFactory(wvd contextProvider, ywf delegateProvider, ewd versionInfoProvider) {
      this.kind = 0;
      this.contextProvider = contextProvider;
      this.delegateProvider = delegateProvider;
      this.versionInfoProvider = versionInfoProvider;
   }

   @Override
   public final Object zzb() {
      byte kind = this.kind;
      ywf delegateProvider = this.delegateProvider;
      ewd versionInfoProvider = this.versionInfoProvider;
      wvd contextProvider = this.contextProvider;
      switch(kind) {
      case 0: {
         Context context = contextProvider.a();
         cse delegate = (cse)delegateProvider.zzb();
         VersionInfoParcel versionInfo = versionInfoProvider.a();
         // Kind 0 passes the fixed executor lrd.a to c2e as its fourth argument, after running it
         // through q64.i1.
         krd executor = lrd.a;
         q64.i1(executor);
         return new c2e(context, delegate, versionInfo, executor);
      }
      default: {
         // Here the version info is fetched before the delegate, the reverse of kind 0's order.
         Context context = contextProvider.a();
         VersionInfoParcel versionInfo = versionInfoProvider.a();
         cse delegate = (cse)delegateProvider.zzb();
         return new iid().b(context, versionInfo, delegate);
      }
      }
   }
}
