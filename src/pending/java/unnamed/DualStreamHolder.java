/*
 * Frame handler that fans out: initStreams builds two FrameStreams on the same sink, and
 * sendFrames forwards each frame to both in turn. initStreams must run before sendFrames, which
 * otherwise meets null fields; describe then prints "null null".
 */
package unnamed;

public final class DualStreamHolder extends FrameHandler {
    public FrameStream first;
    public FrameStream second;

    @Override
    public final void initStreams(FrameSink sink) {
        this.first = new FrameStream(sink);
        this.second = new FrameStream(sink);
    }

    @Override
    public final String describe() {
        return this.first + " " + this.second;
    }

    @Override
    public final void sendFrames(StreamId streamId, FrameData data, boolean fin) {
        this.first.send(streamId, data, fin);
        // The second stream is sent to only after the first call returns, so an exception from the
        // first send skips the second.
        this.second.send(streamId, data, fin);
    }
}
