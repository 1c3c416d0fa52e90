/*
 * Groups static helpers of three kinds: Compose screen functions, a baseline-profile installer,
 * and small parsers and utilities. The Compose functions share one pattern. Each builds a changed
 * bitmask and skips when nothing changed. Each caches objects through
 * rememberedValue/updateRememberedValue, using ComposeEmpty.EMPTY as the "nothing stored yet"
 * marker. Each stores a restart block that re-invokes it with the same arguments. statusPanel
 * builds its screen from detailsPanel, errorList and buttonSection, and detailsPanel is built from
 * labeledValue rows. installProfile reads profile assets, transcodes them and writes them to a
 * locked file, then calls writeProfileTimestamp, whose file a later non-synchronous call reads to
 * skip reinstallation. The other helpers (ID3 and FLAC seek-table parsing, collection grouping,
 * map merging, step alignment, colour luminance, recursive deletion) stand alone, apart from
 * rememberVectorPainter, which relies on addVectorNodes.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Path;
import android.os.Build;
import android.util.Log;
import android.view.View;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.charset.Charset;
import java.security.Provider;
import java.security.Security;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

/**
 * Every member shown is static, so callers reach them through the class name and never need an
 * instance.
 */
public abstract class SharedUtils implements SharedContract {
    /**
     * Assigned 0 in the static initializer and never changed.
     */
    public static final int DEFAULT_VALUE;
    /**
     * Shared zero-length array, so callers needing an empty ArrayItem[] can reuse one instance
     * instead of allocating.
     */
    public static final ArrayItem[] EMPTY_ITEMS;
    /**
     * Built once in the static initializer from ContentFunction code 16 with a fixed key and the
     * flag false; CONTENT_LAMBDA_2 below is built the same way from code 17.
     */
    public static final ComposeLambda CONTENT_LAMBDA_1;
    public static final ComposeLambda CONTENT_LAMBDA_2;
    /**
     * The three attribute keys carry the gRPC transport attribute names for the remote address,
     * local address and SSL session; all are built with byte code 2 and the flag false.
     */
    public static final AttributeKey REMOTE_ADDR;
    public static final AttributeKey LOCAL_ADDR;
    public static final AttributeKey SSL_SESSION;
    public static final DefaultHandler DEFAULT_HANDLER;
    /**
     * Each converter pairs a forward function with a reverse function; see the static initializer
     * for which codes each pair uses.
     */
    public static final ValueConverter CONVERTER_1;
    public static final ValueConverter CONVERTER_2;
    public static final ValueConverter CONVERTER_3;
    public static final ValueConverter CONVERTER_4;
    public static final ValueConverter CONVERTER_5;
    public static final ValueConverter CONVERTER_6;
    public static final ValueConverter CONVERTER_7;
    public static final ValueConverter CONVERTER_8;
    public static final ValueConverter CONVERTER_9;
    public static final SharedDefault SHARED_DEFAULT;
    /**
     * Searched in this order by findSslProvider, so the first name registered with
     * java.security.Security wins.
     */
    public static final String[] SSL_PROVIDER_NAMES;

    static {
        // Runs once when the class is initialized, so every constant is assigned before any static
        // method can read it.
        DEFAULT_VALUE = 0;
        EMPTY_ITEMS = new ArrayItem[0];
        ContentFunction first = new ContentFunction((byte) 16);
        CONTENT_LAMBDA_1 = new ComposeLambda(1117982098, first, false);
        ContentFunction second = new ContentFunction((byte) 17);
        CONTENT_LAMBDA_2 = new ComposeLambda(1357140475, second, false);
        REMOTE_ADDR = new AttributeKey((byte) 2, "io.grpc.Grpc.TRANSPORT_ATTR_REMOTE_ADDR", false);
        LOCAL_ADDR = new AttributeKey((byte) 2, "io.grpc.Grpc.TRANSPORT_ATTR_LOCAL_ADDR", false);
        SSL_SESSION = new AttributeKey((byte) 2, "io.grpc.Grpc.TRANSPORT_ATTR_SSL_SESSION", false);
        DEFAULT_HANDLER = new DefaultHandler((byte) 21);
        // CONVERTER_1 is the only pair whose forward function is a PrimaryConverterFunction (code
        // 29, reverse code 16); CONVERTER_2 to CONVERTER_9 use consecutive ConverterFunction
        // codes, even for the forward function and the next odd code for the reverse, 0/1 through
        // 14/15.
        PrimaryConverterFunction toVector1 = new PrimaryConverterFunction((byte) 29);
        ConverterFunction fromVector1 = new ConverterFunction((byte) 16);
        CONVERTER_1 = new ValueConverter(toVector1, fromVector1);
        ConverterFunction toVector2 = new ConverterFunction((byte) 0);
        ConverterFunction fromVector2 = new ConverterFunction((byte) 1);
        CONVERTER_2 = new ValueConverter(toVector2, fromVector2);
        ConverterFunction toVector3 = new ConverterFunction((byte) 2);
        ConverterFunction fromVector3 = new ConverterFunction((byte) 3);
        CONVERTER_3 = new ValueConverter(toVector3, fromVector3);
        ConverterFunction toVector4 = new ConverterFunction((byte) 4);
        ConverterFunction fromVector4 = new ConverterFunction((byte) 5);
        CONVERTER_4 = new ValueConverter(toVector4, fromVector4);
        ConverterFunction toVector5 = new ConverterFunction((byte) 6);
        ConverterFunction fromVector5 = new ConverterFunction((byte) 7);
        CONVERTER_5 = new ValueConverter(toVector5, fromVector5);
        ConverterFunction toVector6 = new ConverterFunction((byte) 8);
        ConverterFunction fromVector6 = new ConverterFunction((byte) 9);
        CONVERTER_6 = new ValueConverter(toVector6, fromVector6);
        ConverterFunction toVector7 = new ConverterFunction((byte) 10);
        ConverterFunction fromVector7 = new ConverterFunction((byte) 11);
        CONVERTER_7 = new ValueConverter(toVector7, fromVector7);
        ConverterFunction toVector8 = new ConverterFunction((byte) 12);
        ConverterFunction fromVector8 = new ConverterFunction((byte) 13);
        CONVERTER_8 = new ValueConverter(toVector8, fromVector8);
        ConverterFunction toVector9 = new ConverterFunction((byte) 14);
        ConverterFunction fromVector9 = new ConverterFunction((byte) 15);
        CONVERTER_9 = new ValueConverter(toVector9, fromVector9);
        SHARED_DEFAULT = new SharedDefault((byte) 29);
        // Changing the order changes which provider findSslProvider returns when several are
        // installed.
        SSL_PROVIDER_NAMES = new String[]{"AndroidOpenSSL", "GmsCore_OpenSSL", "Conscrypt"};
    }

    /**
     * Returns a VectorPainterState cached in the composition and rebuilds it only when the cache
     * key or density changes. The rebuild first turns description.root into a builder tree through
     * addVectorNodes, then sets size, mirroring, tint filter, viewport and name on the new state
     * before storing it.
     */
    public static final VectorPainterState rememberVectorPainter(PainterParams description, UiComposer composer) {
        // Density is read from the composition local so pixel sizes below track the current screen
        // density.
        DensityProvider density = (DensityProvider) composer.consume(CompositionLocals.localDensity);
        float cachedDpWidth = description.cacheKey;
        float cachedDensity = density.getDensity();
        // Both floats are packed into one long, the raw bits of cacheKey in the high 32 bits and
        // of the density in the low 32 bits, so a single changed() call compares the pair; the &
        // 0xffffffffL keeps a negative int from smearing sign bits into the high half.
        boolean changed = composer.changed((long) Float.floatToRawIntBits(cachedDpWidth) << 32 | Float.floatToRawIntBits(cachedDensity) & 0xffffffffL);
        Object value = composer.rememberedValue();
        // EMPTY means nothing has been remembered yet, so the first composition always builds a
        // state even when changed reports false.
        if (changed || value == ComposeEmpty.EMPTY) {
            VectorBuilder vectorComponent = new VectorBuilder();
            // The builder must be filled before it is wrapped in VectorPainterState below.
            addVectorNodes(vectorComponent, description.root);
            float defaultWidth = description.defaultWidth;
            float defaultHeight = description.defaultHeight;
            // The default size is converted from density-independent units to pixels and packed
            // the same way, width high and height low.
            float cachedPixelWidth = density.toPx(defaultWidth);
            float cachedPixelHeight = density.toPx(defaultHeight);
            long keys = (long) Float.floatToRawIntBits(cachedPixelWidth) << 32 | Float.floatToRawIntBits(cachedPixelHeight) & 0xffffffffL;
            float viewportWidth = description.viewportWidth;
            float viewportHeight = description.viewportHeight;
            // A NaN viewport dimension falls back to the pixel size unpacked from keys: for
            // example defaultWidth 24 at density 2 gives 48 px, so a NaN viewportWidth becomes 48.
            float widthPx = Float.isNaN(viewportWidth) ? Float.intBitsToFloat((int) (keys >> 32)) : viewportWidth;
            float heightPx = Float.isNaN(viewportHeight) ? Float.intBitsToFloat((int) (keys & 0xffffffffL)) : viewportHeight;
            long viewport = (long) Float.floatToRawIntBits(widthPx) << 32 | Float.floatToRawIntBits(heightPx) & 0xffffffffL;
            VectorPainterState vectorComponent3 = new VectorPainterState(vectorComponent);
            String name = description.name;
            long tintColor = description.tintColor;
            int blendMode = description.tintBlendMode;
            // No tint filter is created when tintColor equals 16L; any other value builds one with
            // the requested blend mode.
            CachedLayers layers = tintColor != 16L ? new CachedLayers(tintColor, blendMode) : null;
            boolean autoMirror = description.autoMirror;
            // The painter's size is the pixel size, while the viewport set below may differ from
            // it.
            ColorBox size = new ColorBox(keys);
            vectorComponent3.size.setValue(size);
            vectorComponent3.autoMirror.setValue(autoMirror);
            VectorPainterNode vectorComponent4 = vectorComponent3.vector;
            vectorComponent4.tintFilter.setValue(layers);
            vectorComponent4.viewportSize.setValue(new ColorBox(viewport));
            vectorComponent4.name = name;
            // Storing the new state makes later compositions with the same key return it without
            // rebuilding.
            composer.updateRememberedValue(vectorComponent3);
            value = vectorComponent3;
        }
        return (VectorPainterState) value;
    }

    /**
     * Combines nodes looked up by name, either into node or into a new MergeNode. With node null
     * and names null the result is null. With a single name the looked-up object itself is
     * returned, so it is the same instance held in lookup; a missing key gives null, as Map.get
     * does. An empty names array with node null falls through and returns null. With node non-null
     * every named node is merged into it in array order and node itself is returned.
     */
    public static MergeNode mergeNodes(MergeNode node, String[] names, Map lookup) {
        if (node == null) {
            if (names == null) {
                return null;
            }
            if (names.length == 1) {
                return (MergeNode) lookup.get(names[0]);
            }
            if (names.length > 1) {
                // A fresh node is used when there are several names, so the objects in lookup are
                // not merged into each other.
                MergeNode mergeNode = new MergeNode();
                for (String name : names) {
                    mergeNode.merge((MergeNode) lookup.get(name));
                }
                return mergeNode;
            }
        } else if (names != null) {
            if (names.length == 1) {
                node.merge((MergeNode) lookup.get(names[0]));
            } else if (names.length > 1) {
                for (String name2 : names) {
                    node.merge((MergeNode) lookup.get(name2));
                }
            }
        }
        return node;
    }

    /**
     * Clears the calling thread's interrupt flag before blocking, so a pending interrupt from
     * earlier work is discarded. The block then runs through CoroutineRunner.runBlocking on the
     * default dispatcher, and its result is returned.
     */
    public static final Object runUninterruptibly(BiCallback block) {
        Thread.interrupted();
        SuspendActionContinuation action = new SuspendActionContinuation(block, null, (byte) 11);
        return CoroutineRunner.runBlocking(Dispatchers3.DEFAULT, action);
    }

    /**
     * Reorders elements group by group using a sort key read through getSortKey, and returns an
     * OrderedSet in the new order. Inputs of size 0 or 1 come back as the same collection
     * instance.
     */
    public static final Collection sortGroupwise(Collection set, Callback2 getSortKey) {
        if (set.size() <= 1) {
            return set;
        }
        // Works on a LinkedList copy so the caller's collection is never changed. The loop ends
        // only when work is empty, so each extractGroup call must remove at least the pivot from
        // work.
        LinkedList work = new LinkedList<>(set);
        OrderedSet res = new OrderedSet();
        while (!work.isEmpty()) {
            Object pivot = CollectionHelpers.first(work);
            OrderedSet gt = new OrderedSet();
            ArrayList items = ListUtils.extractGroup(pivot, work, getSortKey, new ElementCollector(gt, (byte) 14));
            // A group of one element with nothing collected into gt is placed as it is, without
            // choosing a leader.
            if (items.size() == 1 && gt.isEmpty()) {
                Object first = CollectionHelpers.single(items);
                res.add(first);
                continue;
            }
            // Every group member whose key the leader's key is not more specific than is moved
            // ahead of the leader; for example, if only member B is not dominated, the order
            // appended is B, then the leader.
            Object leader = ListUtils.selectLeader(items, getSortKey);
            SortKey pivotSortKey = (SortKey) getSortKey.invoke(leader);
            for (Object ge : items) {
                if (!ListUtils.isMoreSpecific(pivotSortKey, (SortKey) getSortKey.invoke(ge))) {
                    gt.add(ge);
                }
            }
            if (!gt.isEmpty()) {
                res.addAll(gt);
            }
            res.add(leader);
        }
        return res;
    }

    /**
     * Installs the app's baseline profile into the device's profile directory, reporting each
     * outcome through cb with an int code. The codes used here are: 7 for a missing package or I/O
     * errors, 2 for already up to date, 3 when no desired version is known, 4 when the target
     * cannot be written, 6 when the baseline asset is missing, 8 for bad magic or other
     * IllegalStateException, 9 for a missing metadata asset, 5 when encoding fails, and 1 on
     * success. ProfileStatus.report is told true only when the profile was written and synchronous
     * is true.
     */
    public static void installProfile(Context appContext, Executor executor, ProfileResultCallback cb, boolean synchronous) {
        Context context = appContext.getApplicationContext();
        String packageName = context.getPackageName();
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        AssetManager assetManager = context.getAssets();
        String apkName = new File(applicationInfo.sourceDir).getName();
        PackageManager pm = appContext.getPackageManager();
        PackageInfo pkgInfo;
        try {
            pkgInfo = pm.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException ex) {
            // Without PackageInfo there is no lastUpdateTime to compare or store, so the method
            // stops here.
            cb.onResult(7, ex);
            ProfileStatus.report(appContext, false);
            return;
        }
        File cacheDir = appContext.getFilesDir();
        // Only asynchronous calls may skip: a synchronous call always reinstalls even when the
        // timestamp matches.
        if (!synchronous) {
            File lastUpdateTimeFile = new File(cacheDir, "profileinstaller_profileWrittenFor_lastUpdateTime.dat");
            boolean upToDate = false;
            if (lastUpdateTimeFile.exists()) {
                try (DataInputStream is = new DataInputStream(new FileInputStream(lastUpdateTimeFile))) {
                    // The stored value is the lastUpdateTime written by writeProfileTimestamp,
                    // read back as one big-endian long; a short or unreadable file counts as not
                    // up to date.
                    upToDate = is.readLong() == pkgInfo.lastUpdateTime;
                } catch (IOException e) {
                    upToDate = false;
                }
                if (upToDate) {
                    cb.onResult(2, null);
                }
            }
            if (upToDate) {
                Log.d("ProfileInstaller", "Skipping profile installation for " + appContext.getPackageName());
                ProfileStatus.report(appContext, false);
                return;
            }
        }
        Log.d("ProfileInstaller", "Installing profile for " + appContext.getPackageName());
        byte[] profileMagic = ProfileCodec.MAGIC_PROF;
        // Target is /data/misc/profiles/cur/0/<package>/primary.prof; ProfileRequest keeps it as
        // targetFile for the final write.
        File profileDeviceDir = new File(new File("/data/misc/profiles/cur/0", packageName), "primary.prof");
        ProfileRequest installer = new ProfileRequest(assetManager, executor, cb, apkName, profileDeviceDir);
        byte[] desiredVersion = (byte[]) installer.desiredVersion;
        // A null desiredVersion means the request has no profile version for this SDK, so nothing
        // can be transcoded.
        if (desiredVersion == null) {
            installer.result(3, Build.VERSION.SDK_INT);
            ProfileStatus.report(appContext, false);
            return;
        }
        boolean canWrite;
        // An existing file must be writable; a missing one counts as writable only if it can be
        // created here.
        if (profileDeviceDir.exists()) {
            canWrite = profileDeviceDir.canWrite();
        } else {
            try {
                canWrite = profileDeviceDir.createNewFile();
            } catch (IOException e) {
                canWrite = false;
            }
        }
        if (!canWrite) {
            installer.result(4, null);
            ProfileStatus.report(appContext, false);
            return;
        }
        // Set before either deviceSupported check further down is reached.
        installer.deviceSupported = true;
        FileInputStream baselineIs;
        try {
            baselineIs = installer.openAsset(assetManager, "dexopt/baseline.prof");
        } catch (FileNotFoundException ex) {
            cb.onResult(6, ex);
            baselineIs = null;
        } catch (IOException ex) {
            cb.onResult(7, ex);
            baselineIs = null;
        }
        if (baselineIs != null) {
            BaselineProfileEntry[] baselineProfile;
            try {
                // The baseline asset must start with the 4-byte MAGIC_PROF, followed by a 4-byte
                // version passed to readProfile together with the APK name.
                if (!Arrays.equals(profileMagic, Ed25519Utils.readBytes(4, baselineIs))) {
                    throw new IllegalStateException("Invalid magic");
                }
                baselineProfile = ProfileCodec.readProfile(baselineIs, Ed25519Utils.readBytes(4, baselineIs), installer.apkName);
            } catch (IOException e) {
                cb.onResult(7, e);
                baselineProfile = null;
            } catch (IllegalStateException e) {
                cb.onResult(8, e);
                baselineProfile = null;
            } finally {
                try {
                    baselineIs.close();
                } catch (IOException e) {
                    cb.onResult(7, e);
                }
            }
            installer.profile = baselineProfile;
        }
        BaselineProfileEntry[] baselineProfile2 = (BaselineProfileEntry[]) installer.profile;
        if (baselineProfile2 != null) {
            int sdk = Build.VERSION.SDK_INT;
            // The metadata asset is read only on SDK 24, 25 and 31 or later; other levels keep the
            // baseline profile alone.
            if (sdk >= 31 || sdk == 24 || sdk == 25) {
                ProfileRequest withMeta;
                try (FileInputStream is2 = installer.openAsset(assetManager, "dexopt/baseline.profm")) {
                    // openAsset returning null skips metadata without an error code, leaving
                    // installer.profile as the baseline profile.
                    if (is2 != null) {
                        if (!Arrays.equals(ProfileCodec.MAGIC_PROFM, Ed25519Utils.readBytes(4, is2))) {
                            throw new IllegalStateException("Invalid magic");
                        }
                        installer.profile = ProfileCodec.readMeta(is2, Ed25519Utils.readBytes(4, is2), desiredVersion, baselineProfile2);
                        withMeta = installer;
                    } else {
                        withMeta = null;
                    }
                } catch (FileNotFoundException ex) {
                    cb.onResult(9, ex);
                    withMeta = null;
                } catch (IOException ex) {
                    cb.onResult(7, ex);
                    withMeta = null;
                } catch (IllegalStateException ex) {
                    // A bad metadata file discards the parsed profile, so nothing is transcoded or
                    // written afterwards.
                    installer.profile = null;
                    cb.onResult(8, ex);
                    withMeta = null;
                }
                if (withMeta != null) {
                    installer = withMeta;
                }
            }
        }
        ProfileResultCallback cb2 = (ProfileResultCallback) installer.callback;
        BaselineProfileEntry[] profile = (BaselineProfileEntry[]) installer.profile;
        byte[] meta = (byte[]) installer.desiredVersion;
        // Transcoding needs both a profile and a target version; either being null leaves
        // transcodedProfile unset and the install fails quietly.
        if (profile != null && meta != null) {
            if (!installer.deviceSupported) {
                ErrorLog.report("This device doesn't support aot. Did you call deviceSupportsAotProfile()?");
                return;
            }
            try (ByteArrayOutputStream outputStream = new ByteArrayOutputStream()) {
                // Output layout: MAGIC_PROF, then the desired version bytes, then the profile
                // encoded for that version by writeProfile.
                outputStream.write(profileMagic);
                outputStream.write(meta);
                if (!ProfileCodec.writeProfile(outputStream, meta, profile)) {
                    cb2.onResult(5, null);
                    installer.profile = null;
                } else {
                    installer.transcodedProfile = outputStream.toByteArray();
                }
            } catch (IOException ex) {
                cb2.onResult(7, ex);
            } catch (IllegalStateException ex) {
                cb2.onResult(8, ex);
            }
            // The parsed profile is released whether encoding succeeded or failed; only
            // transcodedProfile is carried forward.
            installer.profile = null;
        }
        byte[] profileContents = (byte[]) installer.transcodedProfile;
        boolean installed;
        if (profileContents == null) {
            installed = false;
        } else {
            if (!installer.deviceSupported) {
                ErrorLog.report("This device doesn't support aot. Did you call deviceSupportsAotProfile()?");
                return;
            }
            try {
                try (InputStream inputStream = new ByteArrayInputStream(profileContents);
                     FileOutputStream outputStream2 = new FileOutputStream((File) installer.targetFile);
                     FileChannel channel = outputStream2.getChannel();
                     FileLock lock = channel.tryLock()) {
                    // tryLock returns null when another process holds the lock; that case and an
                    // invalid lock both become an IOException reported as 7.
                    if (lock == null || !lock.isValid()) {
                        throw new IOException("Unable to acquire a lock on the underlying file channel.");
                    }
                    // Copies in 512-byte chunks until read returns -1 at the end of the byte
                    // array.
                    byte[] data = new byte[512];
                    while (true) {
                        int bytesRead = inputStream.read(data);
                        if (bytesRead <= 0) {
                            break;
                        }
                        outputStream2.write(data, 0, bytesRead);
                    }
                    installer.result(1, null);
                }
                installed = true;
            } catch (FileNotFoundException error) {
                installer.result(6, error);
                installed = false;
            } catch (IOException error2) {
                installer.result(7, error2);
                installed = false;
            } finally {
                // Both buffers are cleared even on failure, so the request holds no profile data
                // after the write attempt.
                installer.transcodedProfile = null;
                installer.profile = null;
            }
        }
        // The timestamp is stored only after a successful write, so a failed install is retried on
        // the next asynchronous call.
        if (installed) {
            writeProfileTimestamp(pkgInfo, cacheDir);
        }
        ProfileStatus.report(appContext, installed && synchronous);
    }

    /**
     * Returns the first provider named in SSL_PROVIDER_NAMES that java.security.Security has
     * registered, or null if none of the three is installed.
     */
    public static Provider findSslProvider() {
        for (String providerName : SSL_PROVIDER_NAMES) {
            Provider p2 = Security.getProvider(providerName);
            if (p2 != null) {
                return p2;
            }
        }
        return null;
    }

    /**
     * Starts an iterator over the set from head to tail and returns its first element, or
     * defaultVal when the set yields nothing.
     */
    public static Object firstOrDefault(CandidateSet set, String defaultVal) {
        SetNode head = set.head;
        SetNode tail = set.tail;
        SetIterator iter = new SetIterator(set, head, tail);
        if (iter.hasNext()) {
            return iter.next();
        }
        return defaultVal;
    }

    /**
     * Merges other into map and returns the result. When other is empty, map is returned as the
     * same instance. Otherwise an immutable map is first replaced by a mutable copy, so the
     * caller's immutable map is left unchanged. Both arguments must be MapHolder instances, or the
     * casts throw ClassCastException.
     */
    public static final MapHolder mergeMaps(Object map, Object other) {
        MapHolder result = (MapHolder) map;
        AbstractMap other2 = (MapHolder) other;
        if (!other2.isEmpty()) {
            if (!result.mutable) {
                result = result.mutableCopy();
            }
            // Called after the copy, so the map it checks is mutable on this path.
            result.checkMutable();
            if (!other2.isEmpty()) {
                result.putAll(other2);
            }
        }
        return result;
    }

    /**
     * Phase one walks from the last index down to end + 1 and removes elements the filter matches.
     * Phase two removes every element in [start, end) without testing. Walking backwards keeps the
     * indices still to visit valid after each removal. The element at index end is neither tested
     * nor removed. Example: [a,b,c,d,e] with start 1, end 3 and a filter matching e gives [a,d].
     */
    public static void removeMatchingInRange(List list, ElementFilter conditionTrue, int start, int end) {
        for (int index = list.size() - 1; index > end; index--) {
            if (conditionTrue.matches(list.get(index))) {
                list.remove(index);
            }
        }
        for (int index2 = end - 1; index2 >= start; index2--) {
            list.remove(index2);
        }
    }

    /**
     * Draws a full-width rounded button of fixed height whose content lambda receives radius.
     * Parameter change bits are packed three per slot: model 4/2, radius 32/16, necessaryUnbind
     * 256/128, click 2048/1024. A defaulted necessaryUnbind sets both of its bits (384) and is
     * forced to true.
     */
    public static final void buttonSection(final UiModifier model, final int radius, boolean necessaryUnbind, final ConnectionStatus2 click, UiComposer composer, final int changed, final int changed1) {
        composer.startRestartGroup(-486415877);
        int i3 = changed | (composer.changed(model) ? 4 : 2) | (composer.changed(radius) ? 32 : 16);
        // Bit 4 of changed1 marks necessaryUnbind as not supplied by the caller.
        int defaultsMask = changed1 & 4;
        int i;
        if (defaultsMask != 0) {
            i = i3 | 384;
        } else {
            i = i3 | (composer.changed(necessaryUnbind) ? 256 : 128);
        }
        int i4 = i | (composer.changedInstance(click) ? 2048 : 1024);
        // 1171 masks bit 0 plus the "unchanged" bit of each of the four parameters (2 + 16 + 128 +
        // 1024 = 1170). The body is skipped only when all four report unchanged and bit 0 is
        // clear.
        if (composer.shouldExecute(i4 & 1, (i4 & 1171) != 1170)) {
            if (defaultsMask != 0) {
                necessaryUnbind = true;
            }
            BorderSpec a = BorderSpec.of(ThemeColors.current(composer), ColorPalette.BUTTON, 0L, 14);
            CornerSize a2 = CornerShapes.rounded(16.0f);
            // i4 >> 9 & 14 shifts click's bits into the first slot (2048 becomes 4), and i4 & 896
            // passes necessaryUnbind's bits through in place.
            StateFactory.button(click, SizeModifiers.height(SizeModifiers.fillWidth(model, 1.0f), ComposeUtils.dimension(64.0f, 840, composer)), necessaryUnbind, a2, a, null, null, null,
                    LambdaFactory.composable(741159403, new ContentLambda(radius), composer), composer, i4 >> 9 & 14 | 805306368 | i4 & 896, 480);
        } else {
            composer.skipToGroupEnd();
        }
        Scope2 endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart block keeps the original changed values, so a recomposition recomputes
            // the defaults the same way.
            endRestartGroup.block = new SessionStartAction(model, radius, necessaryUnbind, click, changed, changed1);
        }
    }

    /**
     * Hosts children in a separate Compose host view tied to the Android view, density and layout
     * direction of the caller. Dismiss bits are 4/2 and dialog bits 32/16; the body is skipped
     * only when both report unchanged (146 of mask 147) and bit 0 is clear.
     */
    public static final void hostComposeView(final ConnectionStatus2 dismiss, final ConnectionHolder dialog, final ComposeLambda children, UiComposer composer, final int changed) {
        composer.startRestartGroup(826668973);
        int changed2 = changed | (composer.changedInstance(dismiss) ? 4 : 2) | (composer.changed(dialog) ? 32 : 16);
        if (composer.shouldExecute(changed2 & 1, (changed2 & 147) != 146)) {
            View view = (View) composer.consume(AndroidCompositionLocals_androidKt.f);
            DensityProvider density = (DensityProvider) composer.consume(CompositionLocals.localDensity);
            UiDirection layoutDirection = (UiDirection) composer.consume(CompositionLocals.localLayoutDirection);
            ComposeHostRef compositionContext = CompositionHelpers.currentContext(composer);
            // Children are held in an updated state that the host's content lambda reads, so new
            // children reach the host without rebuilding it.
            MutableStateRef currentChildren = StateFactory.rememberUpdated(children, composer);
            Object[] keys = new Object[0];
            Object uuidFactory = composer.rememberedValue();
            EmptyValue empty = ComposeEmpty.EMPTY;
            // The UUID supplier is remembered once so rememberSaved receives the same factory on
            // every pass.
            if (uuidFactory == empty) {
                uuidFactory = UuidSupplier.INSTANCE;
                composer.updateRememberedValue(uuidFactory);
            }
            UUID dialogId = (UUID) CompositionHelpers.rememberSaved(keys, (ConnectionStatus2) uuidFactory, composer, 48);
            boolean changed4 = composer.changed(view) | composer.changed(density) | composer.changed(2) | composer.changed((Object) null);
            Object value = composer.rememberedValue();
            // The holder and its view are rebuilt when the Android view or density changes;
            // dismiss, dialog and layout direction are applied by the side effect further down
            // instead.
            if (changed4 || value == empty) {
                ComposeViewHolder composeViewHolder = new ComposeViewHolder(dismiss, dialog, view, layoutDirection, density, dialogId);
                ReadStateLambda readStateLambda = new ReadStateLambda(currentChildren, (byte) 2);
                ComposeLambda content = new ComposeLambda(-1338939603, readStateLambda, true);
                ComposeHostView composeHostView = composeViewHolder.view;
                // The parent context and content are set before ensureComposition, so the host's
                // composition is created with both in place.
                composeHostView.setParentCompositionContext(compositionContext);
                composeHostView.contentState.setValue(content);
                composeHostView.shouldCreate = true;
                composeHostView.ensureComposition();
                composer.updateRememberedValue(composeViewHolder);
                value = composeViewHolder;
            }
            ComposeViewHolder dialogWrapper = (ComposeViewHolder) value;
            boolean wrapperChanged = composer.changedInstance(dialogWrapper);
            Object disposeValue = composer.rememberedValue();
            // The disposal callback is rebuilt whenever the holder instance changes, so it always
            // refers to the current holder.
            if (wrapperChanged || disposeValue == empty) {
                disposeValue = new ComposeDismissLambda(dialogWrapper, (byte) 0);
                composer.updateRememberedValue(disposeValue);
            }
            EffectHelpers.disposable(dialogWrapper, (Callback2) disposeValue, composer);
            // (changed2 & 14) == 4 and (changed2 & 112) == 32 test whether dismiss and dialog were
            // reported as changed; either of these, a new holder or a new layout direction
            // rebuilds the side effect.
            boolean changed5 = composer.changedInstance(dialogWrapper) | (changed2 & 14) == 4 | (changed2 & 112) == 32 | composer.changed(layoutDirection.ordinal());
            Object value2 = composer.rememberedValue();
            if (changed5 || value2 == empty) {
                DismissLambda result = new DismissLambda(dialogWrapper, dismiss, dialog, layoutDirection, (byte) 1);
                composer.updateRememberedValue(result);
                value2 = result;
            }
            EffectHelpers.sideEffect((ConnectionStatus2) value2, composer);
        } else {
            composer.skipToGroupEnd();
        }
        Scope2 endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new DialogLambda(dismiss, dialog, children, changed, (byte) 0);
        }
    }

    /**
     * Emits one layout node using the remembered default policy and the materialized layout
     * modifier, then runs the content callback inside it. layout's change bits are 4/2 and the
     * callback's are 32/16; mask 19 checks those two plus bit 0.
     */
    public static final void measuredLayout(final UiModifier layout, final BiCallback modifier, UiComposer placeable, final int n2) {
        placeable.startRestartGroup(1090521195);
        int n = (placeable.changed(layout) ? 4 : 2) | n2 | (placeable.changedInstance(modifier) ? 32 : 16);
        if (placeable.shouldExecute(n & 1, (n & 19) != 18)) {
            Object cached = placeable.rememberedValue();
            // The default policy is stored once and then reused, so the node keeps the same policy
            // object across passes.
            if (cached == ComposeEmpty.EMPTY) {
                cached = LayoutPolicies.DEFAULT;
                placeable.updateRememberedValue(cached);
            }
            LayoutNodeRef composeNode = (LayoutNodeRef) cached;
            int stringRepresentation = Long.hashCode(placeable.compoundKeyHash);
            TextInputRecord ambient = placeable.getCurrentCompositionLocalMap();
            UiModifier materialized = ModifierTools.materialize(placeable, layout);
            Markable constructor = SharedDefaults2.CONSTRUCTOR;
            // Only the (n >> 3 & 14) part survives the << 6 & 896 mask, so the callback below
            // receives the callback's own change bits shifted into the first slot; for example n
            // with 32 set passes 4.
            int contentFlags = (n >> 3 & 14 | 384 | n << 3 & 112) << 6 & 896 | 6;
            placeable.startReusableNode();
            // A node is created on first insertion and reused on later passes; the setters after
            // this then update it in place.
            if (placeable.inserting) {
                placeable.createNode(constructor);
            } else {
                placeable.useNode();
            }
            DatabaseChecks.set(SharedDefaults2.SET_POLICY, placeable, composeNode);
            DatabaseChecks.set(SharedDefaults2.SET_LOCALS, placeable, ambient);
            Integer keyHash = stringRepresentation;
            DatabaseChecks.set(SharedDefaults2.SET_KEY_HASH, placeable, keyHash);
            DatabaseChecks.applyUpdate(placeable, SharedDefaults2.APPLY_UPDATE);
            DatabaseChecks.set(SharedDefaults2.SET_MODIFIER, placeable, materialized);
            modifier.invoke(placeable, contentFlags >> 6 & 14);
            placeable.endNode(true);
        } else {
            placeable.skipToGroupEnd();
        }
        Scope2 endRestartGroup = placeable.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ContentSection(layout, modifier, n2);
        }
    }

    /**
     * Wraps composable in a start-aligned box tagged "periodGift" with bottom padding of 12. The
     * composable's change bits are computed only when the caller has not already settled them in
     * bits 1–2 of changed.
     */
    public static final void periodGiftBox(final ComposeLambda composable, UiComposer composer, final int changed) {
        int i;
        composer.startRestartGroup(-64288798);
        if ((changed & 6) == 0) {
            i = (composer.changedInstance(composable) ? 4 : 2) | changed;
        } else {
            i = changed;
        }
        // (i & 3) != 2 runs the body unless the composable was reported unchanged and bit 0 is
        // clear.
        if (composer.shouldExecute(i & 1, (i & 3) != 2)) {
            float bottom = ComposeUtils.dimension(12.0f, 892, composer);
            UiModifier tagged = ModifierTools.testTag(ArrayHelper.padding(ModifierCompanion.EMPTY, 0.0f, 0.0f, 0.0f, bottom, 7), "periodGift");
            LayoutNodeRef a = Layouts.box(Alignments.BOX_START, false);
            int a2 = Long.hashCode(composer.compoundKeyHash);
            TextInputRecord y = composer.getCurrentCompositionLocalMap();
            UiModifier modifier = ModifierTools.materialize(composer, tagged);
            Markable constructor = SharedDefaults2.CONSTRUCTOR;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            DatabaseChecks.set(SharedDefaults2.SET_POLICY, composer, a);
            DatabaseChecks.set(SharedDefaults2.SET_LOCALS, composer, y);
            DatabaseChecks.setHash(composer, a2, SharedDefaults2.SET_KEY_HASH);
            DatabaseChecks.applyUpdate(composer, SharedDefaults2.APPLY_UPDATE);
            DatabaseChecks.set(SharedDefaults2.SET_MODIFIER, composer, modifier);
            // i & 14 forwards the composable's change bits to the content call.
            CoroutineExceptionUtils.runContent(i & 14, composable, composer, true);
        } else {
            composer.skipToGroupEnd();
        }
        Scope2 endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new SettingsLauncher(composable, changed, (byte) 0);
        }
    }

    /**
     * Builds the setup screen's scroll state, saved state, focus and scroll effects, then provides
     * a default text style around the main content lambda. vpnState bits are 4/2 and openSettings
     * bits 32/16; the shared mask also covers bits 128 and 1024, which changed2 only gets from the
     * caller's changed value.
     */
    public static final void setupScreen(final VpnTile vpnState, final Callback2 openSettings, final ComposeLambda top, UiComposer composer, final int changed) {
        composer.startRestartGroup(-92576639);
        int changed2 = changed | (composer.changedInstance(vpnState) ? 4 : 2) | (composer.changedInstance(openSettings) ? 32 : 16);
        boolean z = true;
        if (composer.shouldExecute(changed2 & 1, (changed2 & 1171) != 1170)) {
            ScrollStateRef scrollState = ScrollStates.remember(composer);
            Object[] keys = new Object[0];
            Object value = composer.rememberedValue();
            EmptyValue empty = ComposeEmpty.EMPTY;
            if (value == empty) {
                value = new StateInitializer((byte) 28);
                composer.updateRememberedValue(value);
            }
            // rememberSaved uses the remembered StateInitializer as its factory and a zero-length
            // keys array, so the saved state is not reset by key changes.
            MutableStateRef result = (MutableStateRef) CompositionHelpers.rememberSaved(keys, (ConnectionStatus2) value, composer, 48);
            Object rememberedAction = composer.rememberedValue();
            if (rememberedAction == empty) {
                rememberedAction = new ItemAction();
                composer.updateRememberedValue(rememberedAction);
            }
            ItemAction clickAction = (ItemAction) rememberedAction;
            boolean isTouchMode = ((View) composer.consume(AndroidCompositionLocals_androidKt.f)).isInTouchMode();
            // The focus effect is relaunched only when touch mode flips, because the effect
            // captures isTouchMode.
            boolean shouldRequestFocus = composer.changed(isTouchMode);
            Object focusEffect = composer.rememberedValue();
            if (shouldRequestFocus || focusEffect == empty) {
                focusEffect = new ItemsHolderLambda(isTouchMode, clickAction, null);
                composer.updateRememberedValue(focusEffect);
            }
            EffectHelpers.launched((BiCallback) focusEffect, composer, UnitHolder.INSTANCE);
            // The second effect is keyed on whether vpnState has an active item, so it relaunches
            // when that state toggles or the scroll state object changes.
            boolean isKillSwitchEnabled = vpnState.activeItem != null;
            Boolean effectKey = isKillSwitchEnabled;
            boolean showSnackbar = composer.changed(isKillSwitchEnabled) | composer.changed(scrollState);
            Object snackbarEffect = composer.rememberedValue();
            if (showSnackbar || snackbarEffect == empty) {
                snackbarEffect = new ItemsLambda(isKillSwitchEnabled, scrollState, null);
                composer.updateRememberedValue(snackbarEffect);
            }
            EffectHelpers.launched((BiCallback) snackbarEffect, composer, effectKey);
            DensityProvider density = (DensityProvider) composer.consume(CompositionLocals.localDensity);
            composer.startReplaceableGroup(1228195665);
            // threshold is the pixel value of a 16-unit dimension at the current density.
            int threshold = density.roundToPx(ComposeUtils.dimension(16.0f, 892, composer));
            composer.endNode(false);
            Object buttonsValue = composer.rememberedValue();
            if (buttonsValue == empty) {
                // A one-slot array is remembered so the content lambda can store a button
                // reference that outlives a single pass.
                buttonsValue = new ProgressButtonRef[1];
                composer.updateRememberedValue(buttonsValue);
            }
            ProgressButtonRef[] progressButtons = (ProgressButtonRef[]) buttonsValue;
            Object scopeValue = composer.rememberedValue();
            if (scopeValue == empty) {
                scopeValue = new IntHolder(0);
                composer.updateRememberedValue(scopeValue);
            }
            IntHolder buttonScope = (IntHolder) scopeValue;
            // Content is hidden only when the mode is FilterMode.ALL; every other mode shows it.
            boolean contentVisible = vpnState.mode == FilterMode.ALL ? false : z;
            Providers.provide(TextComponents.LOCAL_STYLE.provides(new TextStyleSpec(ColorConstants.DEFAULT_TEXT, 0L, null, 0L, 0, 0L, 16777214)),
                    LambdaFactory.composable(-1809630911, new ItemsLambda2(scrollState, progressButtons, result, contentVisible, top, vpnState, openSettings, clickAction, threshold, buttonScope), composer), composer, 56);
        } else {
            composer.skipToGroupEnd();
        }
        Scope2 endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ComposeLambdaHolder(vpnState, openSettings, top, changed, (byte) 11);
        }
    }

    /**
     * Draws a full-width horizontal line of height width in color through a canvas lambda. On a
     * pass that does not skip the defaults block, width and color are set to
     * DividerDefaults.THICKNESS and the DIVIDER colour token, whatever the caller passed.
     */
    public static final void spacerBox(final UiModifier modifier, float width, long color, UiComposer composer, final int changed) {
        composer.startRestartGroup(75144485);
        // 176 sets the settled bits for the width and color slots, so only modifier's 4/2 bits
        // vary.
        int i2 = (composer.changed(modifier) ? 4 : 2) | changed | 176;
        if (composer.shouldExecute(i2 & 1, (i2 & 147) != 146)) {
            composer.startDefaults();
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
            } else {
                width = DividerDefaults.THICKNESS;
                color = ColorResolver.resolve(ColorTokens.DIVIDER, composer);
            }
            composer.endDefaults();
            UiModifier f = SizeModifiers.height(SizeModifiers.fillWidth(modifier, 1.0f), width);
            boolean changed2 = composer.changed(color);
            Object value = composer.rememberedValue();
            // The draw lambda is rebuilt only when color changes.
            if (changed2 || value == ComposeEmpty.EMPTY) {
                value = new LayoutLambda(color, width);
                composer.updateRememberedValue(value);
            }
            CardBackground.canvas(f, (Callback2) value, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        Scope2 endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new SpacerLambda(modifier, width, color, changed);
        }
    }

    /**
     * Shows content in a separate host holder positioned by itemOffset, in the same way as
     * hostComposeView, with extra position, height and popup options. Each parameter's change bits
     * are computed only when the caller left that slot empty in onItemSelected. itemSize is
     * compared by equality unless bit 4096 asks for an instance comparison.
     */
    public static final void composeDialogHost(final ConnectionStatus2 onDismiss, final long optionHeight, final PositionProvider itemOffset, final PopupOptions itemSize, final ComposeLambda content, UiComposer content2, final int onItemSelected) {
        int i;
        content2.startRestartGroup(766784632);
        if ((onItemSelected & 6) == 0) {
            i = (content2.changedInstance(onDismiss) ? 4 : 2) | onItemSelected;
        } else {
            i = onItemSelected;
        }
        if ((onItemSelected & 48) == 0) {
            i |= content2.changed(optionHeight) ? 32 : 16;
        }
        if ((onItemSelected & 384) == 0) {
            i |= content2.changed(itemOffset) ? 256 : 128;
        }
        if ((onItemSelected & 3072) == 0) {
            i |= ((onItemSelected & 4096) == 0 ? content2.changed(itemSize) : content2.changedInstance(itemSize)) ? 2048 : 1024;
        }
        if ((onItemSelected & 24576) == 0) {
            i |= content2.changedInstance(content) ? 16384 : 8192;
        }
        // 9363 is bit 0 plus the "unchanged" bits of all five parameters (2 + 16 + 128 + 1024 +
        // 8192 = 9362).
        if (content2.shouldExecute(i & 1, (i & 9363) != 9362)) {
            View view = (View) content2.consume(AndroidCompositionLocals_androidKt.f);
            DensityProvider density = (DensityProvider) content2.consume(CompositionLocals.localDensity);
            UiDirection layoutDirection = (UiDirection) content2.consume(CompositionLocals.localLayoutDirection);
            ComposeHostRef compositionContext = CompositionHelpers.currentContext(content2);
            MutableStateRef contentRef = StateFactory.rememberUpdated(content, content2);
            Object[] keys = new Object[0];
            Object value = content2.rememberedValue();
            EmptyValue empty = ComposeEmpty.EMPTY;
            if (value == empty) {
                value = new UuidInitializer((byte) 18);
                content2.updateRememberedValue(value);
            }
            UUID dialogId = (UUID) CompositionHelpers.rememberSaved(keys, (ConnectionStatus2) value, content2, 48);
            Object savedStateRegistryOwner = content2.rememberedValue();
            // The owner is created once per composition and passed into every holder rebuilt
            // below.
            if (savedStateRegistryOwner == empty) {
                savedStateRegistryOwner = EffectHelpers.newOwner(content2);
                content2.updateRememberedValue(savedStateRegistryOwner);
            }
            OwnerRef thisOwner = (OwnerRef) savedStateRegistryOwner;
            boolean viewChanged = content2.changed(view) | content2.changed(density);
            Object value2 = content2.rememberedValue();
            // Only view and density changes rebuild the holder; the other parameters reach it
            // through the side effect below.
            if (viewChanged || value2 == empty) {
                ComposeHostHolder composeDialog = new ComposeHostHolder(onDismiss, itemOffset, optionHeight, view, layoutDirection, density, dialogId, itemSize, thisOwner);
                value2 = composeDialog;
                ViewStateHolder composition = new ViewStateHolder(contentRef, (byte) 2);
                ComposeLambda hostContent = new ComposeLambda(-1051373467, composition, true);
                ComposeHost composeHostView = composeDialog.view;
                composeHostView.setParentCompositionContext(compositionContext);
                composeHostView.contentState.setValue(hostContent);
                composeHostView.shouldCreate = true;
                composeHostView.ensureComposition();
                content2.updateRememberedValue(value2);
            }
            ComposeHostHolder dialogWrapper = (ComposeHostHolder) value2;
            boolean wrapperChanged = content2.changedInstance(dialogWrapper);
            Object disposeValue = content2.rememberedValue();
            if (wrapperChanged || disposeValue == empty) {
                disposeValue = new ContentLambdaHolder(dialogWrapper, (byte) 28);
                content2.updateRememberedValue(disposeValue);
            }
            EffectHelpers.disposable(dialogWrapper, (Callback2) disposeValue, content2);
            // The side effect is rebuilt when the holder, onDismiss ((i & 14) == 4), itemOffset
            // ((i & 896) == 256), optionHeight ((i & 112) == 32) or layout direction changes.
            boolean changed4 = content2.changedInstance(dialogWrapper) | (i & 14) == 4 | (i & 896) == 256 | (i & 112) == 32 | content2.changed(layoutDirection.ordinal());
            Object value3 = content2.rememberedValue();
            if (changed4 || value3 == empty) {
                value3 = new HostLambda(dialogWrapper, onDismiss, itemOffset, optionHeight, layoutDirection);
                content2.updateRememberedValue(value3);
            }
            EffectHelpers.sideEffect((ConnectionStatus2) value3, content2);
        } else {
            content2.skipToGroupEnd();
        }
        Scope2 endRestartGroup = content2.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ComposeAlert(onDismiss, optionHeight, itemOffset, itemSize, content, onItemSelected);
        }
    }

    /**
     * Renders one text line of the form "value: description", with the label in a regular 16 sp
     * style and the description in the same style with emphasis weight. textRef is used as the top
     * padding. Bit 1 of context marks textRef as defaulted: its slot is then settled (6) and it
     * becomes 0.
     */
    public static final void labeledValue(int textRef, String value, final String description, UiComposer composer, final int modifier, final int context) {
        int i;
        composer.startRestartGroup(-677230703);
        int i2 = context & 1;
        if (i2 != 0) {
            i = modifier | 6;
        } else if ((modifier & 6) == 0) {
            i = modifier | (composer.changed(textRef) ? 4 : 2);
        } else {
            i = modifier;
        }
        // value has no change bits of its own here; only description's 256/128 bits and textRef's
        // bits reach the skip test.
        int i3 = i | (composer.changed(description) ? 256 : 128);
        if (composer.shouldExecute(i3 & 1, (i3 & 147) != 146)) {
            if (i2 != 0) {
                textRef = 0;
            }
            long fontSize = resolveDimension(Dimens.sp(16), composer, 6);
            FontWeightSpec itemWeight = FontWeightSpec.REGULAR;
            long color = ColorConstants.DEFAULT_TEXT;
            long spacing = resolveDimension(Dimens.em(-0.38d), composer, 0);
            SpanStyleSpec spanStyle = new SpanStyleSpec(color, fontSize, itemWeight, null, null, null, null, spacing, null, null, null, 0L, null, null, 65400);
            AnnotatedBuilder builder = new AnnotatedBuilder();
            // push returns a marker that pop needs; the finally makes sure the style is popped
            // even if append throws, keeping later pushes balanced.
            int m = builder.push(spanStyle);
            try {
                builder.append(value);
                builder.append(": ");
            } finally {
                builder.pop(m);
            }
            int m2 = builder.push(SpanStyleSpec.withWeight(spanStyle, FontWeightSpec.EMPHASIS, 65531));
            try {
                builder.append(description);
            } finally {
                builder.pop(m2);
            }
            AnnotatedText e = builder.build();
            // detailsPanel passes 0 for the first row and 8 for later rows, giving later rows a
            // top gap.
            float topPadding = ComposeUtils.dimension(textRef, 840, composer);
            TextComponents.annotatedText(e, SizeModifiers.fillWidth(ArrayHelper.padding(ModifierCompanion.EMPTY, 0.0f, topPadding, 0.0f, 0.0f, 13), 1.0f), 0L, 0L, null, 0L, null, 0L, 2, false, 1, 0,
                    null, null, null, composer, 0, 3120, 251900);
        } else {
            composer.skipToGroupEnd();
        }
        Scope2 endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new TextLambda(textRef, modifier, context, value, description);
        }
    }

    /**
     * Shows a scaffold whose body lambda receives the connection flags, callbacks, selection,
     * remembered reader and derived state. Every parameter slot is filled only when the caller has
     * not settled it. itemList is compared by equality unless bit 64 asks for an instance
     * comparison.
     */
    public static final void itemsList(final int changed, final ListHolder itemList, final ConnectionStatus2 actionAction, final ConnectionStatus2 continueEnabled, final ConnectionStatus2 model, final Callback2 actionCard, UiComposer composer, UiModifier modifier, String selected, final boolean connected, final boolean emptyText, final boolean pendingLocation) {
        composer.startRestartGroup(146712656);
        int i = changed | 6;
        if ((changed & 48) == 0) {
            i |= ((changed & 64) == 0 ? composer.changed(itemList) : composer.changedInstance(itemList)) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            i |= composer.changed(connected) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            i |= composer.changed(emptyText) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            i |= composer.changed(selected) ? 16384 : 8192;
        }
        if ((196608 & changed) == 0) {
            i |= composer.changedInstance(actionCard) ? 131072 : 65536;
        }
        if ((1572864 & changed) == 0) {
            i |= composer.changedInstance(actionAction) ? 1048576 : 524288;
        }
        if ((12582912 & changed) == 0) {
            i |= composer.changedInstance(continueEnabled) ? 8388608 : 4194304;
        }
        if ((100663296 & changed) == 0) {
            i |= composer.changedInstance(model) ? 67108864 : 33554432;
        }
        if ((805306368 & changed) == 0) {
            i |= composer.changed(pendingLocation) ? 536870912 : 268435456;
        }
        UiModifier modifier2;
        if (composer.shouldExecute(i & 1, (306783379 & i) != 306783378)) {
            // Keeps only ItemStyle entries in their original order and takes the first of them as
            // clientStyle.
            Iterable source = (Iterable) itemList.items;
            ArrayList result = new ArrayList<>();
            for (Object shape : source) {
                if (shape instanceof ItemStyle) {
                    result.add(shape);
                }
            }
            ItemStyle clientStyle = (ItemStyle) CollectionHelpers.first(result);
            ServiceHolder descriptor = (ServiceHolder) composer.consume(ComposeLocals.LOCAL_SERVICE);
            Object obj = composer.rememberedValue();
            EmptyValue empty = ComposeEmpty.EMPTY;
            // The reader is created once with the service available on the first pass; later
            // passes reuse it even if the local service changes.
            if (obj == empty) {
                obj = new ServiceReader(descriptor);
                composer.updateRememberedValue(obj);
            }
            ServiceReader reader = (ServiceReader) obj;
            // 57344 masks selected's three bits; 16384 means selected changed, which rebuilds the
            // derived state so it reads the new selection.
            int selectedChanged = (i & 57344) == 16384 ? 1 : 0;
            Object value = composer.rememberedValue();
            if (selectedChanged != 0 || value == empty) {
                value = DerivedStates.derivedOf(new ServiceLambda(reader, selected, (byte) 1));
                composer.updateRememberedValue(value);
            }
            DerivedValue shouldAccessState = (DerivedValue) value;
            composer.startReplaceableGroup(-1557875342);
            composer.endNode(false);
            ModifierCompanion modifier3 = ModifierCompanion.EMPTY;
            DatabaseChecks0.scaffold(Filler.fill(modifier3), LambdaFactory.composable(602082316, new ScopeHolder(descriptor, model, (byte) 5), composer), null, null, null, 0, 0L, 0L, null,
                    LambdaFactory.composable(1817501345, new ErrorLambda(connected, selected, actionCard, reader, pendingLocation, continueEnabled, actionAction, shouldAccessState, itemList, descriptor), composer), composer, 805306416, 508);
            // On an executed pass the restart block gets the empty modifier; on a skipped pass it
            // keeps the caller's modifier.
            modifier2 = modifier3;
        } else {
            composer.skipToGroupEnd();
            modifier2 = modifier;
        }
        Scope2 endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ItemsLambda3(modifier2, itemList, connected, emptyText, selected, actionCard, actionAction, continueEnabled, model, pendingLocation, changed);
        }
    }

    /**
     * Lays out a column of labelled rows from details: status, an optional tariff, end date and
     * next payment. The first row uses the default-textRef path and so gets no top padding; the
     * others get 8.
     */
    public static final void detailsPanel(final DetailsHolder details, UiComposer composer, final int changed) {
        composer.startRestartGroup(1421170433);
        int i = (composer.changed(details) ? 4 : 2) | changed;
        if (composer.shouldExecute(i & 1, (i & 3) != 2)) {
            ColumnPolicy a = ColumnLayouts.column(StateFactory.TOP, Alignments.COLUMN_START, composer, 0);
            int a2 = Long.hashCode(composer.compoundKeyHash);
            TextInputRecord y = composer.getCurrentCompositionLocalMap();
            UiModifier modifier = ModifierTools.materialize(composer, ModifierCompanion.EMPTY);
            Markable constructor = SharedDefaults2.CONSTRUCTOR;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            DatabaseChecks.set(SharedDefaults2.SET_POLICY, composer, a);
            DatabaseChecks.set(SharedDefaults2.SET_LOCALS, composer, y);
            DatabaseChecks.setHash(composer, a2, SharedDefaults2.SET_KEY_HASH);
            DatabaseChecks.applyUpdate(composer, SharedDefaults2.APPLY_UPDATE);
            DatabaseChecks.set(SharedDefaults2.SET_MODIFIER, composer, modifier);
            labeledValue(0, "Статус", details.status, composer, 48, 1);
            String tariff = details.tariff;
            // Each branch opens a group with its own key, so adding or removing the tariff row
            // does not mix up the slots of the two cases.
            if (tariff == null) {
                composer.startReplaceableGroup(-77758764);
                composer.endNode(false);
            } else {
                composer.startReplaceableGroup(-77758763);
                labeledValue(8, "Тариф", tariff, composer, 54, 0);
                composer.endNode(false);
            }
            labeledValue(8, "Дата окончания", details.endDate, composer, 54, 0);
            labeledValue(8, "Следующий платеж", details.nextPayment, composer, 54, 0);
            composer.endNode(true);
        } else {
            composer.skipToGroupEnd();
        }
        Scope2 endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new DetailsLambda(details, changed, (byte) 13);
        }
    }

    /**
     * Builds the full status screen: a background box, an outer centred column, a card column
     * showing the status result, and a buttons column driven by the controls result. statusResult
     * bits are 4/2, outboundNodes bits 32/16 and handleAction bits 256/128. The nodes opened here
     * are closed in reverse order at the end.
     */
    public static final void statusPanel(final MutableStateRef statusResult, final MutableStateRef outboundNodes, final Callback2 handleAction, UiComposer ignoreCacheLoad, final int isPremium) {
        UiComposer nk = ignoreCacheLoad;
        nk.startRestartGroup(-1580798589);
        int i = isPremium | (nk.changed(statusResult) ? 4 : 2) | (nk.changed(outboundNodes) ? 32 : 16) | (nk.changedInstance(handleAction) ? 256 : 128);
        if (nk.shouldExecute(i & 1, (i & 147) != 146)) {
            ModifierCompanion modifier4 = ModifierCompanion.EMPTY;
            UiModifier modifier = SizeModifiers.fillSize(modifier4, 1.0f);
            long currentRow = ColorPalette.SCREEN;
            ShapeSpec shape = ShapeConstants.RECTANGLE;
            UiModifier modifier2 = BackgroundModifiers.background(modifier, currentRow, shape);
            LayoutNodeRef a = Layouts.box(Alignments.BOX_START, false);
            int a2 = Long.hashCode(nk.compoundKeyHash);
            TextInputRecord y = nk.getCurrentCompositionLocalMap();
            UiModifier modifier3 = ModifierTools.materialize(nk, modifier2);
            Markable constructor = SharedDefaults2.CONSTRUCTOR;
            nk.startReusableNode();
            if (nk.inserting) {
                nk.createNode(constructor);
            } else {
                nk.useNode();
            }
            NodeSetter setPolicy = SharedDefaults2.SET_POLICY;
            DatabaseChecks.set(setPolicy, nk, a);
            NodeSetter setLocals = SharedDefaults2.SET_LOCALS;
            DatabaseChecks.set(setLocals, nk, y);
            Integer keyHash = a2;
            NodeSetter setHash = SharedDefaults2.SET_KEY_HASH;
            DatabaseChecks.setHash(nk, keyHash, setHash);
            NodeUpdater applyUpdate = SharedDefaults2.APPLY_UPDATE;
            DatabaseChecks.applyUpdate(nk, applyUpdate);
            NodeSetter setModifier = SharedDefaults2.SET_MODIFIER;
            DatabaseChecks.set(setModifier, nk, modifier3);
            HorizontalAlignment centered = Alignments.COLUMN_CENTER;
            UiModifier modifier5 = SizeModifiers.fillSize(ArrayHelper.padding(modifier4, 0.0f, ComposeUtils.dimension(16.0f, 840, nk), 0.0f, 0.0f, 13), 1.0f);
            VerticalArrangement arrangement = StateFactory.TOP;
            ColumnPolicy outerColumn = ColumnLayouts.column(arrangement, centered, nk, 48);
            int hash1 = Long.hashCode(nk.compoundKeyHash);
            TextInputRecord locals1 = nk.getCurrentCompositionLocalMap();
            UiModifier materialized1 = ModifierTools.materialize(nk, modifier5);
            nk.startReusableNode();
            if (nk.inserting) {
                nk.createNode(constructor);
            } else {
                nk.useNode();
            }
            DatabaseChecks.set(setPolicy, nk, outerColumn);
            DatabaseChecks.set(setLocals, nk, locals1);
            NodeUtils.setHashAndApply(hash1, nk, setHash, nk, applyUpdate);
            DatabaseChecks.set(setModifier, nk, materialized1);
            // Card modifier chain: 18 horizontal padding, full width, clip to an 8-radius rounded
            // shape, CARD background, then 16 inner padding; the clip comes before the background
            // so the background takes the rounded shape.
            UiModifier cardModifier = ArrayHelper.paddingAll(BackgroundModifiers.background(Checks.clip(SizeModifiers.fillWidth(ArrayHelper.paddingSymmetric(modifier4, ComposeUtils.scaledDimension(18.0f, nk), 0.0f, 2), 1.0f), CornerShapes.rounded(ComposeUtils.dimension(8.0f, 840, nk))),
                    ColorPalette.CARD, shape), ComposeUtils.dimension(16.0f, 840, nk));
            ColumnPolicy cardColumn = ColumnLayouts.column(arrangement, Alignments.COLUMN_START, nk, 0);
            int hash2 = Long.hashCode(nk.compoundKeyHash);
            TextInputRecord locals2 = nk.getCurrentCompositionLocalMap();
            UiModifier materialized2 = ModifierTools.materialize(nk, cardModifier);
            nk.startReusableNode();
            if (nk.inserting) {
                nk.createNode(constructor);
            } else {
                nk.useNode();
            }
            DatabaseChecks.set(setPolicy, nk, cardColumn);
            DatabaseChecks.set(setLocals, nk, locals2);
            NodeUtils.setHashAndApply(hash2, nk, setHash, nk, applyUpdate);
            DatabaseChecks.set(setModifier, nk, materialized2);
            LoadResult status = (LoadResult) statusResult.getValue();
            int i2;
            // An ErrorHandler3 result shows a 90-high progress indicator. An ErrorResult shows
            // error text. Any other result is cast to Success, so a result of another type throws
            // ClassCastException.
            if (status instanceof ErrorHandler3) {
                nk.startReplaceableGroup(1425905146);
                ComposeUtils.progress(SizeModifiers.height(modifier4, ComposeUtils.dimension(90.0f, 840, nk)), nk, 0);
                nk.endNode(false);
                i2 = 0;
            } else {
                LoadResult status2 = (LoadResult) statusResult.getValue();
                if (status2 instanceof ErrorResult) {
                    nk.startReplaceableGroup(1426047126);
                    TextAlignment onCheckedChange = new TextAlignment(3);
                    long fontSize = resolveDimension(Dimens.sp(20), nk, 6);
                    FontWeightSpec fontWeight = FontWeightSpec.REGULAR;
                    long textColor = ColorPalette.ERROR_TEXT;
                    long spacing = resolveDimension(Dimens.em(-0.38d), nk, 0);
                    TextStyleSpec items = new TextStyleSpec(textColor, fontSize, fontWeight, spacing, 0, 0L, 16777080);
                    i2 = 0;
                    TextComponents.text("Произошла ошибка получения данных. Попробуйте позже", null, 0L, 0L, null, 0L, null, onCheckedChange, 0L, 2, false, 2, 0, items, nk, 6, 3120, 54782);
                    nk.endNode(false);
                } else {
                    i2 = 0;
                    nk.startReplaceableGroup(1426575428);
                    LoadResult status3 = (LoadResult) statusResult.getValue();
                    DetailsHolder details = (DetailsHolder) ((Success) status3).data;
                    // The details column and its error list both come from the same Success data.
                    detailsPanel(details, nk, 0);
                    errorList(0, nk, details.entries);
                    nk.endNode(false);
                }
            }
            nk.endNode(true);
            UiModifier modifier6 = SizeModifiers.fillSize(ArrayHelper.padding(ArrayHelper.paddingSymmetric(modifier4, ComposeUtils.scaledDimension(27.0f, nk), 0.0f, 2), 0.0f, ComposeUtils.dimension(17.0f, 840, nk), 0.0f, 0.0f, 13),
                    1.0f);
            ColumnPolicy buttonsColumn = ColumnLayouts.column(arrangement, centered, nk, 48);
            int hash3 = Long.hashCode(nk.compoundKeyHash);
            TextInputRecord locals3 = nk.getCurrentCompositionLocalMap();
            UiModifier materialized3 = ModifierTools.materialize(nk, modifier6);
            nk.startReusableNode();
            if (nk.inserting) {
                nk.createNode(constructor);
            } else {
                nk.useNode();
            }
            DatabaseChecks.set(setPolicy, nk, buttonsColumn);
            DatabaseChecks.set(setLocals, nk, locals3);
            NodeUtils.setHashAndApply(hash3, nk, setHash, nk, applyUpdate);
            DatabaseChecks.set(setModifier, nk, materialized3);
            LoadResult controls = (LoadResult) outboundNodes.getValue();
            // The controls result follows the same three cases as the status result, with a
            // 64-high progress indicator while in the ErrorHandler3 state.
            boolean loading = controls instanceof ErrorHandler3;
            EmptyValue empty = ComposeEmpty.EMPTY;
            if (loading) {
                nk.startReplaceableGroup(818744309);
                ComposeUtils.progress(SizeModifiers.height(modifier4, ComposeUtils.dimension(64.0f, 840, nk)), nk, 0);
                nk.endNode(false);
            } else {
                LoadResult controls2 = (LoadResult) outboundNodes.getValue();
                if (controls2 instanceof ErrorResult) {
                    nk.startReplaceableGroup(819088161);
                    TextComponents.text("Произошла ошибка при отображении элементов управления. Повторите позже.",
                            null, ColorConstants.DEFAULT_TEXT, 0L, null, 0L, null, new TextAlignment(3), 0L, 2, false, 3, 0, null, nk, 390, 3120, 120314);
                    nk.endNode(false);
                } else {
                    nk.startReplaceableGroup(819459820);
                    LoadResult controls3 = (LoadResult) outboundNodes.getValue();
                    StatusHolder details = (StatusHolder) ((Success) controls3).data;
                    nk.startReplaceableGroup(819630568);
                    nk.endNode(false);
                    if (details.primaryVisible) {
                        nk.startReplaceableGroup(-1774673646);
                        UiModifier modifier7 = ArrayHelper.padding(modifier4, 0.0f, ComposeUtils.dimension(16.0f, 840, nk), 0.0f, 0.0f, 13);
                        // The primary button's action is rebuilt when handleAction or statusResult
                        // changed, since it captures both.
                        int onReleaseAction = ((i & 896) == 256 ? 1 : 0) | ((i & 14) == 4 ? 1 : 0);
                        Object action = nk.rememberedValue();
                        if (onReleaseAction != 0 || action == empty) {
                            action = new ActionLambda((byte) 2, handleAction, statusResult);
                            nk.updateRememberedValue(action);
                        }
                        // Passing changed1 = 4 marks necessaryUnbind as defaulted, so
                        // buttonSection uses true instead of the false given here.
                        buttonSection(modifier7, 2132017265, false, (ConnectionStatus2) action, nk, 0, 4);
                    } else {
                        nk.startReplaceableGroup(819837896);
                    }
                    nk.endNode(false);
                    if (details.toggleVisible) {
                        nk.startReplaceableGroup(819907429);
                        boolean internetSwapAlt = details.toggleChecked;
                        // The toggle's text resource and its necessaryUnbind value both follow
                        // toggleChecked, and changed1 = 0 keeps that value.
                        int iconId = internetSwapAlt ? 2132017267 : 2132017271;
                        UiModifier modifier8 = ArrayHelper.padding(modifier4, 0.0f, ComposeUtils.dimension(16.0f, 840, nk), 0.0f, 0.0f, 13);
                        int callbackChanged = (i & 896) == 256 ? 1 : 0;
                        Object action = nk.rememberedValue();
                        if (callbackChanged != 0 || action == empty) {
                            action = new ButtonLambda(handleAction, (byte) 23);
                            nk.updateRememberedValue(action);
                        }
                        buttonSection(modifier8, iconId, internetSwapAlt, (ConnectionStatus2) action, nk, 0, 0);
                        nk.endNode(false);
                    } else {
                        nk.startReplaceableGroup(820248584);
                        nk.endNode(false);
                    }
                    if (details.secondaryVisible) {
                        nk.startReplaceableGroup(820307825);
                        UiModifier modifier9 = ArrayHelper.padding(modifier4, 0.0f, ComposeUtils.dimension(16.0f, 840, nk), 0.0f, 0.0f, 13);
                        int callbackChanged = (i & 896) == 256 ? 1 : 0;
                        Object action = nk.rememberedValue();
                        if (callbackChanged != 0 || action == empty) {
                            action = new ButtonLambda(handleAction, (byte) 24);
                            nk.updateRememberedValue(action);
                        }
                        buttonSection(modifier9, 2132018619, false, (ConnectionStatus2) action, nk, 0, 4);
                        nk.endNode(false);
                    } else {
                        nk.startReplaceableGroup(820514440);
                        nk.endNode(false);
                    }
                    nk.endNode(false);
                }
            }
            // This last button is drawn whatever state the controls are in, even while they load
            // or fail.
            UiModifier modifier10 = ArrayHelper.padding(modifier4, 0.0f, ComposeUtils.dimension(16.0f, 840, nk), 0.0f, 0.0f, 13);
            // i2 is 0 on every branch above, so n is set only by a handleAction change.
            int n = (i & 896) == 256 ? 1 : i2;
            Object lastAction = nk.rememberedValue();
            if (n != 0 || lastAction == empty) {
                lastAction = new ButtonLambda(handleAction, (byte) 25);
                nk.updateRememberedValue(lastAction);
            }
            buttonSection(modifier10, 2132018625, false, (ConnectionStatus2) lastAction, nk, 0, 4);
            nk.endNode(true);
            nk.endNode(true);
            nk.endNode(true);
        } else {
            nk.skipToGroupEnd();
        }
        Scope2 endRestartGroup = nk.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ComposeLambdaHolder(statusResult, outboundNodes, handleAction, isPremium);
        }
    }

    /**
     * Renders errors through a lazy list whose item lambda is rebuilt when the list argument is
     * reported changed ((i & 14) == 4).
     */
    public static final void errorList(final int errorColumn, UiComposer composer, final ArrayList errors) {
        composer.startRestartGroup(-352665945);
        int i = (composer.changed(errors) ? 4 : 2) | errorColumn;
        int i2 = 0;
        if (composer.shouldExecute(i & 1, (i & 3) != 2)) {
            int listChanged = (i & 14) == 4 ? 1 : i2;
            Object itemContent = composer.rememberedValue();
            if (listChanged != 0 || itemContent == ComposeEmpty.EMPTY) {
                itemContent = new ErrorItemLambda(errors, (byte) 3);
                composer.updateRememberedValue(itemContent);
            }
            LambdaFactory.lazyList(0, 511, null, null, null, null, (Callback2) itemContent, composer, null, null, null, false);
        } else {
            composer.skipToGroupEnd();
        }
        Scope2 endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new DetailsLambda(errors, errorColumn, (byte) 14);
        }
    }

    /**
     * Returns the future's value at once when it is already done, unwrapping an ExecutionException
     * so the caller sees the original cause. Otherwise it suspends: a listener on the direct
     * executor resumes the continuation when the future completes, and cancelling the continuation
     * cancels the future. The result of result() is returned, which may be a suspension marker
     * rather than a value.
     */
    public static final Object awaitFuture(WorkerResult fluentFuture, Continuation3 continuation) {
        try {
            try {
                // lets the catch below name the checked exception
                if (false) {
                    throw (ExecutionException) null;
                }
                if (fluentFuture.isDone()) {
                    return Ed25519Utils.getDone(fluentFuture);
                }
            } catch (ExecutionException e) {
                throw e.getCause();
            }
            SuspendHandle cancellableContinuationImpl = new SuspendHandle(1, CardBackground.intercepted(continuation));
            // The handle is prepared before the listener is added, so a future that completes
            // during addListener can still resume it.
            cancellableContinuationImpl.prepare();
            fluentFuture.addListener(new FutureListener(fluentFuture, cancellableContinuationImpl, (byte) 22), DirectExecutor.INSTANCE);
            cancellableContinuationImpl.onCancel(new CancelFutureAction(fluentFuture, (byte) 4));
            return cancellableContinuationImpl.result();
        } catch (Throwable thrown) {
            // rethrow lets checked throwables escape without being declared or wrapped.
            throw rethrow(thrown);
        }
    }

    /**
     * Returns a short reason why the view is not visible, or null when it is attached, VISIBLE and
     * has non-zero alpha. The checks run in a fixed order, so a detached view reports
     * "notAttached" even when it is also GONE. 8, 4 and 0 are View.GONE, View.INVISIBLE and
     * View.VISIBLE.
     */
    public static String visibilityReason(View view) {
        if (!view.isAttachedToWindow()) {
            return "notAttached";
        }
        int visibility = view.getVisibility();
        if (visibility == 8) {
            return "viewGone";
        }
        if (visibility == 4) {
            return "viewInvisible";
        }
        if (visibility != 0) {
            return "viewNotVisible";
        }
        if (view.getAlpha() == 0.0f) {
            return "viewAlphaZero";
        }
        return null;
    }

    /**
     * Returns the Charset named by the content type's charset parameter, or null when there is no
     * parameter or the name is malformed or unsupported. Charset.forName signals both failures
     * with subclasses of IllegalArgumentException.
     */
    public static final Charset charsetFrom(ContentTypeInfo contentType) {
        String charsetAttribute = contentType.parameter("charset");
        if (charsetAttribute != null) {
            try {
                Charset defaultCharset = CharsetUtil.DEFAULT_CHARSET;
                Charset charset = Charset.forName(charsetAttribute);
                return charset;
            } catch (IllegalArgumentException e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Mirrors a vector group tree into builders. A PathNode becomes a PathBuilder with its path,
     * fill type, fill, stroke and trim values copied. A nested group becomes a VectorBuilder with
     * its transform and clip copied, and is filled recursively before it is inserted. Each copied
     * property is followed by invalidate, and the stroke, trim, transform and clip dirty flags are
     * set with their properties. Builders are inserted at the child's index, so they keep the
     * source order. Children of any other type are ignored.
     */
    public static final void addVectorNodes(VectorBuilder parent, ProtoMessage4 group) {
        ArrayList children = group.children;
        int size = children.size();
        for (int i = 0; i < size; i++) {
            FieldValue node = (FieldValue) children.get(i);
            if (node instanceof PathNode) {
                PathBuilder pathBuilder = new PathBuilder();
                PathNode pathNode = (PathNode) node;
                pathBuilder.pathData = pathNode.pathData;
                pathBuilder.pathDirty = true;
                pathBuilder.invalidate();
                boolean evenOdd = pathNode.evenOdd;
                // Even-odd fill is chosen when the node asks for it; otherwise the non-zero
                // winding rule is used.
                pathBuilder.pathHolder.path.setFillType(evenOdd ? Path.FillType.EVEN_ODD : Path.FillType.WINDING);
                pathBuilder.invalidate();
                pathBuilder.invalidate();
                pathBuilder.fill = pathNode.fill;
                pathBuilder.invalidate();
                pathBuilder.fillAlpha = pathNode.fillAlpha;
                pathBuilder.invalidate();
                pathBuilder.stroke = pathNode.stroke;
                pathBuilder.invalidate();
                pathBuilder.strokeAlpha = pathNode.strokeAlpha;
                pathBuilder.invalidate();
                pathBuilder.strokeWidth = pathNode.strokeWidth;
                pathBuilder.strokeDirty = true;
                pathBuilder.invalidate();
                pathBuilder.strokeCap = pathNode.strokeCap;
                pathBuilder.strokeDirty = true;
                pathBuilder.invalidate();
                pathBuilder.strokeJoin = pathNode.strokeJoin;
                pathBuilder.strokeDirty = true;
                pathBuilder.invalidate();
                pathBuilder.strokeMiter = pathNode.strokeMiter;
                pathBuilder.strokeDirty = true;
                pathBuilder.invalidate();
                pathBuilder.trimStart = pathNode.trimStart;
                pathBuilder.trimDirty = true;
                pathBuilder.invalidate();
                pathBuilder.trimEnd = pathNode.trimEnd;
                pathBuilder.trimDirty = true;
                pathBuilder.invalidate();
                pathBuilder.trimOffset = pathNode.trimOffset;
                pathBuilder.trimDirty = true;
                pathBuilder.invalidate();
                parent.insertAt(i, pathBuilder);
            } else if (node instanceof ProtoMessage4) {
                VectorBuilder vectorCompatBuilder = new VectorBuilder();
                ProtoMessage4 groupComponent = (ProtoMessage4) node;
                vectorCompatBuilder.name = groupComponent.name;
                vectorCompatBuilder.invalidate();
                vectorCompatBuilder.rotation = groupComponent.rotation;
                vectorCompatBuilder.transformDirty = true;
                vectorCompatBuilder.invalidate();
                vectorCompatBuilder.scaleX = groupComponent.scaleX;
                vectorCompatBuilder.transformDirty = true;
                vectorCompatBuilder.invalidate();
                vectorCompatBuilder.scaleY = groupComponent.scaleY;
                vectorCompatBuilder.transformDirty = true;
                vectorCompatBuilder.invalidate();
                vectorCompatBuilder.translationX = groupComponent.translationX;
                vectorCompatBuilder.transformDirty = true;
                vectorCompatBuilder.invalidate();
                vectorCompatBuilder.translationY = groupComponent.translationY;
                vectorCompatBuilder.transformDirty = true;
                vectorCompatBuilder.invalidate();
                vectorCompatBuilder.pivotX = groupComponent.pivotX;
                vectorCompatBuilder.transformDirty = true;
                vectorCompatBuilder.invalidate();
                vectorCompatBuilder.pivotY = groupComponent.pivotY;
                vectorCompatBuilder.transformDirty = true;
                vectorCompatBuilder.invalidate();
                vectorCompatBuilder.clipPathData = groupComponent.clipPathData;
                vectorCompatBuilder.clipDirty = true;
                vectorCompatBuilder.invalidate();
                // The group is filled before it is inserted, so the parent receives a complete
                // subtree.
                addVectorNodes(vectorCompatBuilder, groupComponent);
                parent.insertAt(i, vectorCompatBuilder);
            }
        }
    }

    /**
     * For a directory, recursively deletes its contents and returns true only if every entry
     * succeeded. listFiles returning null (an I/O error or unreadable directory) gives false. The
     * directory entry itself is left in place. For a non-directory the delete result is not
     * checked and true is returned.
     */
    public static boolean deleteRecursively(File file2) {
        if (file2.isDirectory()) {
            File[] listFiles = file2.listFiles();
            if (listFiles == null) {
                return false;
            }
            boolean allSuccessful = true;
            for (File file : listFiles) {
                // The recursive call comes first in the condition, so every entry is still
                // attempted after an earlier failure.
                if (deleteRecursively(file) && allSuccessful) {
                    allSuccessful = true;
                } else {
                    allSuccessful = false;
                }
            }
            return allSuccessful;
        }
        file2.delete();
        return true;
    }

    /**
     * Converts dimens to a scaled value through ComposeUtils.scaledSp, keeping only bits 1–3 of mz
     * and OR-ing in 432.
     */
    public static final long resolveDimension(long dimens, UiComposer modifier, int mz) {
        return ComposeUtils.scaledSp(840, mz & 14 | 432, dimens, modifier);
    }

    /**
     * Builds a path string from the first i entries, starting at "$". Types 1 and 2 append
     * "[index]", types 3 to 5 append "." plus the name (a bare "." if the name is null), and any
     * other type appends nothing. Example: types {1,3}, indices {0,0} and names {null,"id"} with i
     * = 2 give "$[0].id".
     */
    public static String buildPath(int i, int[] types, String[] names, int[] indices) {
        StringBuilder sb = new StringBuilder("$");
        for (int kThis = 0; kThis < i; kThis++) {
            int i3 = types[kThis];
            boolean z = i3 == 1 || i3 == 2;
            if (z) {
                sb.append('[');
                sb.append(indices[kThis]);
                sb.append(']');
            } else if (i3 == 3 || i3 == 4 || i3 == 5) {
                sb.append('.');
                String name = names[kThis];
                if (name != null) {
                    sb.append(name);
                }
            }
        }
        return sb.toString();
    }

    /**
     * Returns the last value reached by stepping from start toward end without passing it. For a
     * positive step that is the largest value no greater than end that is congruent to start
     * modulo step; for a negative step it is the smallest value no less than end. When start is
     * already at or beyond end in the stepping direction, end is returned.
     */
    public static final int alignToStep(int start, int end, int step) {
        if (step > 0) {
            if (start < end) {
                int endRem = end % step;
                // Java's % can be negative, so adding step brings remainders into [0, step); for
                // example -1 % 3 is -1, which becomes 2.
                int endMod = endRem < 0 ? endRem + step : endRem;
                int startRem = start % step;
                int diff = (endMod - (startRem < 0 ? startRem + step : startRem)) % step;
                // Example: start 0, end 10, step 3 gives endMod 1, startMod 0, diff 1, result 9
                // (the sequence 0, 3, 6, 9).
                return end - (diff < 0 ? diff + step : diff);
            }
        } else {
            if (step >= 0) {
                // A zero step is rejected here; 0 is returned only if invalidArgument returns
                // normally.
                ArrayHelper0.invalidArgument("Step is zero.");
                return 0;
            }
            if (start > end) {
                int negStep = -step;
                int startRem = start % negStep;
                int startMod = startRem < 0 ? startRem + negStep : startRem;
                int endRem = end % negStep;
                int diff = (startMod - (endRem < 0 ? endRem + negStep : endRem)) % negStep;
                // Example: start 10, end 0, step -3 gives negStep 3, startMod 1, endMod 0, diff 1,
                // result 1 (the sequence 10, 7, 4, 1).
                return (diff < 0 ? diff + negStep : diff) + end;
            }
        }
        return end;
    }

    /**
     * Maps each known rule subclass to a fixed label; any other type goes to Unreachable.fail, and
     * null is returned only if that call returns.
     */
    public static final String ruleName(CheckRule rule) {
        if (rule instanceof InvalidRule) {
            return "InvalidRule";
        }
        if (rule instanceof MyIpCheckRule) {
            return "MyIpCheck";
        }
        if (rule instanceof UrlAvailableRule) {
            return "UrlAvailable";
        }
        if (rule instanceof TrafficRule) {
            return "HasTraffic";
        }
        if (rule instanceof SpeedTestRule) {
            return "SpeedTest";
        }
        Unreachable.fail();
        return null;
    }

    /**
     * Returns true when the colour's relative luminance is at most 0.5. The colour must be in an
     * RGB colour space, which is checked first. An unspecified colour is never dark.
     */
    public static final boolean isDarkColor(long j) {
        if (!LongValues.equal(j, ColorConstants.UNSPECIFIED)) {
            ColorSpaceInfo colorSpace = ColorConstants.colorSpace(j);
            if (!ColorModels.sameModel(colorSpace.model, 12884901888L)) {
                Preconditions2.fail("The specified color must be encoded in an RGB color space. The supplied color space is "
                        + ColorModels.modelName(colorSpace.model));
            }
            ColorTransform colorTransform = ((ColorSpaceRgb) colorSpace).transfer;
            double red = colorTransform.apply(ColorConstants.red(j));
            double green = colorTransform.apply(ColorConstants.green(j));
            // Each channel goes through the colour space's transfer function before being weighted
            // with the Rec. 709 luminance coefficients 0.2126, 0.7152 and 0.0722; for example
            // black gives 0, which counts as dark.
            float luminance = (float) (colorTransform.apply(ColorConstants.blue(j)) * 0.0722 + (green * 0.7152 + red * 0.2126));
            // The luminance is clamped into [0, 1] before the comparison.
            if (luminance < 0.0f) {
                luminance = 0.0f;
            }
            if ((luminance > 1.0f ? 1.0f : luminance) <= 0.5) {
                return true;
            }
        }
        return false;
    }

    /**
     * Records the package's lastUpdateTime as one 8-byte big-endian long, the value installProfile
     * compares on later calls. Write errors are ignored, so a failed write only means the next
     * asynchronous call installs again.
     */
    public static void writeProfileTimestamp(PackageInfo appInfo, File cacheDir) {
        File lastUpdateFile = new File(cacheDir, "profileinstaller_profileWrittenFor_lastUpdateTime.dat");
        try (DataOutputStream os = new DataOutputStream(new FileOutputStream(lastUpdateFile))) {
            os.writeLong(appInfo.lastUpdateTime);
        } catch (IOException e) {
        }
    }

    /**
     * Peeks over consecutive tags at the start of the input and decodes only the first one,
     * skipping the rest. Afterwards the peek position is reset and advanced past all tags found.
     * The first tag is returned only if it has entries; otherwise the result is null.
     */
    public static ID3Tag readId3Tag(PeekableInput input, boolean skipAllTags) {
        // A null frame filter is passed to TagDecoder when skipAllTags is set; otherwise the
        // decoder's default filter applies.
        FrameFilter framePredicate = skipAllTags ? null : TagDecoder.DEFAULT_FILTER;
        SeekTable seekTable = new SeekTable(10);
        ID3Tag result = null;
        int totalPosition = 0;
        while (true) {
            try {
                // lets the catch below name the checked exception
                if (false) {
                    throw (EOFException) null;
                }
                // Reaching the end of input while peeking a 10-byte header ends the scan normally.
                input.peekFully(seekTable.data, 0, 10, false);
            } catch (EOFException e) {
                break;
            }
            seekTable.setPosition(0);
            // The first three header bytes must match the expected tag identifier; anything else
            // marks the end of the tags.
            if (seekTable.readUnsignedInt24() != 4801587) {
                break;
            }
            // Skips the three header bytes after the identifier; the next four bytes hold the body
            // size as a synchsafe integer.
            seekTable.skipBytes(3);
            int restSize = seekTable.readSynchSafeInt();
            // The total includes the 10-byte header; for example synchsafe bytes 00 00 02 01 give
            // 2*128 + 1 = 257, so totalTagSize is 267.
            int totalTagSize = restSize + 10;
            if (result == null) {
                byte[] tagData = new byte[totalTagSize];
                // The header already peeked is copied in so the decoder receives the complete tag,
                // header included.
                System.arraycopy(seekTable.data, 0, tagData, 0, 10);
                input.peekFully(tagData, 10, restSize, false);
                result = new TagDecoder(framePredicate).decode(totalTagSize, tagData);
            } else {
                input.advancePeek(restSize, false);
            }
            totalPosition += totalTagSize;
        }
        // The peek is rewound and then advanced by the summed size of all tags, leaving the peek
        // position just after them.
        input.peekPosition = 0;
        input.advancePeek(totalPosition, false);
        if (result != null && result.entries.length != 0) {
            return result;
        }
        return null;
    }

    /**
     * Reads a seek table block: one skipped type byte, a 24-bit length, then 18-byte points each
     * made of two longs and two skipped bytes. Example: length 54 gives three points.
     */
    public static FlacSeekPoints parseSeekTable(SeekTable table) {
        table.skipBytes(1);
        int tableSize = table.readUnsignedInt24();
        // The block end is computed before any point is read, so the final skip lands there even
        // when parsing stops early or the length is not a multiple of 18.
        long seekTablePosition = (long) table.position + tableSize;
        int segmentCount = tableSize / 18;
        long[] timesUs = new long[segmentCount];
        long[] offsets = new long[segmentCount];
        for (int i = 0; i < segmentCount; i++) {
            long time = table.readLong();
            // A first value of -1 marks a placeholder point; parsing stops and both arrays are
            // trimmed to the points read so far.
            if (time == -1L) {
                timesUs = Arrays.copyOf(timesUs, i);
                offsets = Arrays.copyOf(offsets, i);
                break;
            }
            timesUs[i] = time;
            offsets[i] = table.readLong();
            table.skipBytes(2);
        }
        table.skipBytes((int) (seekTablePosition - table.position));
        return new FlacSeekPoints(timesUs, offsets);
    }

    /**
     * Throws thrown unchanged. At the call site T is inferred as RuntimeException, so checked
     * throwables need no throws clause, and the cast is erased at run time. It never returns; the
     * return type only lets callers write "throw rethrow(x)".
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
