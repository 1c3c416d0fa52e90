/*
 * Plays a decoded GIF one frame at a time. Each frame is requested as a Bitmap through a
 * preconfigured request builder and delivered to a FrameTarget. It is then shown to every
 * registered GifAnimationDrawable before the next request goes out. advanceAnimation and
 * onFrameReady call each other in a loop gated by isStarted, isLoading and isCleared, and a frame
 * that arrives while stopped waits in pendingFrame. The decoder's framePointer is advanced here on
 * every request. Replaced frames, and frames that arrive after clearing, go to the main-looper
 * handler as message 2.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;

public final class AnimationFrameLoader {
    public final BitmapPool bitmapPool;
    public final Handler handler;
    public final RequestManager requestManager;
    public ImageRequestBuilder requestBuilder;
    public final GifFrameDecoder animationState;
    public boolean isLoading;
    public boolean isStarted;
    public boolean isCleared;
    public int width;
    public int height;
    public int size;
    public Bitmap firstFrame;
    public FrameTarget current;
    public final ArrayList callbacks;
    public FrameTarget next;
    public FrameTarget pendingFrame;

    /**
     * Frame requests use disk cache strategy NONE, skipMemoryCache and an override of i by i2.
     * setFrame must run after requestBuilder is assigned, since it layers its transformation onto
     * that builder.
     */
    public AnimationFrameLoader(com.bumptech.glide.a glide, GifFrameDecoder gifDecoder, int i, int i2, Bitmap bitmap) {
        this.callbacks = new ArrayList();
        BitmapPool pool = glide.c;
        ContextWrapper glideContext = glide.e;
        Context baseContext = glideContext.getBaseContext();
        RequestManager manager = com.bumptech.glide.a.b(baseContext).c(baseContext);
        Context baseContext2 = glideContext.getBaseContext();
        RequestManager bitmapManager = com.bumptech.glide.a.b(baseContext2).c(baseContext2);
        ImageRequestBuilder bitmapBuilder = bitmapManager.as(Bitmap.class).apply(RequestManager.DECODE_TYPE_BITMAP);
        ImageRequestOptions options = ((ImageRequestOptions) ((ImageRequestOptions) ((ImageRequestOptions) new ImageRequestOptions().diskCacheStrategy(CacheStrategy.NONE)).enableAnimationPool()).skipMemoryCache()).override(i, i2);
        ImageRequestBuilder builder = bitmapBuilder.apply(options);
        this.requestManager = manager;
        Handler handler = new Handler(Looper.getMainLooper(), new FrameLoaderCallback(this, (byte) 0));
        this.bitmapPool = pool;
        this.handler = handler;
        this.requestBuilder = builder;
        this.animationState = gifDecoder;
        setFrame(IdentityTransformation.INSTANCE, bitmap);
    }

    /**
     * Returns at once when stopped or while a load is in flight, so at most one frame request is
     * outstanding. A parked frame is shown before any new request is made.
     */
    public final void advanceAnimation() {
        if (!this.isStarted || this.isLoading) {
            return;
        }
        FrameTarget pendingTarget = this.pendingFrame;
        if (pendingTarget != null) {
            this.pendingFrame = null;
            onFrameReady(pendingTarget);
            return;
        }
        this.isLoading = true;
        GifFrameDecoder gifDecoder = this.animationState;
        GifHeaderInfo header = gifDecoder.header;
        int frameCount = header.frameCount;
        // Delay of the frame about to be replaced: 0 when there are no frames or the pointer is
        // before the first, that frame's own delay when the pointer is in range, and -1 otherwise.
        int delay = -1;
        if (frameCount <= 0 || gifDecoder.framePointer < 0) {
            delay = 0;
        } else if (gifDecoder.framePointer >= 0 && gifDecoder.framePointer < frameCount) {
            delay = ((GifFrameInfo) header.frames.get(gifDecoder.framePointer)).delay;
        }
        long targetTime = SystemClock.uptimeMillis() + ((long) delay);
        // Wraps after the last frame: with 4 frames, pointer 3 becomes (3 + 1) % 4 = 0.
        gifDecoder.framePointer = (gifDecoder.framePointer + 1) % gifDecoder.header.frameCount;
        this.next = new FrameTarget(this.handler, gifDecoder.framePointer, targetTime);
        ImageRequestBuilder builder = this.requestBuilder;
        // A new random signature per request, so no two frame requests carry the same one.
        ObjectSignature signature = new ObjectSignature(Math.random());
        ImageRequestBuilder request = builder.apply((ImageRequestOptions) new ImageRequestOptions().signature(signature)).load(gifDecoder);
        request.into(this.next, request);
    }

    public final void onFrameReady(FrameTarget frame) {
        FrameTarget previous;
        // Cleared first so the closing advanceAnimation call can issue the next request. That call
        // also runs when the resource is null; only the cleared and stopped branches return before
        // it.
        this.isLoading = false;
        boolean cleared = this.isCleared;
        Handler handler = this.handler;
        if (cleared) {
            handler.obtainMessage(2, frame).sendToTarget();
            return;
        }
        if (!this.isStarted) {
            this.pendingFrame = frame;
            return;
        }
        if (frame.resource != null) {
            Bitmap bitmap = this.firstFrame;
            if (bitmap != null) {
                this.bitmapPool.put(bitmap);
                this.firstFrame = null;
            }
            previous = this.current;
            this.current = frame;
            ArrayList arrayList = this.callbacks;
            for (int i = arrayList.size() - 1; i >= 0; i--) {
                GifAnimationDrawable drawable = (GifAnimationDrawable) arrayList.get(i);
                Drawable.Callback callback = drawable.getCallback();
                // Climbs nested Drawable callbacks to the outermost callback that is not a
                // Drawable; when that is null the drawable is stopped.
                while (callback instanceof Drawable) {
                    Drawable parent = (Drawable) callback;
                    callback = parent.getCallback();
                }
                if (callback == null) {
                    drawable.stop();
                    drawable.invalidateSelf();
                } else {
                    drawable.invalidateSelf();
                    AnimationFrameLoader animationFrameLoader = (AnimationFrameLoader) drawable.state.frameLoader;
                    FrameTarget currentFrame = animationFrameLoader.current;
                    // Counts a loop when the frame just shown is the last one: with 10 frames,
                    // index 9 increments loopCount.
                    if ((currentFrame != null ? currentFrame.index : -1) == animationFrameLoader.animationState.header.frameCount - 1) {
                        drawable.loopCount++;
                    }
                    int maxLoopCount = drawable.maxLoopCount;
                    // -1 means no limit; a limit of 3 stops playback once three loops have been
                    // counted.
                    if (maxLoopCount != -1 && drawable.loopCount >= maxLoopCount) {
                        drawable.stop();
                    }
                }
            }
            if (previous != null) {
                // The replaced frame is handed back only after every drawable has moved to the new
                // one.
                handler.obtainMessage(2, previous).sendToTarget();
            }
        }
        advanceAnimation();
    }

    /**
     * Installs the bitmap shown until the first decoded frame arrives; onFrameReady then returns
     * it to the pool. It also applies the transformation to all later frame requests. Checks
     * rejects a null bitmap before any field changes.
     */
    public final void setFrame(FrameTransformation transformation, Bitmap bitmap) {
        Checks.checkNotNull(bitmap, "Argument must not be null");
        this.firstFrame = bitmap;
        this.requestBuilder = this.requestBuilder.apply(new ImageRequestOptions().transform(transformation, true));
        this.size = CommonUtils.getBitmapByteSize(bitmap);
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
    }
}
