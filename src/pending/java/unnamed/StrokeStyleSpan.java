/*
 * Text span that applies a DrawStyle to the paint whenever the text's draw state is updated. Fill
 * switches the paint to fill. A Stroke switches it to stroke and copies the width, miter, join and
 * cap. Any other style goes to Unreachable.fail. Implementing UpdateAppearance marks the span as
 * changing appearance only.
 */
package unnamed;

import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

public final class StrokeStyleSpan extends CharacterStyle implements UpdateAppearance {
   public final DrawStyle drawStyle;

   public StrokeStyleSpan(DrawStyle drawStyle) {
      this.drawStyle = drawStyle;
   }

   @Override
   public final void updateDrawState(TextPaint p0) {
      if (p0 != null) {
         // Fill is matched by equality and Stroke by type. The fill branch changes only the paint
         // style and leaves width, join and cap as they were.
         if (RuntimeUtils.areEqual(this.drawStyle, Fill.INSTANCE)) {
            p0.setStyle(Paint.Style.FILL);
         } else {
            if (this.drawStyle instanceof Stroke) {
               p0.setStyle(Paint.Style.STROKE);
               p0.setStrokeWidth(((Stroke)this.drawStyle).width);
               p0.setStrokeMiter(((Stroke)this.drawStyle).miter);
               int var2 = ((Stroke)this.drawStyle).join;
               Paint.Join var3;
               // Join codes 0, 1 and 2 map to miter, round and bevel. Any other code falls back to
               // miter.
               if (var2 == 0) {
                  var3 = Paint.Join.MITER;
               } else if (var2 == 1) {
                  var3 = Paint.Join.ROUND;
               } else if (var2 == 2) {
                  var3 = Paint.Join.BEVEL;
               } else {
                  var3 = Paint.Join.MITER;
               }

               p0.setStrokeJoin(var3);
               var2 = ((Stroke)this.drawStyle).cap;
               Paint.Cap var4;
               // Cap codes 0, 1 and 2 map to butt, round and square. Any other code falls back to
               // butt.
               if (var2 == 0) {
                  var4 = Paint.Cap.BUTT;
               } else if (var2 == 1) {
                  var4 = Paint.Cap.ROUND;
               } else if (var2 == 2) {
                  var4 = Paint.Cap.SQUARE;
               } else {
                  var4 = Paint.Cap.BUTT;
               }

               p0.setStrokeCap(var4);
               // Clears any path effect already set on the paint, so the stroke is drawn plain.
               p0.setPathEffect(null);
               return;
            }

            Unreachable.fail();
         }
      }

   }
}
