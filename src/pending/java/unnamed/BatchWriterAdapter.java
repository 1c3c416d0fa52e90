/*
 * Forwards each batch to one of three static handlers chosen by the tag fixed at construction: 0
 * goes to BufferedFileWriter.b, 1 to Ib.a, and any other value to n3.a.
 */
package unnamed;

import io.appmetrica.analytics.coreutils.internal.buffering.BatchProcessor;
import io.appmetrica.analytics.coreutils.internal.io.BufferedFileWriter;
import io.appmetrica.analytics.impl.Ib;

import java.util.List;

public final class BatchWriterAdapter implements BatchProcessor {
    public final Object target;
    public final byte tag;

    public BatchWriterAdapter(final Object target, byte tag) {
        this.tag = tag;
        this.target = target;
    }

    @Override
    public final void processBatch(final List list) {
        // The target is cast to the handler's own type, so a target that does not match its tag
        // fails with ClassCastException on the first batch.
        switch (this.tag) {
            case 0: {
                BufferedFileWriter.b((BufferedFileWriter)this.target, list);
                break;
            }
            case 1: {
                Ib.a((Ib)this.target, list);
                break;
            }
            default: {
                io.appmetrica.analytics.impl.n3.a((io.appmetrica.analytics.impl.n3)this.target, list);
                break;
            }
        }
    }
}
