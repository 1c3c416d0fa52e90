/*
 * Abstract base for shadow drawing, with a shared identity matrix and a separate working matrix
 * for each instance.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;

public abstract class ShadowDrawer {

    public static final Matrix IDENTITY = new Matrix();
    public final Matrix matrix = new Matrix();

    public abstract void draw(Matrix matrix, ShadowPainter shadowPainter, int intensity, Canvas canvas);
}
