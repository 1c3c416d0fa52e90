/*
 * Copies an AdChoicesSource's text and images once, in the constructor, and exposes them as the
 * ads SDK's NativeAd.AdChoicesInfo. A RemoteException while reading the text leaves an empty
 * string. A RemoteException while reading the images is logged and keeps whatever images were
 * added before it. Entries that are not IBinder are skipped. A binder whose local interface is
 * already a NativeAdImage is used directly, and any other binder is wrapped in a
 * NativeAdImageProxy.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.internal.util.client.zzo;

public final class AdChoicesInfoImpl extends NativeAd.AdChoicesInfo {
    public final java.util.ArrayList images = new java.util.ArrayList<>();
    public final String text;

    public AdChoicesInfoImpl(AdChoicesSource adChoicesSource) {
        String adText;
        try {
            adText = adChoicesSource.getAdText();
        } catch (RemoteException e) {
            zzo.zzg("", e);
            adText = "";
        }
        this.text = adText;
        try {
            for (Object next : adChoicesSource.getImageObjects()) {
                NativeAdImage image;
                if (next instanceof IBinder) {
                    IBinder iBinder = (IBinder) next;
                    IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeAdImage");
                    image = queryLocalInterface instanceof NativeAdImage ? (NativeAdImage) queryLocalInterface : new NativeAdImageProxy(iBinder);
                } else {
                    image = null;
                }
                if (image != null) {
                    this.images.add(new AdImage(image));
                }
            }
        } catch (RemoteException e2) {
            zzo.zzg("", e2);
        }
    }

    @Override
    public final CharSequence getText() {
        return this.text;
    }

    @Override
    public final java.util.List<com.google.android.gms.ads.formats.NativeAd.Image> getImages() {
        // Returns the field's own mutable list, so changes by a caller show up in later calls.
        return this.images;
    }
}
