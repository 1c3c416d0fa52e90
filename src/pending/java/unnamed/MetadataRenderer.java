/*
 * Renderer that reads metadata samples, decodes them into MetadataBatch values and hands each
 * batch to the player once playback reaches its time. render reads a sample only while no batch is
 * pending, decodes it with the decoder chosen in onStreamChanged, flattens nested entries through
 * extractEntries, and holds the result in pendingOutput. A batch is due when its local time is at
 * or before the current position; it then goes through the Handler as message 1 to handleMessage,
 * or straight to dispatchMetadata when there is no looper. offsetUs links stream time to local
 * time and must be set by onStreamChanged before render runs.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class MetadataRenderer extends FormatSupport implements Handler.Callback {
    public final PlayerOwner owner;
    public final Handler handler;
    public final ProtoBundleCodec decoderFactory;
    public final InputBuffer inputBuffer;
    public long subsampleOffset;
    public MetadataBatch pendingOutput;
    public long offsetUs;
    public EcParams decoder;
    public boolean inputEnded;
    public boolean outputEnded;

    public MetadataRenderer(PlayerOwner owner, Looper handlerLooper) {
        super(5);
        ProtoBundleCodec decoderFactory = ProtoBundleCodec.DEFAULT;
        this.owner = owner;
        Handler emitHandler;
        // Without a looper there is no handler, so batches are dispatched synchronously on the
        // rendering thread.
        if (handlerLooper == null) {
            emitHandler = null;
        } else {
            int sdkInt = StringUtils.sdkInt;
            emitHandler = new Handler(handlerLooper, this);
        }
        this.handler = emitHandler;
        this.decoderFactory = decoderFactory;
        this.inputBuffer = new InputBuffer(1);
        // Starts unset, and toLocalTimeUs refuses to run until onStreamChanged stores a real
        // offset.
        this.offsetUs = -9223372036854775807L;
    }

    /**
     * Recursively expands entries: an entry whose wrapped format the factory supports is decoded
     * with a fresh decoder and its output expanded in turn, and every other entry is appended to
     * outList as it is.
     */
    public final void extractEntries(MetadataBatch output, ArrayList outList) {
        for (int i = 0; i < output.entries.length; i++) {
            TrackFormat format = output.entries[i].getFormat();
            boolean supported = format != null && decoderFactory.supportsMime(format);
            if (supported) {
                ProtoBundleCodec factory = decoderFactory;
                EcParams decoder = factory.createDecoder(format);
                byte[] rawData = output.entries[i].getData();
                // Throws NullPointerException if an entry with a supported format carries no data.
                rawData.getClass();
                InputBuffer buf = inputBuffer;
                // The shared inputBuffer is cleared, sized for the raw bytes, filled and flipped
                // so that decode reads from position zero.
                buf.clear();
                buf.reserve(rawData.length);
                ByteBuffer data = buf.data;
                int sdkInt = StringUtils.sdkInt;
                data.put(rawData);
                buf.flip();
                MetadataBatch decoded = decoder.decode(buf);
                // A null decode result drops that entry without adding anything to outList.
                if (decoded != null) { extractEntries(decoded, outList); }
            } else { outList.add(output.entries[i]); }
        }
    }

    /**
     * Both the time and the offset must be set; for example timeUs 5,000,000 with offsetUs
     * 1,000,000 gives 4,000,000.
     */
    public final long toLocalTimeUs(long timeUs) {
        TimeChecks.checkArgument(timeUs != -9223372036854775807L);
        TimeChecks.checkArgument(this.offsetUs != -9223372036854775807L);
        return timeUs - this.offsetUs;
    }

    /**
     * Merges each entry into a builder seeded from the player's current metadata and stores the
     * result. Event 14 is raised only when the combined metadata differs from the last one sent;
     * event 28, carrying the raw batch, goes out every time, and flushEvents delivers the queued
     * events.
     */
    public final void dispatchMetadata(MetadataBatch metadata) {
        PlayerOwner owner = this.owner;
        PlayerImpl playerImpl = owner.player;
        MetadataSnapshot metadataNew = playerImpl.metadata;
        ListenerQueue listenerSet = playerImpl.listeners;
        MediaMetadataBuilder readerA = metadataNew.toBuilder();
        for (int i = 0; i < metadata.entries.length; i++) {
            metadata.entries[i].populateMetadata(readerA);
        }
        playerImpl.metadata = new MetadataSnapshot(readerA);
        MetadataSnapshot buildMetadata = playerImpl.buildMetadata();
        if (!buildMetadata.equals(playerImpl.lastMetadata)) {
            playerImpl.lastMetadata = buildMetadata;
            listenerSet.sendEvent(14, new ListenerEvent(owner, (byte) 26));
        }
        listenerSet.sendEvent(28, new ListenerEvent(metadata, (byte) 27));
        listenerSet.flushEvents();
    }

    @Override
    public final String getName() {
        return "MetadataRenderer";
    }

    @Override
    public final boolean handleMessage(Message msg) {
        // Only message 1, posted by render, is expected; any other what value goes to
        // StateChecks.unreachable.
        if (msg.what != 1) { StateChecks.unreachable(); }
        else {
            dispatchMetadata((MetadataBatch) msg.obj);
            return true;
        }
        return false;
    }

    @Override
    public final boolean isReady() {
        // True only after input has ended and the last pending batch has been emitted.
        return this.outputEnded;
    }

    @Override
    public final boolean isPrepared() {
        return true;
    }

    @Override
    public final void onDisabled() {
        this.pendingOutput = null;
        this.decoder = null;
        // Returning offsetUs to the unset marker makes toLocalTimeUs fail until the next
        // onStreamChanged.
        this.offsetUs = -9223372036854775807L;
    }

    @Override
    public final void onPositionReset(long positionUs, boolean joining) {
        this.pendingOutput = null;
        this.inputEnded = false;
        this.outputEnded = false;
    }

    @Override
    public final void onStreamChanged(TrackFormat[] formats, long startPositionUs, long offsetUs) {
        TrackFormat firstFormat = formats[0];
        // Only the first format chooses the decoder.
        EcParams decoder = decoderFactory.createDecoder(firstFormat);
        this.decoder = decoder;
        MetadataBatch metadataOutputFirst = pendingOutput;
        if (metadataOutputFirst != null) {
            long oldTimeUs = metadataOutputFirst.presentationTimeUs;
            // Re-expresses a held batch against the new offset. With an old offset of 1,000, a new
            // offset of 3,000 and a batch time of 5,000, the stream time is 6,000 and the new
            // local time is 1,000 + 5,000 − 3,000 = 3,000.
            long newTimeUs = this.offsetUs + oldTimeUs - offsetUs;
            if (oldTimeUs != newTimeUs) {
                metadataOutputFirst = new MetadataBatch(newTimeUs, metadataOutputFirst.entries);
            }
            this.pendingOutput = metadataOutputFirst;
        }
        this.offsetUs = offsetUs;
    }

    @Override
    public final void render(long positionUs, long elapsedRealtimeUs) {
        // Keeps looping as long as each pass emits a batch, so several due batches can go out in
        // one call. It stops as soon as nothing is pending or the pending batch is still in the
        // future.
        boolean draining = true;
        while (draining) {
            // A new sample is read only when no batch is waiting, so at most one decoded batch is
            // held at a time.
            if (!this.inputEnded && this.pendingOutput == null) {
                InputBuffer buf = inputBuffer;
                buf.clear();
                FormatSlot formatHolder = this.formatHolder;
                formatHolder.clear();
                int read = this.readSource(formatHolder, buf, 0);
                // When readSource returns -4 the buffer's sample is used, and on -5 only the
                // format in formatHolder is read. Any other result reads nothing.
                if (read == -4) {
                    if (buf.hasFlag(4)) { this.inputEnded = true; }
                    else if (buf.timeUs >= this.startPosition) {
                        buf.subsampleOffset = this.subsampleOffset;
                        buf.flip();
                        EcParams currentDecoder = this.decoder;
                        int flagSdkInt = StringUtils.sdkInt;
                        MetadataBatch decodedOutput = currentDecoder.decode(buf);
                        if (decodedOutput != null) {
                            ArrayList out = new ArrayList(decodedOutput.entries.length);
                            extractEntries(decodedOutput, out);
                            // An empty result leaves nothing pending, which ends this render call.
                            if (!out.isEmpty()) {
                                // The batch time is converted to local time here, so the due check
                                // below compares it with the local position.
                                this.pendingOutput = new MetadataBatch(toLocalTimeUs(buf.timeUs), (ParcelableItem[]) out.toArray(new ParcelableItem[0]));
                            }
                        }
                    }
                } else if (read == -5) {
                    TrackFormat recent = (TrackFormat) formatHolder.value;
                    recent.getClass();
                    this.subsampleOffset = recent.subsampleOffsetUs;
                }
            }
            MetadataBatch pendingOut = this.pendingOutput;
            boolean ready = pendingOut != null && pendingOut.presentationTimeUs <= this.toLocalTimeUs(positionUs);
            if (ready) {
                MetadataBatch toEmit = this.pendingOutput;
                if (this.handler != null) {
                    // A posted batch reaches dispatchMetadata later through handleMessage on the
                    // handler's looper thread.
                    this.handler.obtainMessage(1, toEmit).sendToTarget();
                } else {
                    this.dispatchMetadata(toEmit);
                }
                this.pendingOutput = null;
                draining = true;
            } else { draining = false; }
            // Output ends only once input has ended and no batch is left to emit.
            if (this.inputEnded && this.pendingOutput == null) { this.outputEnded = true; }
        }
    }

    @Override
    public final int supportsFormat(TrackFormat format) {
        if (decoderFactory.supportsMime(format)) {
            // A supported MIME type with drmType 0 yields level 4, any other drmType yields 2, and
            // unsupported formats yield 0.
            return FormatSupport.create(format.drmType == 0 ? 4 : 2, 0, 0, 0);
        }
        return FormatSupport.create(0, 0, 0, 0);
    }
}
