/*
 * Protobuf lite enum of image render failure kinds; each constant stores its wire number, and
 * getNumber returns it unchanged.
 */
package app.telemetry.proto;

import com.google.protobuf.Internal;

public enum RenderErrorType implements Internal.EnumLite {
    UNSPECIFIED_RENDER_ERROR(0),
    IMAGE_FETCH_ERROR(1),
    IMAGE_DISPLAY_ERROR(2),
    IMAGE_UNSUPPORTED_FORMAT(3);

    public final int number;

    RenderErrorType(int number) {
        this.number = number;
    }

    @Override
    public final int getNumber() {
        return number;
    }
}
