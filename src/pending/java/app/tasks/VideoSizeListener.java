/*
 * Video size callback that forwards the player and its new width and height to B6.a or s8_2.c. The
 * stored View is cast to B6 or s8_2 depending on mode.
 */
package app.tasks;

import android.media.MediaPlayer;
import android.view.View;

import com.inmobi.media.B6;
import com.inmobi.media.s8_2;

public final class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {

    public final int mode;
    public final View view;

    public VideoSizeListener(View target, int mode) {
        this.mode = mode;
        this.view = target;
    }

    @Override
    public final void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        // Mode 0 requires the view to be a B6, and any other mode requires an s8_2. A mismatched
        // view throws ClassCastException when the size change fires.
        switch (this.mode) {
            case 0:
                B6.a((B6) this.view, mp, width, height);
                break;
            default:
                s8_2.c((s8_2) this.view, mp, width, height);
                break;
        }
    }
}
