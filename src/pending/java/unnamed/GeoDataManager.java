/*
 * Makes sure geodata files exist in a lazily resolved asset directory, copying them from the app's
 * bundled assets when missing or empty. Each copy goes to a temp file in the same directory, is
 * synced to disk, checked against the byte count and then renamed over the target. The final file
 * is verified, and each step is reported through the EventLogger. Any Exception is logged as a
 * wrapped IOException and then rethrown unchanged.
 */
package unnamed;

import android.content.Context;
import android.system.ErrnoException;
import android.system.Os;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Objects;

public final class GeoDataManager {
    public final Context context;
    public boolean initialized;
    public final EventLogger logger;
    public final List geoFileNames;
    public final LazyValue assetDirLazy;

    public GeoDataManager(final Context context, EventLogger logger) {
        context.getClass();
        logger.getClass();
        this.context = context;
        this.logger = logger;
        // The asset directory is computed on first getAssetDir() call through the lazy value, not
        // in the constructor.
        this.assetDirLazy = new LazyValue(new DispatchingInvoker(this, (byte) 26));
        this.geoFileNames = ListFactory.of(new String[]{"geoip.dat", "geosite.dat"});
    }

    public final void copyAssetIfMissing(String assetName) throws ErrnoException, IOException {
        EventLogger logger = this.logger;
        try {
            final File target = new File(getAssetDir(), assetName);
            // An existing regular, readable, non-empty file counts as installed, and nothing is
            // copied.
            if (target.isFile() && target.canRead() && target.length() > 0L) {
                return;
            }
            logger.logEvent("Libv2rayManager", "xray_geodata_missing_or_invalid", new NamedValue("file", assetName));
            // isDirectory is checked again after a failed mkdirs because another caller may have
            // created the directory in the meantime; only if it is still absent does the method
            // throw.
            if (!getAssetDir().isDirectory() && !getAssetDir().mkdirs() && !getAssetDir().isDirectory()) {
                throw new IOException("Cannot create Xray asset directory: " + getAssetDir());
            }
            // The temp file is created in the target directory so the later rename stays within
            // one filesystem.
            File temp = File.createTempFile(assetName, ".tmp", getAssetDir());
            long copied;
            try {
                InputStream input = context.getAssets().open(assetName);
                try {
                    FileOutputStream output = new FileOutputStream(Objects.requireNonNull(temp));
                    try {
                        input.getClass();
                        copied = EffectUtils.copyStream(input, output);
                        // Syncing before close forces the bytes to disk before the rename makes
                        // the file visible under its final name.
                        output.getFD().sync();
                    } catch (Throwable th) {
                        // closes the stream, keeping the original failure
                        ThrowableUtils.closeWithCause(output, th);
                        throw th;
                    }
                    output.close();
                } catch (Throwable th) {
                    ThrowableUtils.closeWithCause(input, th);
                    throw th;
                }
                input.close();
                // An empty asset or a size mismatch, such as 1000 bytes copied but 900 on disk,
                // aborts the copy, and the catch below deletes the temp file.
                if (copied == 0L || temp.length() != copied) {
                    throw new IOException("Incomplete copy of " + assetName + ": " + copied + " bytes copied");
                }
                Os.rename(temp.getAbsolutePath(), target.getAbsolutePath());
            } catch (Throwable th) {
                temp.delete();
                throw th;
            }
            // After a successful rename the temp path no longer exists, so this delete normally
            // does nothing.
            temp.delete();
            if (!target.isFile() || !target.canRead() || target.length() != copied) {
                throw new IOException("Cannot verify installed Xray asset: " + target);
            }
            logger.logEvent("Libv2rayManager", "xray_geodata_copied", new NamedValue("file", assetName), new NamedValue("bytes", Long.valueOf(copied)));
        } catch (Exception e) {
            logger.logError("Libv2rayManager", "xray_geodata_copy_error", new IOException(StringFormatter.concat("Failed to prepare ", assetName), e));
            throw e;
        }
    }

    public final File getAssetDir() {
        return (File) assetDirLazy.getValue();
    }
}
