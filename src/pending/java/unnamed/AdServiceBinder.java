/*
 * Contract for an ad object that crosses the Android binder, since it extends IInterface and so
 * must hand out its binder through asBinder. Callers drive its lifecycle (pause, resume, destroy),
 * register listeners of the imported client package's callback types, and pass Bundles of events,
 * settings and extras. They read back ad details as strings, a star rating and a timestamp, plus
 * further binder interfaces for media, video and ad info, dynamic objects and lists.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;

import com.google.android.gms.ads.internal.client.zzdc;
import com.google.android.gms.ads.internal.client.zzdg;
import com.google.android.gms.ads.internal.client.zzdq;
import com.google.android.gms.ads.internal.client.zzdx;
import com.google.android.gms.ads.internal.client.zzea;

import java.util.List;

public interface AdServiceBinder extends IInterface {
  void reportEvent(Bundle bundle);

  void setListener(AdEventListener listener);

  void destroy();

  boolean checkConsent(Bundle bundle);

  long getTimestamp();

  boolean isEnabled();

  void setAdListener(zzdc listener);

  void updateSettings(Bundle bundle);

  void setDuration(long duration);

  void setAppEventListener(zzdq listener);

  void setExtras(Bundle extras);

  void setFullScreenListener(zzdg listener);

  boolean isLoading();

  void pause();

  void resume();

  VideoControllerBinder getVideoController();

  zzdx getAdSize();

  String getAdUnitId();

  List getAdList();

  String getMediationAdapterClassName();

  AdInfoBinder getAdInfo();

  String getCreativeId();

  String getHeadline();

  double getStarRating();

  String getStore();

  String getPrice();

  zzea getResponseInfo();

  void recordImpression();

  MediaContentBinder getMediaContent();

  DynamicObject getIcon();

  DynamicObject getLogo();

  Bundle getExtras();

  List getImageList();
}
