/*
 * One AuthCallback class serves several callbacks, chosen by the type byte. They toggle a click
 * listener and bind it to a node, URL-encode one byte into a StringBuilder, draw an icon with
 * optional pulsing rings, or call vt.a. Both constructors store the same three fields and differ
 * only in argument order.
 */
package unnamed;

import com.inmobi.ads.InMobiNative;

public final class TypedLambda implements AuthCallback {
    public final byte type;
    public final Object captured;
    public final boolean flag;

    public TypedLambda(Object obj, boolean z, byte type) {
        this.type = type;
        this.captured = obj;
        this.flag = z;
    }

    public TypedLambda(boolean z, Object obj, byte type) {
        this.type = type;
        this.flag = z;
        this.captured = obj;
    }

    @Override // unnamed.AuthCallback
    public final Object invoke(Object obj) {
        byte type = this.type;
        Unit unit = Unit.INSTANCE;
        boolean z = this.flag;
        Object component = this.captured;
        // Any type other than 0, 1 or 2 falls through to the default case.
        switch (type) {
            case 0:
                ClickListener clickListener = (ClickListener) component;
                TargetNode targetNode = (TargetNode) obj;
                // The flag sets both the primary's active state and the secondary's visibility.
                clickListener.primary.setActive(z);
                clickListener.secondary.setVisible(z);
                return new ListenerBinding(targetNode, clickListener);
            case 1:
                StringBuilder sb = (StringBuilder) component;
                Byte b = (Byte) obj;
                byte byteValue = b.byteValue();
                // Unreserved and safe-extra bytes are copied as characters. Otherwise a space
                // becomes '+' when the flag is set, and every other byte is percent-encoded, so
                // byte 32 with the flag false is percent-encoded too.
                if (!UrlEncoding.unreserved.contains(b) && !UrlEncoding.safeExtras.contains(b)) {
                    if (z && byteValue == 32) {
                        sb.append('+');
                    } else {
                        sb.append(UrlEncoding.percentEncode(byteValue));
                    }
                } else {
                    sb.append((char) byteValue);
                }
                return unit;
            case 2:
                final DurationProvider durationProvider = (DurationProvider) component;
                DrawingScope drawingScope = (DrawingScope) obj;
                drawingScope.getClass();
                // Drawing is scaled against a 220-unit design: a canvas whose smaller side is 440
                // gives scale 2.
                final float scale = SizeUtils.minDimension(drawingScope.getSize()) / 220.0f;
                // With the flag set, two rings change alpha and size with the provider's value. At
                // value 1 the inner ring has alpha 0.27 and radius 90, and the outer ring alpha
                // 0.18 and radius 109, before scaling.
                if (z) {
                    float floatValue = ((Number) durationProvider.invoke()).floatValue();
                    long accentColor = ThemeColors.accent;
                    DrawingScope.drawCircleDefault(drawingScope, ColorUtils.withAlpha(accentColor, (floatValue * (-0.16f)) + 0.43f), ((floatValue * 6.0f) + 84.0f) * scale, 0L, new StrokeStyle(0, 0, scale * 1.3f, 0.0f, 30), 108);
                    DrawingScope.drawCircleDefault(drawingScope, ColorUtils.withAlpha(accentColor, (floatValue * (-0.13f)) + 0.31f), ((floatValue * 9.0f) + 100.0f) * scale, 0L, new StrokeStyle(0, 0, scale * 1.3f, 0.0f, 30), 108);
                }
                long color = ThemeColors.accent;
                // A translucent accent disc of radius 63 is drawn, then a surface-colored disc of
                // radius 45 over it.
                DrawingScope.drawCircleDefault(drawingScope, ColorUtils.withAlpha(color, 0.18f), scale * 63.0f, 0L, null, 124);
                DrawingScope.drawCircleDefault(drawingScope, ThemeColors.surface, scale * 45.0f, 0L, null, 124);
                // The arc spans 288 degrees from -54 in a 30-by-30 box whose corner sits 15 back
                // from the center on both axes, so the box is centered; all lengths are multiplied
                // by scale.
                final float strokeWidth = scale * 2.8f;
                // offsets and sizes are packed as two float bit patterns in one long
                drawingScope.drawArc(color, -54.0f, 288.0f, OffsetUtils.plus(drawingScope.getCenter(), (Float.floatToRawIntBits(-15.0f * scale) & 4294967295L) | (((long) Float.floatToRawIntBits(-15.0f * scale)) << 32)), (Float.floatToRawIntBits(scale * 30.0f) & 4294967295L) | (((long) Float.floatToRawIntBits(30.0f * scale)) << 32), new StrokeStyle(1, 0, strokeWidth, 0.0f, 26));
                // Each endpoint adds a long whose high half is zero, the bit pattern of 0.0f, so
                // the line shares one coordinate with the center and runs from 18 to 1 scale units
                // along the other.
                DrawingScope.drawLineDefault(drawingScope, color, OffsetUtils.plus(drawingScope.getCenter(), Float.floatToRawIntBits(scale * 18.0f) & 4294967295L), OffsetUtils.plus(drawingScope.getCenter(), Float.floatToRawIntBits(scale) & 4294967295L), strokeWidth, 480);
                return unit;
            default:
                // The remaining case passes the flag, the captured object and the argument to vt.a
                // and returns its result.
                com.inmobi.media.vt vtVar = (com.inmobi.media.vt) component;
                InMobiNative inMobiNative = (InMobiNative) obj;
                return com.inmobi.media.vt.a(z, vtVar, inMobiNative);
        }
    }
}
