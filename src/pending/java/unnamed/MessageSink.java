/*
 * Contract for a message stream's start, listener, flush, compressor, readiness and close.
 */
package unnamed;

public interface MessageSink {
    void startStream();

    void setListener(StreamListener streamListener);

    void flush();

    void setCompressor(Compressor compressor);

    boolean isReady();

    void close();
}
