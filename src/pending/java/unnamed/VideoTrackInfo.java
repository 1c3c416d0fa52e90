/*
 * Evaluates one video track of a group against track-selection parameters and precomputes the
 * flags, counts and ranks used to choose among tracks. The constructor derives every field from
 * the track format, the format-support bits and the parameters. getScore exposes a 0 to 2
 * eligibility score, isSameTrack decides whether two tracks can be grouped, and compareCandidates
 * orders candidates through a chained comparison.
 */
package unnamed;

public final class VideoTrackInfo extends TrackInfo {

    public final TrackSelectionParams params;
    public final boolean isFallback;
    public final int bitrate;
    public final int pixelCount;
    public final boolean highFrameRate;
    public final int roleScore;
    public final boolean isDefaultRole;
    public final int preferredIndex;
    public final boolean isHardwareAccelerated;
    public final boolean isSecure;
    public final byte codecRank;
    public final byte score;
    public final boolean withinMaxLimits;
    public final boolean withinMinLimits;
    public final boolean supportsFormat;

    public VideoTrackInfo(int rendererIndex, TrackGroupData trackGroup, int trackIndex, TrackSelectionParams params, int formatSupport, int vsCodecs, boolean withinAllowedPixelCount) {
        super(rendererIndex, trackGroup, trackIndex);
        this.params = params;
        boolean allowNonSeamless = params.allowNonSeamlessAdaptation;
        ReadOnlyList preferredMimeTypes = params.preferredVideoMimeTypes;
        // This mask is tested against formatSupport in the score: 24 accepts either bit 8 or bit
        // 16, while 16 accepts only bit 16.
        int requiredAdaptiveSupport = allowNonSeamless ? 24 : 16;
        this.isFallback = false;
        boolean withinMax = false;
        if (withinAllowedPixelCount) {
            TrackFormat format = this.format;
            // A -1 value means unknown and passes its check. When withinAllowedPixelCount is
            // false, both limit flags stay false.
            withinMax = (format.width == -1 || format.width <= params.maxVideoWidth)
                    && (format.height == -1 || format.height <= params.maxVideoHeight)
                    && (format.frameRate == -1.0f || format.frameRate <= params.maxVideoFrameRate)
                    && (format.bitrate == -1 || format.bitrate <= params.maxVideoBitrate);
        }
        this.withinMaxLimits = withinMax;
        boolean withinMin = false;
        if (withinAllowedPixelCount) {
            TrackFormat format = this.format;
            withinMin = (format.width == -1 || format.width >= 0)
                    && (format.height == -1 || format.height >= 0)
                    && (format.frameRate == -1.0f || format.frameRate >= 0.0f)
                    && (format.bitrate == -1 || format.bitrate >= 0);
        }
        this.withinMinLimits = withinMin;
        this.supportsFormat = FormatSupport.isFormatSupported(formatSupport, false);
        TrackFormat format = this.format;
        float frameRate = format.frameRate;
        // An unknown rate (-1) or any rate below 10 leaves this false.
        this.highFrameRate = frameRate != -1.0f && frameRate >= 10.0f;
        this.bitrate = format.bitrate;
        int width = format.width;
        int height;
        // Both dimensions must be known. For example, 1920 by 1080 gives 2073600, while an unknown
        // width gives -1.
        this.pixelCount = (width != -1 && (height = format.height) != -1) ? width * height : -1;
        int roleFlags = format.roleFlags;
        TrackOrdering ordering = TrackFormats.ordering;
        // always false, so every track gets a role score of 0
        this.roleScore = roleFlags != 0 && roleFlags == 0 ? Integer.MAX_VALUE : 0;
        // True when no role flags are set or when bit 1 is among them.
        this.isDefaultRole = roleFlags == 0 || (roleFlags & 1) != 0;
        int preferred = Integer.MAX_VALUE;
        // The index of the first preferred MIME type that equals the track's type, so in
        // [video/hevc, video/avc] an avc track gets 1. A null type or no match leaves
        // Integer.MAX_VALUE.
        for (int index = 0; index < preferredMimeTypes.size; index++) {
            String str = this.format.sampleMimeType;
            if (str != null && str.equals(preferredMimeTypes.get(index))) {
                preferred = index;
                break;
            }
        }
        this.preferredIndex = preferred;
        // Both bits 0x80 and 0x100 are masked, so this is true only when 0x80 is set and 0x100 is
        // clear.
        this.isHardwareAccelerated = (formatSupport & 0x180) == 128;
        this.isSecure = (formatSupport & 64) == 64;
        TrackFormat currentFormat = this.format;
        String mimeType = currentFormat.sampleMimeType;
        int rank;
        if (mimeType != null) {
            // Unknown or null MIME types rank 0. The rank matters only in compareCandidates.
            switch (mimeType) {
                case "video/dolby-vision":
                    rank = 5;
                    break;
                case "video/av01":
                    rank = 4;
                    break;
                case "video/hevc":
                    rank = 3;
                    break;
                case "video/avc":
                    rank = 1;
                    break;
                case "video/x-vnd.on2.vp9":
                    rank = 2;
                    break;
                default:
                    rank = 0;
                    break;
            }
        } else {
            rank = 0;
        }
        this.codecRank = (byte) rank;
        boolean maxLimits = this.withinMaxLimits;
        TrackSelectionParams trackSelectionParams = this.params;
        // The score is 0 if role bit 16384 is set, if the format is unsupported even with
        // exceedRendererCapabilities, or if it exceeds the max limits while exceedVideoConstraints
        // is false. It is 2 when the format is strictly supported, within both limit sets, has a
        // known bitrate and matches the adaptive mask; otherwise it is 1. For example, a track
        // over the max width with exceedVideoConstraints true scores 1.
        this.score = (currentFormat.roleFlags & 16384) == 0
                && FormatSupport.isFormatSupported(formatSupport, trackSelectionParams.exceedRendererCapabilities)
                && (maxLimits || trackSelectionParams.exceedVideoConstraints)
                ? FormatSupport.isFormatSupported(formatSupport, false) && this.withinMinLimits && maxLimits && currentFormat.bitrate != -1 && (formatSupport & requiredAdaptiveSupport) != 0 ? (byte) 2 : (byte) 1
                : (byte) 0;
    }

    @Override
    public final int getScore() {
        return this.score;
    }

    @Override
    public final boolean isSameTrack(TrackInfo trackInfo) {
        VideoTrackInfo other = (VideoTrackInfo) trackInfo;
        // MIME types are compared null-safely, so two tracks with null types match. Hardware and
        // secure flags must also agree.
        if (this.isFallback || NullSafeEquals.areEqual(this.format.sampleMimeType, other.format.sampleMimeType)) {
            this.params.getClass();
            if (this.isHardwareAccelerated == other.isHardwareAccelerated && this.isSecure == other.isSecure) {
                return true;
            }
        }
        return false;
    }

    public static int compareCandidates(VideoTrackInfo a, VideoTrackInfo b) {
        // Keys are compared in this order, and each one decides only when all earlier keys tie.
        // Preferred index uses SortOrder.indexOrder rather than plain int order.
        ComparisonBuilder chain = ComparisonBuilder.START.compareBooleans(a.supportsFormat, b.supportsFormat).compareInts(a.roleScore, b.roleScore).compareBooleans(a.isDefaultRole, b.isDefaultRole).compareBooleans(a.highFrameRate, b.highFrameRate).compareBooleans(a.withinMaxLimits, b.withinMaxLimits).compareBooleans(a.withinMinLimits, b.withinMinLimits).compareWith(a.preferredIndex, b.preferredIndex, SortOrder.indexOrder).compareBooleans(a.isHardwareAccelerated, b.isHardwareAccelerated).compareBooleans(a.isSecure, b.isSecure);
        // Codec rank is added as a final key only when a itself is both hardware-accelerated and
        // secure.
        if (a.isHardwareAccelerated && a.isSecure) {
            chain = chain.compareInts(a.codecRank, b.codecRank);
        }
        return chain.result();
    }
}
