/*
 * Decodes three input types chosen by the kind byte: 0 for File, 1 for Bitmap, and any other value
 * for Drawable. handles accepts every input of the expected type, and decode wraps that input in a
 * resource.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.io.File;

public final class ResourceDecoderHandler implements ResourceDecoder {
    public final byte kind;

    public ResourceDecoderHandler(byte kind) {
        this.kind = kind;
    }

    @Override
    public final boolean handles(Object input, Options options) {
        // The casts only check the type: null passes, an input of another type throws
        // ClassCastException, and every input that gets past the cast is accepted.
        switch (this.kind) {
            case 0:
                File file = (File) input;
                return true;
            case 1:
                Bitmap bitmap = (Bitmap) input;
                return true;
            default:
                Drawable drawable = (Drawable) input;
                return true;
        }
    }

    @Override
    public final Resource decode(Object input, int width, int height, Options options) {
        switch (this.kind) {
            case 0:
                // File and Bitmap inputs are wrapped as they are in ResourceWrapper; width, height
                // and options are not used by any branch.
                File file = (File) input;
                return new ResourceWrapper(file);
            case 1:
                Bitmap bitmap = (Bitmap) input;
                return new ResourceWrapper(bitmap);
            default:
                Drawable drawable = (Drawable) input;
                // A null Drawable yields null instead of a resource, and a non-null one is wrapped
                // in DrawableResource with flag 1.
                if (drawable != null) {
                    return new DrawableResource(drawable, (byte) 1);
                }
                return null;
        }
    }
}
