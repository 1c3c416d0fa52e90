/*
 * Pairs an in-memory byte buffer with a DataOutputStream that writes into it, so values written
 * through output collect in buffer.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

public final class BufferedDataWriter
{
    /**
     * Holds every byte written through output; it starts with room for 512 bytes and grows as
     * needed.
     */
    public final ByteArrayOutputStream buffer;
    public final DataOutputStream output;
    
    // Every kind gets the same 512-byte in-memory buffer.
    public BufferedDataWriter(final byte kind) {
        switch (kind) {
            default: {
                this.buffer = new ByteArrayOutputStream(512);
                this.output = new DataOutputStream(this.buffer);
                return;
            }
            case 1: {
                this.buffer = new ByteArrayOutputStream(512);
                this.output = new DataOutputStream(this.buffer);
                return;
            }
        }
    }
}
