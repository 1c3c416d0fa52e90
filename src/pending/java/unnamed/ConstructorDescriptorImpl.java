/*
 * Describes a function marked as an operator, with a caller-chosen suspend flag and unstable
 * parameter names; copies stay of this class. Its substitute override first runs the base
 * substitution. When any parameter type carries a parameter name, it rebuilds the value parameters
 * under those names and substitutes once more through the base class. It also records whether any
 * name was missing.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class ConstructorDescriptorImpl extends SimpleFunctionDescriptorBase {

    /**
     * Passes fixed defaults to the base and always sets isOperator to true and
     * hasStableParameterNames to false. isSuspend comes from the caller and is carried into every
     * copy.
     */
    public ConstructorDescriptorImpl(DeclarationContainer container, ConstructorDescriptorImpl original, int kind, final boolean isSuspend) {
        super(container, original, ByeDpiConfigAdapter.DEFAULT_HELPER, NameConstants.DEFAULT_NAME, kind, SharedConstants.DEFAULT_INSTANCE);
        this.isOperator = true;
        this.isSuspend = isSuspend;
        this.hasStableParameterNames = false;
    }

    /**
     * This descriptor never reports itself as external, inline or a value class; all three
     * overrides return constant false.
     */
    @Override
    public final boolean isExternal() {
        return false;
    }

    @Override
    public final boolean isInline() {
        return false;
    }

    @Override
    public final boolean isValueClass() {
        return false;
    }

    @Override
    public final FunctionDescriptorBase createCopy(final int kind, final ResponseCallback copyKind, final DeclarationContainer container, final FunctionDescriptorApi original, final InsetsParam insetsParam, final SharedConstants sharedConstants) {
        container.getClass();
        // Kind 0 is rejected: throw null raises a NullPointerException before any copy is made.
        if (kind == 0) {
            throw null;
        }
        copyKind.getClass();
        // The copy keeps this descriptor's isSuspend. insetsParam and sharedConstants are not
        // used, and copyKind is only dereferenced.
        return new ConstructorDescriptorImpl(container, (ConstructorDescriptorImpl) original, kind, this.isSuspend);
    }

    @Override
    public final FunctionDescriptorBase substitute(final CopyConfiguration configuration) {
        final ConstructorDescriptorImpl substituted = (ConstructorDescriptorImpl) super.substitute(configuration);
        FunctionDescriptorBase result = substituted;
        // A null result from the base substitution is passed straight through.
        if (result == null) {
            return null;
        }
        final List parameters = result.valueParameters();
        parameters.getClass();
        final Iterable iterable = parameters;
        if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
            // Nothing to rename unless some parameter type carries a name.
            final Iterator iterator = iterable.iterator();
            OffsetParam type;
            do {
                if (!iterator.hasNext()) {
                    return result;
                }
                type = ((ValueParameter) iterator.next()).getType();
                type.getClass();
            } while (EmptyHolder.parameterNameOf(type) == null);
            final List parameters2 = result.valueParameters();
            parameters2.getClass();
            final Iterable iterable2 = parameters2;
            // Holds one entry per parameter: the name its type carries, or null when the type
            // carries none.
            final ArrayList names = new ArrayList<>(Internals.sizeOrDefault(iterable2, 10));
            for (final ValueParameter parameter : (Iterable<ValueParameter>) iterable2) {
                final OffsetParam type2 = parameter.getType();
                type2.getClass();
                names.add(EmptyHolder.parameterNameOf(type2));
            }
            // n is the parameter count minus the number of collected names. At zero the equality
            // check below runs; any other value goes straight to renaming with shifted indices.
            final int n = result.valueParameters().size() - names.size();
            if (n == 0) {
                // Keep the copy as it is when every name already matches.
                final List parameters3 = result.valueParameters();
                parameters3.getClass();
                final ArrayList pairs = CollectionHelpers.zip(names, (Iterable) parameters3);
                if (pairs.isEmpty()) {
                    return result;
                }
                final Iterator pairIterator = pairs.iterator();
                Pair2 pair;
                do {
                    if (!pairIterator.hasNext()) {
                        return result;
                    }
                    pair = (Pair2) pairIterator.next();
                } while (Intrinsics.areEqual((InsetsParam) pair.first, ((ValueParameter) pair.second).getName()));
            }
            final List parameters4 = result.valueParameters();
            parameters4.getClass();
            final Iterable iterable3 = parameters4;
            final ArrayList renamed = new ArrayList<>(Internals.sizeOrDefault(iterable3, 10));
            for (final ValueParameter parameter : (Iterable<ValueParameter>) iterable3) {
                InsetsParam insetsParam = parameter.getName();
                insetsParam.getClass();
                final int h = parameter.index;
                // Each parameter at index h takes names[h - n] when that index is non-negative and
                // the name is non-null; otherwise it keeps its own name. For example, parameters
                // (a, b) with names [x, null] become (x, b).
                final int n2 = h - n;
                if (n2 >= 0) {
                    final InsetsParam insetsParam2 = (InsetsParam) names.get(n2);
                    if (insetsParam2 != null) {
                        insetsParam = insetsParam2;
                    }
                }
                renamed.add(parameter.copyWith(substituted, insetsParam, h));
            }
            final CopyConfiguration builder = result.newCopyBuilder(kotlin.reflect.jvm.internal.impl.types.a.b);
            // Set to true when any collected name is null, as for [x, null] in the example above.
            boolean hasMissingName = false;
            for (final Object name : names) {
                if (name == null) {
                    hasMissingName = true;
                    break;
                }
            }
            builder.hasSynthesizedParameterNames = hasMissingName;
            builder.newValueParameters = renamed;
            builder.original = substituted.getOriginalDescriptor();
            // Calls the base substitute directly, so this override's renaming is not applied a
            // second time to its own result.
            result = ((ConstructorDescriptorImpl) result).superSubstitute(builder);
            result.getClass();
        }
        return result;
    }

    /**
     * Gives substitute access to the base implementation for the second pass.
     */
    private FunctionDescriptorBase superSubstitute(final CopyConfiguration configuration) {
        return super.substitute(configuration);
    }
}
