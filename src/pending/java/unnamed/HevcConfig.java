/*
 * Parses an HEVC decoder configuration record into initialization data and video properties. parse
 * reads the header and then walks the NAL unit arrays twice. The first pass measures the total
 * size. The second copies each unit behind a 4-byte start code into one buffer and decodes the
 * first unit of each type-33 array with Navigation.parseSpsNal; a later such array overwrites
 * values from an earlier one. Reads past the end of the data are rethrown as a ParserException.
 */
package unnamed;

import androidx.media3.common.ParserException;

import java.util.Collections;
import java.util.List;

public final class HevcConfig {
    public HevcConfig(List initializationData, int nalUnitLengthFieldLength, int width, int height,
                      int colorRange, int chromaBitDepth, int chromaSubsamplingX,
                      float pixelWidthHeightRatio, int bitDepth, String codecs) {
        // Arguments are stored by position: the fifth through seventh go to cropLeft, cropRight
        // and cropTop, and bitDepth goes to chromaBitDepth.
        this.initData = initializationData;
        this.nalUnitLengthFieldLength = nalUnitLengthFieldLength;
        this.width = width;
        this.height = height;
        this.cropLeft = colorRange;
        this.cropRight = chromaBitDepth;
        this.cropTop = chromaSubsamplingX;
        this.pixelWidthHeightRatio = pixelWidthHeightRatio;
        this.chromaBitDepth = bitDepth;
        this.codecs = codecs;
    }

    public static HevcConfig parse(ByteReader data) throws ParserException {
        try {
            data.skipBytes(21);
            // The low two bits hold the length-field size minus one, giving 1 to 4. For example, a
            // byte of 0xFF gives 3 + 1 = 4.
            int nalUnitLengthFieldLength = 1 + (data.readUnsignedByte() & 3);
            // Number of arrays that follow; each array has a one-byte type and a two-byte unit
            // count.
            int vpsCount = data.readUnsignedByte();
            int position = data.position;
            int length = 0;
            // First pass: measure the size of all NAL units including start codes
            for (int i = 0; i < vpsCount; i++) {
                // Skips the array type byte, because this pass only needs the sizes.
                data.skipBytes(1);
                int spsCount = data.readUnsignedShort();
                for (int j = 0; j < spsCount; j++) {
                    int unsignedShort = data.readUnsignedShort();
                    // Each unit also needs 4 bytes for its start code, so units of 10 and 20 bytes
                    // need 38 bytes in all.
                    length += unsignedShort + 4;
                    data.skipBytes(unsignedShort);
                }
            }
            // Rewinds so the second pass reads the same arrays again.
            data.setPosition(position);
            byte[] buffer = new byte[length];
            // These -1 defaults and the 1.0 ratio remain if no type-33 unit is found; codecs then
            // stays null.
            int width = -1;
            int height = -1;
            int cropLeft = -1;
            int cropRight = -1;
            int cropTop = -1;
            int chromaBitDepth = -1;
            float pixelWidthHeightRatio = 1.0f;
            String codecString = null;
            int totalLength = 0;
            // Second pass: copy the NAL units behind start codes and read the first SPS
            for (int i = 0; i < vpsCount; i++) {
                int nalUnitType = data.readUnsignedByte() & 63;
                int spsCount = data.readUnsignedShort();
                for (int j = 0; j < spsCount; j++) {
                    int nalUnitLength = data.readUnsignedShort();
                    System.arraycopy(Navigation.START_CODE, 0, buffer, totalLength, 4);
                    totalLength += 4;
                    // Copies straight from the reader's backing array, so the position only moves
                    // at the skipBytes call below.
                    System.arraycopy(data.data, data.position, buffer, totalLength, nalUnitLength);
                    if (nalUnitType == 33 && j == 0) {
                        SpsInfo spsInfo = Navigation.parseSpsNal(buffer, totalLength, totalLength + nalUnitLength);
                        width = spsInfo.widthBase + 8;
                        height = spsInfo.heightBase + 8;
                        cropLeft = spsInfo.cropLeft;
                        cropRight = spsInfo.cropRight;
                        cropTop = spsInfo.cropTop;
                        pixelWidthHeightRatio = spsInfo.pixelWidthHeightRatio;
                        chromaBitDepth = spsInfo.chromaBitDepth;
                        codecString = CodecUtil.buildCodecsString(spsInfo.profileSpace, spsInfo.tierFlag, spsInfo.profileIdc, spsInfo.profileCompatibilityFlags, spsInfo.constraintIndicatorFlags, spsInfo.levelIdc);
                    }
                    totalLength += nalUnitLength;
                    data.skipBytes(nalUnitLength);
                }
            }
            // With no units the list is empty instead of holding a zero-length buffer.
            List initializationData = length == 0 ? Collections.EMPTY_LIST : Collections.singletonList(buffer);
            return new HevcConfig(initializationData, nalUnitLengthFieldLength, width, height, cropLeft, cropRight, cropTop, pixelWidthHeightRatio, chromaBitDepth, codecString);
        } catch (ArrayIndexOutOfBoundsException e) {
            throw ParserException.d(e, "Error parsing HEVC config");
        }
    }

    public final List initData;
    public final int nalUnitLengthFieldLength;
    public final int width;
    public final int height;
    public final int cropLeft;
    public final int cropRight;
    public final int cropTop;
    public final float pixelWidthHeightRatio;
    public final int chromaBitDepth;
    public final String codecs;
}
