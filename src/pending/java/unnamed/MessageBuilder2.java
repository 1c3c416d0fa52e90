/*
 * Builds messages by copy on write over an immutable default instance: the builder starts from a
 * mutable instance, build() freezes it through its schema and throws zzip unless the
 * initialization check passes, and clone() freezes the current instance and shares it with a new
 * builder. Before a write, ensureMutable() replaces a frozen instance with a fresh mutable copy
 * the schema fills from it, so writes made through it leave a frozen message shared with another
 * builder or returned from build() untouched.
 */
package unnamed;

import com.google.android.gms.internal.play_billing.zzip;

public abstract class MessageBuilder2 implements Cloneable {
    public final MessageType defaultInstance;
    public MessageType instance;

    public MessageBuilder2(MessageType defaultInstance) {
        this.defaultInstance = defaultInstance;
        // A mutable default is rejected before any instance is derived from it.
        if (defaultInstance.isMutable()) {
            VersionedDispatcher.throwMessage("Default instance must be immutable.");
            throw null;
        }
        this.instance = defaultInstance.newMutableInstance();
    }

    public final MessageType build() {
        MessageType message;
        boolean mutable = this.instance.isMutable();
        if (mutable) {
            this.instance.getClass();
            SchemaRegistry.INSTANCE.schemaFor(this.instance.getClass()).makeImmutable(this.instance);
            this.instance.markImmutable();
            message = this.instance;
        } else {
            message = this.instance;
        }
        message.getClass();
        if (MessageType.isInitialized(message, true)) {
            return message;
        }
        throw new zzip();
    }

    @Override // java.lang.Object
    public final Object clone() {
        // newInstance(5) supplies the new builder; afterwards both builders hold the same frozen
        // instance until one of them copies on write.
        MessageBuilder2 builder = (MessageBuilder2) this.defaultInstance.newInstance(5);
        MessageType message = this.instance;
        if (message.isMutable()) {
            this.instance.getClass();
            SchemaRegistry.INSTANCE.schemaFor(this.instance.getClass()).makeImmutable(this.instance);
            this.instance.markImmutable();
            message = this.instance;
        }
        builder.instance = message;
        return builder;
    }

    public final void ensureMutable() {
        if (!this.instance.isMutable()) {
            copyOnWrite();
        }
    }

    public final void copyOnWrite() {
        MessageType copy = this.defaultInstance.newMutableInstance();
        MessageType original = this.instance;
        Schema schemaFor = SchemaRegistry.INSTANCE.schemaFor(copy.getClass());
        schemaFor.mergeFrom(copy, original);
        this.instance = copy;
    }
}
