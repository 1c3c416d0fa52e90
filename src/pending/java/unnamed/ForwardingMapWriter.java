package unnamed;

import java.util.Map;

/**
 * Wraps another MapWriter. write casts the incoming object to EventData, so any other type throws
 * ClassCastException.
 */
public final class ForwardingMapWriter implements MapWriter {
    public final MapWriter mConverter;
    public final WriteContext mPlugin;

    public ForwardingMapWriter(WriteContext writeContext, MapWriter mapWriter) {
        this.mPlugin = writeContext;
        this.mConverter = mapWriter;
    }

    // Forwards to the wrapped writer with the held context in place of the event
    @Override
    public final void write(Object o, Map map) {
        EventData eventData = (EventData) o;
        this.mConverter.write(this.mPlugin, map);
    }
}
