/*
 * Packs four callbacks into one ResultMapper2, chosen by the kind byte; the three Object fields
 * mean different things per kind and are cast inside apply. Kind 0 treats the input as a Payload
 * and fills a new zzat built from the context with the payload's appId and URI string, the
 * afmaVersion from the config and the package name from the target. Every other kind ignores the
 * input and drives an OverlayHost before building an ad from the target factory.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;
import com.google.android.gms.ads.internal.util.zzat;

public final class ComposedCallback implements ResultMapper2 {
   public final byte kind;
   public final Object context;
   public final Object config;
   public final Object target;

   public ComposedCallback(Object context, Object config, Object target, byte kind) {
      this.kind = kind;
      this.context = context;
      this.config = config;
      this.target = target;
   }

   @Override
   public final Object apply(Object input) {
      switch (this.kind) {
         case 0: {
            Payload payload = (Payload) input;
            zzat debugInfo = new zzat((Context) this.context);
            debugInfo.zze(payload.appId);
            debugInfo.zzf(payload.uri.toString());
            debugInfo.zzd(((VersionInfoParcel) this.config).afmaVersion);
            debugInfo.zzc(((AdRequestParams) this.target).packageName);
            return debugInfo;
         }
         // Kinds 1, 2 and any other value differ only in the factory type the target is cast to;
         // prepare runs only for a ready payload and always before zzJ and onPause.
         case 1: {
            OverlayHost host = (OverlayHost) this.context;
            if (((Payload) this.config).ready) {
               host.prepare();
            }
            AdComponentFactory factory = (AdComponentFactory) this.target;
            host.zzJ();
            host.onPause();
            return factory.buildAd();
         }
         case 2: {
            OverlayHost host = (OverlayHost) this.context;
            if (((Payload) this.config).ready) {
               host.prepare();
            }
            AdViewFactory factory = (AdViewFactory) this.target;
            host.zzJ();
            host.onPause();
            return factory.buildAd();
         }
         default: {
            OverlayHost host = (OverlayHost) this.context;
            if (((Payload) this.config).ready) {
               host.prepare();
            }
            AdRendererFactory factory = (AdRendererFactory) this.target;
            host.zzJ();
            host.onPause();
            return factory.buildAd();
         }
      }
   }
}
