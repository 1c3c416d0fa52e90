/*
 * Answers property-descriptor queries by forwarding them to one PropertyDescriptorImpl, which the
 * constructor builds for a placeholder property named "<Error property>". Most getters return the
 * delegate's value or field directly, and the wrapper holds no state besides that delegate. A few
 * answers are fixed instead: no context parameters, not delegated, not an expect declaration and
 * no compile-time initializer. Writes go straight into the delegate.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class DescriptorDelegate implements PropertyDescriptorView {
    public final PropertyDescriptorImpl delegate;

    /**
     * Builds the delegate with empty annotations, open modality and default visibility, then
     * initializes it with the default name and empty collections before storing it.
     */
    public DescriptorDelegate() {
        DescriptorConstants descriptorConstants = DescriptorConstants.INSTANCE;
        PropertyDescriptorImpl create = PropertyDescriptorImpl.create(DescriptorConstants.EMPTY_ANNOTATIONS, Modality.OPEN, Visibilities.DEFAULT, true, InsetsParam.create("<Error property>"), 1, SharedConstants.DEFAULT_INSTANCE);
        Collections2 collections2 = Collections2.EMPTY;
        // initialize runs before the delegate is stored in the field, so every later call sees an
        // initialized descriptor.
        create.initialize(DescriptorConstants.DEFAULT_NAME, collections2, null, null, collections2);
        this.delegate = create;
    }

    @Override
    public final ValueRef getBackingField() {
        // Reads the delegate's field directly rather than through a getter, as the other
        // field-based accessors below also do.
        return this.delegate.backingField;
    }

    @Override
    public final Modality getModality() {
        return this.delegate.getModality();
    }

    @Override
    public final OriginalDescriptor getOriginal() {
        return this.delegate.getOriginal();
    }

    @Override
    public final ValueRef getDispatchReceiver() {
        return this.delegate.dispatchReceiver;
    }

    @Override
    public final List getContextReceiverParameters() {
        return this.delegate.getContextReceiverParameters();
    }

    @Override
    public final boolean isVar() {
        return this.delegate.isVar;
    }

    @Override
    public final SharedConstants getSourceElement() {
        return this.delegate.getSourceElement();
    }

    @Override
    public final Container getInitializer() {
        return this.delegate.getInitializer();
    }

    @Override
    public final ResponseCallback getAnnotations() {
        ResponseCallback annotations = this.delegate.getAnnotations();
        return annotations;
    }

    @Override
    public final PropertyGetter getGetter() {
        return this.delegate.getter;
    }

    @Override
    public final int getKind() {
        return this.delegate.getKind();
    }

    @Override
    public final InsetsParam getName() {
        return this.delegate.getName();
    }

    @Override
    public final OffsetParam getReturnType() {
        return this.delegate.getReturnType();
    }

    @Override
    public final PropertySetter getSetter() {
        return this.delegate.setter;
    }

    @Override
    public final OffsetParam getType() {
        return this.delegate.getType();
    }

    @Override
    public final List getTypeParameters() {
        return this.delegate.getTypeParameters();
    }

    @Override
    public final Visibility getVisibility() {
        return this.delegate.getVisibility();
    }

    @Override
    public final Collection getOverridden() {
        return this.delegate.getOverridden();
    }

    @Override
    public final ArrayList getTypeParameters2() {
        return this.delegate.getTypeParameters2();
    }

    @Override
    public final Node copy(Container container, Modality modality, Visibility visibility) {
        return this.delegate.copy(container, modality, visibility);
    }

    @Override
    public final List getContextParameters() {
        // The delegate's getContextParameters is still called, but its result is discarded and an
        // empty list is returned.
        this.delegate.getContextParameters();
        return Collections.EMPTY_LIST;
    }

    @Override
    public final ReceiverParameterImpl getDelegateFieldAnnotations() {
        return this.delegate.delegateFieldAnnotations;
    }

    @Override
    public final boolean isConst() {
        return this.delegate.constant;
    }

    @Override
    public final boolean isConst2() {
        return this.delegate.constInit;
    }

    @Override
    public final boolean hasSetterDefault() {
        return this.delegate.hasSetterDefault;
    }

    @Override
    public final boolean isLateInit() {
        return this.delegate.lateInit;
    }

    @Override
    public final ReceiverParameterImpl getSetterAnnotations() {
        return this.delegate.setterAnnotations;
    }

    @Override
    public final boolean isExternal() {
        return this.delegate.external;
    }

    @Override
    public final PropertyDescriptorView copyDescriptor() {
        return this.delegate.copyDescriptor();
    }

    /**
     * Fixed answer: this wrapper never reports a delegated property, whatever the delegate holds.
     */
    @Override
    public final boolean isDelegated() {
        return false;
    }

    @Override
    public final boolean isExpectDeclaration() {
        return false;
    }

    @Override
    public final Object visit(Visitor visitor, Object obj) {
        // The visitor receives the delegate, not this wrapper, so visitor code sees the
        // PropertyDescriptorImpl.
        return visitor.visitPropertyDescriptor(this.delegate, obj);
    }

    @Override
    public final Object getCompileTimeInitializer(ConstantValue constantValue) {
        // Ignores the given constant value and always returns null.
        return null;
    }

    @Override
    public final PropertyDescriptorView substitute(kotlin.reflect.jvm.internal.impl.types.a substitutor) {
        // Returns the delegate's substituted descriptor as it is; the result is not wrapped in a
        // new DescriptorDelegate.
        return this.delegate.substitute(substitutor);
    }

    @Override
    public final void setOverriddenDescriptors(Collection collection) {
        // Assigns the given collection itself to the delegate's overriddenDescriptors field; no
        // copy is made here.
        this.delegate.overriddenDescriptors = collection;
    }
}
