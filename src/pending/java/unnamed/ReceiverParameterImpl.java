/*
 * Models a receiver parameter in two flavours selected by kind. Kind 0 comes from the
 * class-receiver constructor, which uses the ConfigSource as container and wraps it in a
 * ClassReceiverRef. Kind 1 comes from the constructors taking an explicit declaration and
 * Channel2. getType reads through getUnderlyingType, and substitute builds a new kind-1 instance
 * when the substituted type differs. Null arguments and null results are reported through the two
 * static helpers, which build a message from an index and always throw.
 */
package unnamed;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class ReceiverParameterImpl extends BaseDeclarationNode implements ReceiverParameter {

    /**
     * Holds 0 or 1 as set by the constructors; getUnderlyingType, getContainingDeclaration and
     * toString branch on it.
     */
    public byte kind;

    public final DeclarationNode containing;

    public final ReceiverRef receiverType;

    /**
     * Kind 0: the same ConfigSource serves as the containing declaration and as the source of the
     * ClassReceiverRef, and the base receives a default helper and name.
     */
    public ReceiverParameterImpl(ConfigSource configSource) {
        super(ByeDpiConfigAdapter.DEFAULT_HELPER, NameConstants.DEFAULT);
        this.kind = (byte) 0;
        this.containing = configSource;
        this.receiverType = new ClassReceiverRef(configSource);
    }

    public ReceiverParameterImpl(DeclarationNode declaration, Channel2 channel2, ResponseCallback responseCallback) {
        // Delegates to the four-argument constructor with NameConstants.DEFAULT as the
        // InsetsParam, so that constructor's null checks on declaration and callback run first.
        this(declaration, channel2, responseCallback, NameConstants.DEFAULT);
        this.kind = (byte) 1;
        if (declaration == null) {
            throwArgumentError(0);
            // The helper always throws; the throw null only tells the compiler this path ends.
            throw null;
        }
        if (responseCallback == null) {
            throwArgumentError(2);
            throw null;
        }
    }

    public static void throwArgumentError(int i) {
        String format = i != 7 && i != 8 ? "Argument for @NotNull parameter '%s' of %s.%s must not be null"
                : "@NotNull method %s.%s must not return null";
        Object[] args = new Object[i != 7 && i != 8 ? 3 : 2];
        switch (i) {
            case 1:
            case 4:
                args[0] = "value";
                break;
            case 2:
            case 5:
                args[0] = "annotations";
                break;
            case 6:
                args[0] = "name";
                break;
            case 7:
            case 8:
                args[0] = "kotlin/reflect/jvm/internal/impl/descriptors/impl/ReceiverParameterDescriptorImpl";
                break;
            case 9:
                args[0] = "newOwner";
                break;
            case 10:
                args[0] = "outType";
                break;
            default:
                args[0] = "containingDeclaration";
                break;
        }
        if (i != 7) {
            if (i != 8) {
                args[1] = "kotlin/reflect/jvm/internal/impl/descriptors/impl/ReceiverParameterDescriptorImpl";
            } else {
                args[1] = "getContainingDeclaration";
            }
        } else {
            args[1] = "getValue";
        }
        switch (i) {
            case 7:
            case 8:
                break;
            case 9:
                args[2] = "copy";
                break;
            case 10:
                args[2] = "setOutType";
                break;
            default:
                args[2] = "<init>";
                break;
        }
        String message = String.format(format, args);
        throw i != 7 && i != 8 ? new IllegalArgumentException(message) : new IllegalStateException(message);
    }

    public static void throwReturnError(int i) {
        String format;
        switch (i) {
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
                format = "@NotNull method %s.%s must not return null";
                break;
            default:
                format = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
                break;
        }
        int size;
        switch (i) {
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
                size = 2;
                break;
            default:
                size = 3;
                break;
        }
        Object[] args = new Object[size];
        switch (i) {
            case 2:
                args[0] = "name";
                break;
            case 3:
                args[0] = "substitutor";
                break;
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
                args[0] = "kotlin/reflect/jvm/internal/impl/descriptors/impl/AbstractReceiverParameterDescriptor";
                break;
            default:
                args[0] = "annotations";
                break;
        }
        switch (i) {
            case 4:
                args[1] = "getContextReceiverParameters";
                break;
            case 5:
                args[1] = "getTypeParameters";
                break;
            case 6:
                args[1] = "getType";
                break;
            case 7:
                args[1] = "getValueParameters";
                break;
            case 8:
                args[1] = "getOverriddenDescriptors";
                break;
            case 9:
                args[1] = "getVisibility";
                break;
            case 10:
                args[1] = "getOriginal";
                break;
            case 11:
                args[1] = "getSource";
                break;
            default:
                args[1] = "kotlin/reflect/jvm/internal/impl/descriptors/impl/AbstractReceiverParameterDescriptor";
                break;
        }
        switch (i) {
            case 3:
                args[2] = "substitute";
                break;
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
                break;
            default:
                args[2] = "<init>";
                break;
        }
        String message = String.format(format, args);
        RuntimeException exception;
        switch (i) {
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
                exception = new IllegalStateException(message);
                break;
            default:
                exception = new IllegalArgumentException(message);
                break;
        }
        throw exception;
    }

    @Override
    public final boolean declaresDefaultValue() {
        return false;
    }

    @Override
    public final Object accept(DeclarationVisitor visitor, Object obj) {
        return visitor.visitReceiverParameter(this, obj);
    }

    /**
     * Kind 0 returns the ClassReceiverRef built in the first constructor; kind 1 returns the
     * stored Channel2 and raises IllegalStateException through index 7 if it is null.
     */
    public final ReceiverRef getUnderlyingType() {
        switch (this.kind) {
            case 0:
                return (ClassReceiverRef) this.receiverType;
            default:
                Channel2 channel2 = (Channel2) this.receiverType;
                if (channel2 == null) {
                    throwArgumentError(7);
                    throw null;
                }
                return channel2;
        }
    }

    @Override
    public final ReceiverParameterImpl substitute(kotlin.reflect.jvm.internal.impl.types.a substitutor) {
        // A null substitutor throws IllegalArgumentException through index 3 of the return-error
        // helper.
        if (substitutor == null) {
            throwReturnError(3);
            throw null;
        }
        // When this check holds, no substitution is attempted and the instance is returned as is.
        if (substitutor.a.e()) {
            return this;
        }
        // Receivers whose container is a ConfigSource are substituted in OUT_VARIANCE position,
        // all others INVARIANT.
        OffsetParam substituted = getContainingDeclaration() instanceof ConfigSource ? substitutor.j(getType(), TypeVariance.OUT_VARIANCE) : substitutor.j(getType(), TypeVariance.INVARIANT);
        // A null from the substitutor is passed on to the caller as a null result.
        if (substituted == null) {
            return null;
        }
        // Compares by identity: an unchanged type object returns this, otherwise a kind-1 copy
        // with the same container and annotations wraps the new type in a SubstitutedValue.
        return substituted != getType() ? new ReceiverParameterImpl(getContainingDeclaration(), new SubstitutedValue(substituted), getAnnotations()) : this;
    }

    @Override
    public final CallableNode getOriginal() {
        return this;
    }

    @Override
    public final SharedConstants getSource() {
        return SharedConstants.DEFAULT_INSTANCE;
    }

    @Override
    public final DeclarationNode getContainingDeclaration() {
        // Kind 0 returns the ConfigSource; kind 1 returns the stored declaration and raises
        // IllegalStateException through index 8 if it is null.
        switch (this.kind) {
            case 0:
                return (ConfigSource) this.containing;
            default:
                DeclarationNode declaration = this.containing;
                if (declaration == null) {
                    throwArgumentError(8);
                    throw null;
                }
                return declaration;
        }
    }

    @Override
    public final OffsetParam getReturnType() {
        // A receiver's return type is its own type.
        return getType();
    }

    @Override
    public final OffsetParam getType() {
        // Delegates to the underlying reference, so kind 1 with no Channel2 fails inside
        // getUnderlyingType before this check.
        OffsetParam type = getUnderlyingType().getType();
        if (type == null) {
            throwReturnError(6);
            throw null;
        }
        return type;
    }

    @Override
    public final List getTypeParameters() {
        // Returns the shared immutable empty list, so callers see no type parameters.
        List list = Collections.EMPTY_LIST;
        if (list == null) {
            throwReturnError(5);
            throw null;
        }
        return list;
    }

    @Override
    public final VisibilityKind getVisibility() {
        // Every receiver reports the same default visibility constant.
        VisibilityKind visibility = VisibilityConstants.DEFAULT_VISIBILITY;
        if (visibility == null) {
            throwReturnError(9);
            throw null;
        }
        return visibility;
    }

    @Override
    public final Collection getOverriddenDescriptors() {
        // Returns the shared immutable empty set: nothing is reported as overridden.
        Set set = Collections.EMPTY_SET;
        if (set == null) {
            throwReturnError(8);
            throw null;
        }
        return set;
    }

    @Override
    public final List getValueParameters() {
        // Returns the shared immutable empty list: a receiver reports no value parameters.
        List list = Collections.EMPTY_LIST;
        if (list == null) {
            throwReturnError(7);
            throw null;
        }
        return list;
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 0:
                // Kind 0 prints as "class Foo::this" for a ConfigSource named Foo; kind 1 uses the
                // base class text.
                return "class " + ((ConfigSource) this.containing).getName() + "::this";
            default:
                return super.toString();
        }
    }

    /**
     * Main kind-1 constructor: the base receives callback and insets, then declaration, callback
     * and insets are each required non-null (indexes 3, 5 and 6) before the fields are set.
     * channel2 may be null here, which surfaces later in getUnderlyingType.
     */
    public ReceiverParameterImpl(DeclarationNode declaration, Channel2 channel2, ResponseCallback responseCallback, InsetsParam insetsParam) {
        super(responseCallback, insetsParam);
        this.kind = (byte) 1;
        if (declaration == null) {
            throwArgumentError(3);
            throw null;
        }
        if (responseCallback == null) {
            throwArgumentError(5);
            throw null;
        }
        if (insetsParam == null) {
            throwArgumentError(6);
            throw null;
        }
        this.containing = declaration;
        this.receiverType = channel2;
    }

    @Override
    public final ReceiverParameterImpl getDispatchReceiverParameter() {
        // Both receiver getters return null: this parameter reports no dispatch or extension
        // receiver of its own.
        return null;
    }

    @Override
    public final ReceiverParameterImpl getExtensionReceiverParameter() {
        return null;
    }
}
