/*
 * Binder callback that completes the owner's resultFuture. A delivered file descriptor is wrapped
 * in an AutoCloseInputStream, which closes the descriptor with the stream, and paired with either
 * the owner's remoteAdService or the supplied metadata. onResult instead records an error taken
 * from result.zzb().
 */
package unnamed;

import android.os.ParcelFileDescriptor;

import com.google.android.gms.ads.internal.util.zzba;

public final class ParcelFileCallback extends BinderStub {
    public final RemoteServiceConnector owner;

    public ParcelFileCallback(final RemoteServiceConnector owner) {
        this.owner = owner;
    }

    @Override
    public final void onFileReady(final ParcelFileDescriptor parcelFileDescriptor) {
        final RemoteServiceConnector owner = this.owner;
        final ParcelStream stream = new ParcelStream(new ParcelFileDescriptor.AutoCloseInputStream(parcelFileDescriptor), owner.remoteAdService);
        owner.resultFuture.setResult(stream);
    }

    @Override
    public final void onFileWithMetadata(final ParcelFileDescriptor parcelFileDescriptor, final FileMetadata fileMetadata) {
        final ParcelStream stream = new ParcelStream(new ParcelFileDescriptor.AutoCloseInputStream(parcelFileDescriptor), fileMetadata);
        this.owner.resultFuture.setResult(stream);
    }

    @Override
    public final void onResult(final zzba result) {
        this.owner.resultFuture.setError(result.zzb());
    }
}
