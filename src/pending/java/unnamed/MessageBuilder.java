/*
 * Builds LiteMessage instances from a default instance using dynamicMethod codes. From the casts
 * used here, code 4 returns a new message, 5 a new builder, and 1 a cached initialized byte; code
 * 2 is called after a full schema check. Schemas come from SchemaRegistry.instance.
 */
package unnamed;

import com.google.android.gms.internal.consent_sdk.zzso;

public abstract class MessageBuilder implements Cloneable {
    public final LiteMessage defaultInstance;
    public LiteMessage message;

    public MessageBuilder(LiteMessage defaultMessage) {
        this.defaultInstance = defaultMessage;
        if (defaultMessage.isImmutable()) {
            VersionedDispatcher.throwMessage("Default instance must be immutable.");
            throw null;
        }
        this.message = (LiteMessage) defaultMessage.dynamicMethod(4);
    }

    /**
     * When message.isImmutable() is false, the message is replaced by a fresh instance from the
     * default with the current contents merged into it.
     */
    public final void ensureMutable() {
        if (!this.message.isImmutable()) {
            LiteMessage copy = (LiteMessage) this.defaultInstance.dynamicMethod(4);
            LiteMessage current = this.message;
            SchemaRegistry.instance.schemaFor(copy.getClass()).mergeFrom(copy, current);
            this.message = copy;
        }
    }

    public final LiteMessage build() {
        boolean initialized;
        boolean immutable = this.message.isImmutable();
        LiteMessage current = this.message;
        if (immutable) {
            // getClass() is called only so that a null message throws here.
            current.getClass();
            SchemaRegistry.instance.schemaFor(current.getClass()).makeImmutable(current);
            current.buildInternal();
            current = this.message;
        }
        current.getClass();
        // A cached byte of 1 or 0 decides directly. Any other value runs the schema's
        // isInitialized check and then calls dynamicMethod(2). An uninitialized result throws
        // zzso.
        byte byteValue = ((Byte) current.dynamicMethod(1)).byteValue();
        if (byteValue == 1) {
            initialized = true;
        } else if (byteValue == 0) {
            initialized = false;
        } else {
            initialized = SchemaRegistry.instance.schemaFor(current.getClass()).isInitialized(current);
            current.dynamicMethod(2);
        }
        if (initialized) {
            return current;
        }
        throw new zzso("Message was missing required fields.  (Lite runtime could not determine which fields were missing).");
    }

    @Override
    public final Object clone() {
        MessageBuilder builder = (MessageBuilder) this.defaultInstance.dynamicMethod(5);
        boolean immutable = this.message.isImmutable();
        LiteMessage current = this.message;
        if (immutable) {
            current.getClass();
            SchemaRegistry.instance.schemaFor(current.getClass()).makeImmutable(current);
            current.buildInternal();
            current = this.message;
        }
        // The new builder receives this builder's message object itself, after the same finishing
        // step that build uses.
        builder.message = current;
        return builder;
    }
}
