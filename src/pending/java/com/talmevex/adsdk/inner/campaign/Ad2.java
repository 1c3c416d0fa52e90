/*
 * Holds one ad parsed from a JSON object together with mutable state that is updated while the ad
 * is loaded and shown. fromJson is the only way in: it hands the object to the private
 * constructor, which reads top-level keys with fixed defaults and builds the nested static holders
 * (trackers, event tracks, OM vendors, style, privacy, click info, media parts) from their
 * sub-objects or arrays. The title, description, cache name and mime type getters fall back to the
 * attached CreativeData (detail) when the ad's own values are empty. getMimeType caches what it
 * resolves in the mimeType field, which setMimeType also writes. A counter shared by all instances
 * makes uniqueId differ even between ads with the same adId.
 */
package com.talmevex.adsdk.inner.campaign;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talmevex.adsdk.api.base.AdxTypes;
import com.talmevex.adsdk.base.common.utils.StringUtils;
import com.talmevex.adsdk.base.file.FileStore;
import com.talmevex.adsdk.engine.load.LoadContext;
import com.talmevex.adsdk.inner.creative.model.CreativeData;
import com.talmevex.adsdk.inner.creative.model.MediaFile;
import com.talmevex.adsdk.inner.creative.model.tracking.TrackerState;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Ad2
{
    
    /**
     * Set from "adid"; an empty string when the key is missing, so it is never null after
     * construction.
     */
    @NonNull
    protected String adId;
    /**
     * Not set by the constructor; while it is null, the title, description, duration, cache-name
     * and media lookups below have no fallback and return their own values, null or 0.
     */
    @Nullable
    public CreativeData detail;
    public boolean bannerPreload;
    private int status;
    public String country;
    public String bidId;
    public String campaignId;
    @Nullable
    protected String creativeId;
    public String adDomain;
    public String bundleId;
    @Nullable
    protected String title;
    @Nullable
    protected String description;
    @Nullable
    protected String cta;
    @NonNull
    protected ClickInfo clickInfo;
    public String placementId;
    public int aucMode;
    protected int adType;
    protected int adxType;
    /**
     * Read from "dsp", defaulting to an empty string.
     */
    @NonNull
    protected final String dsp;
    /**
     * Read with optInt from "ad_expire" and widened to long; defaults to 3600000 ms, which is one
     * hour.
     */
    public final long expireMillis;
    /**
     * The constructor overwrites this from "video_ratio", using the same default of 100.
     */
    public int videoRatio = 100;
    public int mute;
    public String extra;
    public String floorPrice;
    public String billingPolicy;
    public String adPosition;
    /**
     * Raw text of "bid_price"; getBidPrice parses it again on each call.
     */
    private String bidPriceText;
    @Nullable
    protected String abTestIds;
    
    /**
     * Cache for getMimeType. Once it holds "video/mp4", setMimeType leaves it unchanged, although
     * getMimeType can still assign it.
     */
    private String mimeType;
    @Nullable
    protected Banner banner;
    @Nullable
    protected List<OmVendor> omData;
    @Nullable
    protected Video video;
    @Nullable
    protected Asset icon;
    /**
     * Holds at most one element, built from the "native" object with its markup taken from the
     * "adm" key.
     */
    @Nullable
    protected Asset[] nativeAssets;
    /**
     * Assigned in the constructor as adId, '_' and the next counter value; getUniqueId rebuilds it
     * only if it is empty.
     */
    private String uniqueId = null;
    
    /**
     * Puts the file under FileStore's cache directory. When there is no meta text, the name comes
     * from hashCode, so two instances of the same ad get different paths.
     */
    @NonNull
    public final String getCachePath(Context paramContext)
    {
        return FileStore.getCacheDir(paramContext) + File.separator + getCacheName();
    }
    
    /**
     * Uses the ad's own description unless it is empty, then the detail's description if that is
     * non-empty. Example: description "" with detail.description "Buy now" returns "Buy now"; with
     * both empty it returns the own "".
     */
    @Nullable
    public final String getDescription()
    {
        if (!StringUtils.isNotEmpty(this.description))
        {
            if ((this.detail != null) && (StringUtils.isNotEmpty(this.detail.description))) {
                return this.detail.description;
            }
        }
        return this.description;
    }
    
    @NonNull
    public final String getAdId()
    {
        return this.adId;
    }
    
    /**
     * Same fallback order as getDescription, applied to title and detail.title.
     */
    @Nullable
    public final String getTitle()
    {
        if (!StringUtils.isNotEmpty(this.title))
        {
            if ((this.detail != null) && (StringUtils.isNotEmpty(this.detail.title))) {
                return this.detail.title;
            }
        }
        return this.title;
    }
    
    /**
     * Resets retryCount to 0 before returning the same path that getCachePath builds.
     */
    public final String resetCachePath(Context paramContext)
    {
        isDebugMode();
        this.retryCount = 0;
        return getCachePath(paramContext);
    }
    
    /**
     * The same directory that getCachePath uses as its prefix.
     */
    @NonNull
    public static String getCacheRoot(Context paramContext)
    {
        return FileStore.getCacheDir(paramContext);
    }
    
    // An already loaded timing is only replaced by another loaded one.
    public final void setTiming(Timing paramTiming)
    {
        // When timing is null, the condition short-circuits before reading the new timing. A
        // negative incoming loadedMillis counts as loaded here, because the test is != 0.
        if ((this.timing == null) || (this.timing.loadedMillis <= 0L) || (paramTiming.loadedMillis != 0L)) {
            this.timing = paramTiming;
        }
    }
    
    /**
     * Empty input is ignored, so an existing value is never cleared through this method.
     */
    public final void setMimeType(String paramString)
    {
        if (("video/mp4".equals(this.mimeType)) || (StringUtils.isEmpty(paramString))) {
            return;
        }
        this.mimeType = paramString;
    }
    
    /**
     * Returns null only when the text is not a valid JSON object; the constructor itself uses opt*
     * reads, which do not throw on missing keys.
     */
    @Nullable
    public static Ad2 fromJson(@NonNull LoadContext paramc, String paramString)
    {
        try
        {
            JSONObject localJSONObject = new JSONObject(paramString);
            return new Ad2(paramc, localJSONObject);
        }
        catch (JSONException localJSONException) {}
        return null;
    }
    
    /**
     * Skips array entries that are not objects. Returns null both for a missing or empty array and
     * for an array with no object entries.
     */
    @Nullable
    private static EventTrack[] parseEventTracks(@NonNull JSONObject paramJSONObject)
    {
        JSONArray localJSONArray = paramJSONObject.optJSONArray("event_tracks");
        if ((localJSONArray == null) || (localJSONArray.length() == 0)) {
            return null;
        }
        List localList = new ArrayList();
        for (int i = 0; i < localJSONArray.length(); i++)
        {
            JSONObject localJSONObject = localJSONArray.optJSONObject(i);
            if (localJSONObject != null) {
                localList.add(new EventTrack(localJSONObject));
            }
        }
        if (localList.isEmpty()) {
            return null;
        }
        return (EventTrack[])localList.toArray(new EventTrack[0]);
    }
    
    /**
     * Unlike parseEventTracks, this returns an empty array rather than null when the array is
     * non-empty but holds no objects. Example: [1, 2] gives Tracker[0].
     */
    @Nullable
    private static Tracker[] parseTrackers(@NonNull JSONObject paramJSONObject, @NonNull String paramString)
    {
        JSONArray localJSONArray = paramJSONObject.optJSONArray(paramString);
        if ((localJSONArray == null) || (localJSONArray.length() == 0)) {
            return null;
        }
        List localList = new ArrayList();
        for (int i = 0; i < localJSONArray.length(); i++)
        {
            JSONObject localJSONObject = localJSONArray.optJSONObject(i);
            if (localJSONObject != null) {
                localList.add(new Tracker(localJSONObject));
            }
        }
        return (Tracker[])localList.toArray(new Tracker[0]);
    }
    
    /**
     * The load context passed to fromJson; it is stored by reference.
     */
    public LoadContext loadParams;
    @Nullable
    public volatile String sessionId;
    @NonNull
    public volatile String loadState = "none";
    /**
     * Shared by every Ad2 in the process; each increment yields a new suffix, so two ads with adId
     * "a" become "a_1" and "a_2".
     */
    private static final AtomicInteger idCounter = new AtomicInteger();
    /**
     * Set back to 0 by resetCachePath.
     */
    public int retryCount = 0;
    @NonNull
    public long cacheTime;
    /**
     * Taken from SystemClock.elapsedRealtime, so it counts time since boot, not wall-clock time,
     * and compares only with other elapsedRealtime values.
     */
    public final long loadedAt;
    @Nullable
    public Timing timing;
    public TrackerState shownTracker;
    public TrackerState validTracker;
    public Pair<Bitmap, String> cachedBitmap;
    @Nullable
    protected Tracker[] impTrackers;
    @Nullable
    protected Tracker[] clickTrackers;
    @Nullable
    protected Tracker[] winTrackers;
    @Nullable
    protected Tracker[] lossTrackers;
    @Nullable
    protected EventTrack[] eventTracks;
    protected TrackStrategy trackStrategy;
    public AdStyle adStyle;
    public boolean isReady = false;
    @Nullable
    protected Privacy privacy;
    public boolean isShown = false;
    public boolean isClicked = false;
    public int displayMode = 4;
    public int showCount = 0;
    public boolean isClosed = false;
    public int slotIndex = -1;
    public String slotName = "";
    
    private Ad2(@NonNull LoadContext paramc, @NonNull JSONObject paramJSONObject)
    {
        this.loadParams = paramc;
        this.adId = paramJSONObject.optString("adid", "");
        this.status = paramJSONObject.optInt("status", 0);
        this.country = paramJSONObject.optString("country", "");
        this.bidId = paramJSONObject.optString("bidid", "");
        this.campaignId = paramJSONObject.optString("cid", "");
        this.creativeId = paramJSONObject.optString("crid", "");
        this.adDomain = paramJSONObject.optString("adomain", "");
        this.bundleId = paramJSONObject.optString("bundle", "");
        this.title = paramJSONObject.optString("title", "");
        this.description = paramJSONObject.optString("description", "");
        this.cta = paramJSONObject.optString("cta", "");
        this.clickInfo = new ClickInfo(paramJSONObject);
        this.placementId = paramJSONObject.optString("pid", "");
        this.aucMode = paramJSONObject.optInt("auc_mode", 1);
        this.adType = paramJSONObject.optInt("ad_type", 1);
        this.adxType = paramJSONObject.optInt("adx_type", 1);
        this.dsp = paramJSONObject.optString("dsp", "");
        this.expireMillis = paramJSONObject.optInt("ad_expire", 3600000);
        this.videoRatio = paramJSONObject.optInt("video_ratio", 100);
        this.mute = paramJSONObject.optInt("is_mute", 1);
        this.extra = paramJSONObject.optString("ext", "");
        this.floorPrice = paramJSONObject.optString("floor", "");
        this.billingPolicy = paramJSONObject.optString("bp", "");
        this.adPosition = paramJSONObject.optString("ap", "");
        this.bidPriceText = paramJSONObject.optString("bid_price", "");
        this.abTestIds = paramJSONObject.optString("abtest_ids", "");
        this.loadedAt = SystemClock.elapsedRealtime();
        this.impTrackers = parseTrackers(paramJSONObject, "imp_tracks");
        this.clickTrackers = parseTrackers(paramJSONObject, "click_tracks");
        this.winTrackers = parseTrackers(paramJSONObject, "win_tracks");
        this.lossTrackers = parseTrackers(paramJSONObject, "loss_tracks");
        this.eventTracks = parseEventTracks(paramJSONObject);
        // Receives null when "track_strategy" is absent, in which case TrackStrategy keeps its
        // built-in defaults.
        this.trackStrategy = new TrackStrategy(paramJSONObject.optJSONObject("track_strategy"));
        JSONObject localJSONObject = paramJSONObject.optJSONObject("ad_style");
        // An empty object is substituted so that adStyle is never null and every AdStyle getter
        // returns its default.
        if (localJSONObject == null) {
            this.adStyle = new AdStyle(new JSONObject());
        } else {
            this.adStyle = new AdStyle(localJSONObject);
        }
        localJSONObject = paramJSONObject.optJSONObject("privacy");
        if (localJSONObject != null) {
            this.privacy = new Privacy(localJSONObject);
        }
        // omData is a non-null list even when "om_data" is missing; entries that are not objects
        // are skipped.
        this.omData = new ArrayList();
        JSONArray localJSONArray = paramJSONObject.optJSONArray("om_data");
        if (localJSONArray != null)
        {
            this.omData = new ArrayList();
            for (int i = 0; i < localJSONArray.length(); i++)
            {
                JSONObject localItem = localJSONArray.optJSONObject(i);
                if (localItem != null) {
                    OmVendor localOmVendor = new OmVendor(localItem);
                    this.omData.add(localOmVendor);
                }
            }
        }
        localJSONObject = paramJSONObject.optJSONObject("icon");
        if (localJSONObject != null) {
            // true makes Asset read its link from "url", whereas the native asset below reads
            // "adm".
            this.icon = new Asset(localJSONObject, true);
        }
        localJSONObject = paramJSONObject.optJSONObject("native");
        if (localJSONObject != null)
        {
            this.nativeAssets = new Asset[1];
            this.nativeAssets[0] = new Asset(localJSONObject, false);
        }
        localJSONObject = paramJSONObject.optJSONObject("video");
        if (localJSONObject != null) {
            this.video = new Video(localJSONObject);
        }
        // addAndGet returns the incremented value. If adId is "x7" and the counter was at 4,
        // uniqueId becomes "x7_5".
        this.uniqueId = (this.adId + '_' + idCounter.addAndGet(1));
        localJSONObject = paramJSONObject.optJSONObject("banner");
        if (localJSONObject != null) {
            this.banner = new Banner(localJSONObject);
        }
        // Only the exact value 1 enables preloading; 0, 2 or a missing key all give false.
        this.bannerPreload = (paramJSONObject.optInt("banner_preload", 0) == 1);
    }
    
    /**
     * Returns false unconditionally.
     */
    public static boolean isDebugMode()
    {
        return false;
    }
    
    /**
     * Uses the media file's fileId as the first choice for getMetaText.
     */
    @Nullable
    private String getMetaTitle()
    {
        MediaFile localMediaFile = getMeta();
        if (localMediaFile == null) {
            return null;
        }
        return localMediaFile.fileId;
    }
    
    @Nullable
    private String getMetaDescription()
    {
        if (this.detail == null) {
            return null;
        }
        return this.detail.identifier;
    }
    
    @Nullable
    private MediaFile getMeta()
    {
        if (this.detail == null) {
            return null;
        }
        return this.detail.mediaFile;
    }
    
    /**
     * Falls back to the decimal hashCode when getMetaText is empty, so the name depends on the
     * instance rather than the content.
     */
    @Nullable
    public final String getCacheName()
    {
        String str = getMetaText();
        if (StringUtils.isEmpty(str)) {
            return String.valueOf(hashCode());
        }
        return str;
    }
    
    /**
     * Same test as isRewarded: true exactly when AdxTypes.isMedia accepts adxType.
     */
    public final boolean isFullScreen()
    {
        return AdxTypes.isMedia(this.adxType);
    }
    
    public final boolean isRewarded()
    {
        return AdxTypes.isMedia(this.adxType);
    }
    
    /**
     * Returns the first native asset's link, which was read from its "adm" key, or null when there
     * is no native asset.
     */
    public final String getNativeAdm()
    {
        if ((this.nativeAssets != null) && (this.nativeAssets.length > 0) && (this.nativeAssets[0] != null)) {
            return this.nativeAssets[0].url;
        }
        return null;
    }
    
    /**
     * Returns 0 when no detail is attached.
     */
    public final long getDurationMillis()
    {
        if (this.detail == null) {
            return 0L;
        }
        return this.detail.durationMillis;
    }
    
    /**
     * Returns the cached value if present. For media ad types it takes the media file's own mime
     * type, or maps the extension of the media URL. For other types it maps the extension of the
     * native adm URL. Example: a non-media ad whose adm ends in "/img.png" gives the extension
     * "png", then "image/png", which is cached. An unknown extension stores null, so the lookup
     * runs again on the next call.
     */
    public final String getMimeType()
    {
        if (!StringUtils.isEmpty(this.mimeType)) {
            return this.mimeType;
        }
        String str1;
        if (!AdxTypes.isMedia(this.adxType))
        {
            str1 = getNativeAdm();
            str1 = MimeTypeMap.getFileExtensionFromUrl(str1);
        }
        else
        {
            MediaFile localMediaFile = getMeta();
            if (localMediaFile != null) {
                this.mimeType = localMediaFile.mimeType;
            }
            if (StringUtils.isEmpty(this.mimeType))
            {
                str1 = getMetaUrl();
                str1 = MimeTypeMap.getFileExtensionFromUrl(str1);
            }
            else
            {
                return this.mimeType;
            }
        }
        return this.mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(str1);
    }
    
    @Nullable
    public final Banner getBanner()
    {
        return this.banner;
    }
    
    @Nullable
    public final String getCta()
    {
        return this.cta;
    }
    
    @NonNull
    public final String getDsp()
    {
        return this.dsp;
    }
    
    public final int getAdxType()
    {
        return this.adxType;
    }
    
    public final int getAdType()
    {
        return this.adType;
    }
    
    @Nullable
    public final String getCreativeId()
    {
        return this.creativeId;
    }
    
    @Nullable
    public final Tracker[] getImpTrackers()
    {
        return this.impTrackers;
    }
    
    @Nullable
    public final EventTrack[] getEventTracks()
    {
        return this.eventTracks;
    }
    
    @Nullable
    public final Tracker[] getClickTrackers()
    {
        return this.clickTrackers;
    }
    
    @Nullable
    public final Tracker[] getWinTrackers()
    {
        return this.winTrackers;
    }
    
    @Nullable
    public final Tracker[] getLossTrackers()
    {
        return this.lossTrackers;
    }
    
    @Nullable
    public final List<OmVendor> getOmData()
    {
        return this.omData;
    }
    
    @NonNull
    public final ClickInfo getClickInfo()
    {
        return this.clickInfo;
    }
    
    /**
     * Any parse failure, including empty or non-numeric text, yields 0.0; for example "1.25" gives
     * 1.25 and "abc" gives 0.0.
     */
    public final double getBidPrice()
    {
        try
        {
            return Double.parseDouble(this.bidPriceText);
        }
        catch (Exception localException) {}
        return 0.0D;
    }
    
    public final TrackStrategy getTrackStrategy()
    {
        return this.trackStrategy;
    }
    
    @Nullable
    public final Privacy getPrivacy()
    {
        return this.privacy;
    }
    
    @Nullable
    public final Asset getIcon()
    {
        return this.icon;
    }
    
    @Nullable
    public final Asset[] getNativeAssets()
    {
        return this.nativeAssets;
    }
    
    @Nullable
    public final Video getVideo()
    {
        return this.video;
    }
    
    /**
     * The constructor always sets uniqueId, so normally this just returns it; the rebuild consumes
     * a new counter value.
     */
    public final String getUniqueId()
    {
        if (TextUtils.isEmpty(this.uniqueId)) {
            this.uniqueId = (this.adId + '_' + idCounter.addAndGet(1));
        }
        return this.uniqueId;
    }
    
    /**
     * False both when no tracker is attached and when the attached one has not fired.
     */
    public final boolean isValidTracker()
    {
        return (this.validTracker != null) && (this.validTracker.isTriggered());
    }
    
    public final boolean isShownTracker()
    {
        return (this.shownTracker != null) && (this.shownTracker.isTriggered());
    }
    
    @Nullable
    public final String getMetaUrl()
    {
        MediaFile localMediaFile = getMeta();
        if (localMediaFile == null) {
            return null;
        }
        return localMediaFile.url;
    }
    
    /**
     * Tries the media file's fileId first, then detail.identifier; this result names the cache
     * file.
     */
    public final String getMetaText()
    {
        String str = getMetaTitle();
        if (StringUtils.isNotEmpty(str)) {
            return str;
        }
        return getMetaDescription();
    }
    
    /**
     * Plain holder. setTiming relies only on loadedMillis to decide whether a new instance
     * replaces the stored one.
     */
    public static final class Timing
    {
        public int errorCode;
        public long loadedMillis;
        public boolean isFromCache;
        public long elapsedMillis;
        public int retryTimes;
    }
    
    /**
     * Missing "w" or "h" become 0 and a missing "adm" becomes an empty string.
     */
    public static final class Banner
    {
        public final int width;
        public final int height;
        public final String markup;
        
        public Banner(@NonNull JSONObject paramJSONObject)
        {
            this.width = paramJSONObject.optInt("w");
            this.height = paramJSONObject.optInt("h");
            this.markup = paramJSONObject.optString("adm");
        }
    }
    
    public static final class Video
    {
        private final int width;
        private final int height;
        public final String markup;
        
        public Video(@NonNull JSONObject paramJSONObject)
        {
            this.width = paramJSONObject.optInt("w");
            this.height = paramJSONObject.optInt("h");
            this.markup = paramJSONObject.optString("adm");
        }
    }
    
    /**
     * The flag picks the key for the link: true reads "url" (used for icon) and false reads "adm"
     * (used for native).
     */
    public static final class Asset
    {
        public final int width;
        public final int height;
        public final String url;
        private final String md5;
        
        public Asset(@NonNull JSONObject paramJSONObject, boolean paramBoolean)
        {
            this.width = paramJSONObject.optInt("w");
            this.height = paramJSONObject.optInt("h");
            String str;
            if (paramBoolean) {
                str = "url";
            } else {
                str = "adm";
            }
            this.url = paramJSONObject.optString(str);
            this.md5 = paramJSONObject.optString("md5");
        }
    }
    
    /**
     * Built once for each object entry of "om_data"; missing keys become empty strings.
     */
    public static final class OmVendor
    {
        public final String vendorUrl;
        public final String vendorKey;
        public final String params;
        
        public OmVendor(@NonNull JSONObject paramJSONObject)
        {
            this.vendorUrl = paramJSONObject.optString("vendor_url");
            this.vendorKey = paramJSONObject.optString("vendor_key");
            this.params = paramJSONObject.optString("params");
        }
    }
    
    /**
     * Missing keys give event 0, method 0 and an empty url.
     */
    public static final class EventTrack
    {
        public final int event;
        public final int method;
        public final String url;
        
        public EventTrack(@NonNull JSONObject paramJSONObject)
        {
            this.event = paramJSONObject.optInt("event", 0);
            this.method = paramJSONObject.optInt("method", 0);
            this.url = paramJSONObject.optString("url", "");
        }
    }
    
    /**
     * Keeps the whole source object in json next to the three fields extracted from it.
     */
    public static final class Tracker
    {
        public final JSONObject json;
        private final String value;
        private final String name;
        private final int type;
        
        public Tracker(@NonNull JSONObject paramJSONObject)
        {
            this.json = paramJSONObject;
            this.value = paramJSONObject.optString("value", "");
            this.name = paramJSONObject.optString("name", "");
            this.type = paramJSONObject.optInt("type", 0);
        }
    }
    
    public static final class Privacy
    {
        public final String adInfo;
        public final String erid;
        
        public Privacy(@NonNull JSONObject paramJSONObject)
        {
            this.adInfo = paramJSONObject.optString("ad_info");
            this.erid = paramJSONObject.optString("erid");
        }
        
        /**
         * True if either ad_info or erid is non-empty.
         */
        public final boolean hasPrivacyInfo()
        {
            return (!StringUtils.isEmpty(this.adInfo)) || (!StringUtils.isEmpty(this.erid));
        }
    }
    
    /**
     * Reads its keys from the top-level ad object, not from a nested one. maxRedirects is not read
     * from JSON and stays 3.
     */
    public static final class ClickInfo
    {
        public String landUrl;
        public final String deeplink;
        public final String returnTrackerUrl;
        public int webMode = 1;
        public int maxRedirects = 3;
        
        public ClickInfo(@NonNull JSONObject paramJSONObject)
        {
            this.landUrl = paramJSONObject.optString("land_url", "");
            this.deeplink = paramJSONObject.optString("deeplink", "");
            this.returnTrackerUrl = paramJSONObject.optString("return_tracker_url", "");
            this.webMode = paramJSONObject.optInt("web_mode", 1);
        }
    }
    
    /**
     * With a null object the strategy has no success codes, one retry and a 5000 ms interval.
     */
    public static final class TrackStrategy
    {
        private List<String> successCodes = new ArrayList();
        private int maxRetries = 1;
        public int intervalMillis = 5000;
        
        /**
         * Codes are replaced only when "suc_code" is a non-empty array and are stored as strings.
         * Missing "tracker_retry" or "tracker_interval" keys restore the defaults 1 and 5000.
         * Example: tracker_interval 200 becomes 1000.
         */
        private void parse(JSONObject paramJSONObject)
        {
            if (paramJSONObject != null)
            {
                JSONArray localJSONArray = paramJSONObject.optJSONArray("suc_code");
                if ((localJSONArray != null) && (localJSONArray.length() > 0))
                {
                    this.successCodes.clear();
                    for (int i = 0; i < localJSONArray.length(); i++) {
                        this.successCodes.add(localJSONArray.optString(i));
                    }
                }
                this.maxRetries = paramJSONObject.optInt("tracker_retry", 1);
                this.intervalMillis = paramJSONObject.optInt("tracker_interval", 5000);
                // The retry interval is never shorter than one second.
                if (this.intervalMillis < 1000) {
                    this.intervalMillis = 1000;
                }
            }
        }
        
        /**
         * Codes below 100 are never successes. Matching compares strings, so 200 matches an entry
         * "200" but not "200.0".
         */
        public final boolean isSuccessCode(int paramInt)
        {
            return (paramInt >= 100) && (this.successCodes.contains(String.valueOf(paramInt)));
        }
        
        /**
         * Compares an attempt count with maxRetries; with the default of 1, only count 0 passes.
         */
        public final boolean shouldRetry(int paramInt)
        {
            return paramInt < this.maxRetries;
        }
        
        /**
         * Needs strictly more than intervalMillis to have passed. With 5000 and a start of 10000,
         * 15000 gives false and 15001 gives true.
         */
        public final boolean isIntervalElapsed(long paramLong1, long paramLong2)
        {
            return paramLong1 + this.intervalMillis < paramLong2;
        }
        
        public TrackStrategy(JSONObject paramJSONObject)
        {
            if (paramJSONObject != null) {
                parse(paramJSONObject);
            }
        }
    }
    
    /**
     * Keeps the raw JSON and reads each value on every call, applying that getter's own default.
     */
    public static final class AdStyle
    {
        @NonNull
        private final JSONObject json;
        
        public AdStyle(@NonNull JSONObject paramJSONObject)
        {
            this.json = paramJSONObject;
        }
        
        /**
         * Only 3 passes through; any other value, including a missing key, becomes 2. For example,
         * 1 gives 2.
         */
        public final int getLayoutType()
        {
            int i = this.json.optInt("layout", 2);
            if (i == 3) {
                return i;
            }
            return 2;
        }
        
        /**
         * Keeps 1, 2 or 3 and maps anything else to 1, so 5 gives 1. The default here is 1,
         * whereas getLayoutType defaults to 2.
         */
        public final int getLayout()
        {
            int i = this.json.optInt("layout", 1);
            if ((i == 1) || (i == 2) || (i == 3)) {
                return i;
            }
            return 1;
        }
        
        /**
         * True for every layout except 3, since getLayout only returns 1, 2 or 3.
         */
        public final boolean isCompactLayout()
        {
            return (getLayout() == 1) || (getLayout() == 2);
        }
        
        public final int getClickType()
        {
            return this.json.optInt("click_type", 2);
        }
        
        /**
         * A missing key counts as clickable; only an explicit value other than 1 disables it.
         */
        public final boolean isContainerClickable()
        {
            return this.json.optInt("container_clickable", 1) == 1;
        }
        
        public final boolean isMediaViewClickable()
        {
            return this.json.optInt("mediaview_clickable", 1) == 1;
        }
        
        /**
         * Gives -1 when the key is missing; the two endcard getters below follow the same rule.
         */
        public final int getVideoSkipTime()
        {
            return this.json.optInt("video_skip_time", -1);
        }
        
        public final int getEndcard1SkipTime()
        {
            return this.json.optInt("endcard1_skip_time", -1);
        }
        
        public final int getEndcard2SkipTime()
        {
            return this.json.optInt("endcard2_skip_time", -1);
        }
        
        @Override
        @NonNull
        public final String toString()
        {
            return this.json.toString();
        }
    }
}
