/*
 * Copy-on-write builder for a message type. The immutable default instance is kept as a template,
 * and a mutable working instance receives merges. clone and build freeze the working instance and
 * hand it out; the next mergeFrom2 then calls ensureMutable, which copies it into a fresh mutable
 * instance, so the frozen message is not altered by that edit.
 */
package unnamed;

import com.google.android.gms.internal.firebase_auth_api.zzaqn;

public abstract class ProtoBuilder2 implements Cloneable {
    public final Inner defaultInstance;
    public Inner instance;

    public ProtoBuilder2(Inner protoInstance) {
        this.defaultInstance = protoInstance;
        // The default instance must be immutable; a mutable one fails with an argument error.
        if (!protoInstance.isMutable()) {
            this.instance = protoInstance.newMutableInstance();
        } else {
            ArgumentFailures.fail("Default instance must be immutable.");
            throw null;
        }
    }

    public final void mergeFrom2(Inner inner) {
        // Null passes this type check, but a message of any other class is rejected.
        if (inner != null && !this.defaultInstance.getClass().isInstance(inner)) {
            ArgumentFailures.fail("mergeFrom(MessageLite) can only merge messages of the same type.");
            return;
        }

        // Input equal to the default instance is skipped without copying the working instance.
        if (this.defaultInstance.equals(inner)) {
            return;
        }
        ensureMutable();
        Inner bp = this.instance;

        SchemaRegistry registry = SchemaRegistry.INSTANCE;
        Class<?> cls = bp.getClass();
        registry.schemaFor(cls).zzg(bp, inner);
    }

    @Override
    public final Object clone() {
        // The new builder comes from dynamicMethod(5) on the default instance and ends up sharing
        // the frozen working instance with this builder.
        ProtoBuilder2 protobuilder = (ProtoBuilder2) this.defaultInstance.dynamicMethod(5);
        Inner bp = this.instance;
        if (this.instance.isMutable()) {
            SchemaRegistry registry = SchemaRegistry.INSTANCE;
            registry.schemaFor(bp.getClass()).zzf(bp);
            bp.makeImmutable();
            bp = this.instance;
        }
        protobuilder.instance = bp;
        return protobuilder;
    }

    public final Inner build() {
        Inner bp;
        if (!this.instance.isMutable()) {
            bp = this.instance;
        } else {
            Inner bp2 = this.instance;

            SchemaRegistry registry = SchemaRegistry.INSTANCE;
            registry.schemaFor(bp2.getClass()).zzf(bp2);

            bp2.makeImmutable();
            bp = this.instance;
        }
        bp.getClass();
        // A message that fails isInitialized raises zzaqn instead of being returned.
        if (Inner.isInitialized(bp, true)) {
            return bp;
        } else {
            throw new zzaqn();
        }
    }

    public final void ensureMutable() {
        if (this.instance.isMutable()) {
            return;
        }
        // The frozen instance is copied by merging it into a fresh mutable instance created from
        // the default, and that copy replaces it.
        Inner bp2 = this.defaultInstance.newMutableInstance();

        Inner instance = this.instance;
        SchemaRegistry registry = SchemaRegistry.INSTANCE;
        Class<?> cls = bp2.getClass();
        registry.schemaFor(cls).zzg(bp2, instance);
        this.instance = bp2;
    }
}
