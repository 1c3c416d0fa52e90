/*
 * Draws a linear-gradient shadow strip along one edge. The strip is laid out horizontally from the
 * origin, then placed by a matrix built from the parent matrix, a translation to (x, y) and a
 * rotation. Colors come from the render state through a static array that every drawer shares.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

public final class GradientEdge extends ShadowDrawer {
   public final EdgePoint start;
   public final float x;
   public final float y;

   public GradientEdge(EdgePoint start, float x, float y) {
      this.start = start;
      this.x = x;
      this.y = y;
   }

   @Override
   public final void draw(Matrix parentMatrix, ShadowRenderState renderState, int offset, Canvas canvas) {
      // Example: start (3, 4) with x and y both 0 gives hypot(3, 4) = 5.
      float edgeLength = (float)Math.hypot((double)(this.start.x - this.y), (double)(this.start.y - this.x));
      RectF shadowRect = new RectF(0.0F, 0.0F, edgeLength, 0.0F);
      this.transform.set(parentMatrix);
      this.transform.preTranslate(this.x, this.y);
      this.transform.preRotate(this.getAngle());
      renderState.getClass();
      // With offset 8 the rect first spans y 0..8 and then shifts to -8..0, so the strip sits on
      // one side of the edge line.
      shadowRect.bottom += (float)offset;
      shadowRect.offset(0.0F, (float)(-offset));
      ShadowRenderState.COLORS[0] = renderState.colorStart;
      ShadowRenderState.COLORS[1] = renderState.colorMiddle;
      ShadowRenderState.COLORS[2] = renderState.colorEnd;
      Paint paint = (Paint) renderState.paint;
      float left = shadowRect.left;
      float top = shadowRect.top;
      float bottom = shadowRect.bottom;
      paint.setShader(new LinearGradient(left, top, left, bottom, ShadowRenderState.COLORS, ShadowRenderState.POSITIONS, Shader.TileMode.CLAMP));
      canvas.save();
      canvas.concat(this.transform);
      canvas.drawRect(shadowRect, paint);
      canvas.restore();
   }

   public final float getAngle() {
      // When start.y equals x, the float division gives infinity and atan yields 90 or -90
      // degrees.
      return (float)Math.toDegrees(Math.atan((double)((this.start.x - this.y) / (this.start.y - this.x))));
   }
}
