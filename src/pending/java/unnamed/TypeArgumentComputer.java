/*
 * Resolves one indexed argument value, with the tag choosing its source. Tags 0 and 1 ask a
 * ConsentHolder's controller for the node behind its store, then ask the query handler for the
 * values at index, falling back to Collections2.EMPTY. Any other tag, which the JavaTypeHolder
 * constructor sets, returns the reflective type argument at index of a Java type. The source and
 * typeProvider fields hold different types for each tag, so each constructor must pair them with a
 * matching tag.
 */
package unnamed;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.List;

public final
class TypeArgumentComputer extends LambdaBase implements DurationProvider {
    public final byte   tag;
    /**
     * Holds a ConsentHolder for tags 0 and 1 and a JavaTypeHolder otherwise; typeProvider likewise
     * holds Arguments or a LazyRef of argument types.
     */
    public final Object source;
    public final int    index;
    public final Object typeProvider;

    public TypeArgumentComputer(ConsentHolder holder, Arguments arguments, int index, byte tag) {
        super(0);
        this.tag          = tag;
        this.source       = holder;
        this.typeProvider = arguments;
        this.index        = index;
    }

    public TypeArgumentComputer(JavaTypeHolder source, int index, LazyRef typeProvider) {
        super(0);
        this.tag          = 2;
        this.source       = source;
        this.index        = index;
        this.typeProvider = typeProvider;
    }

    @Override
    public final Object invoke() {
        byte   tag          = this.tag;
        Object emptyResult  = Collections2.EMPTY;
        Object source       = this.source;
        int    index        = this.index;
        Object typeProvider = this.typeProvider;
        Object propertyRes  = null;
        Object found        = null;
        switch (tag) {
            case 0: {
                ConsentHolder     consentHolder = (ConsentHolder) source;
                ConsentController controller    = consentHolder.controller;
                NodeRef           node          = consentHolder.resolveNode((StoreKey) controller.store);
                if (node != null) {
                    Arguments    args    = (Arguments) typeProvider;
                    QueryHandler handler = (QueryHandler) ((StateHolder) controller.state).handler;
                    Iterable     values  = (Iterable) handler.resolveValues(node, args, index);
                    // Tag 0 reduces the resolved values with singleOrNull, while tag 1 asks for a
                    // single value directly. A missing node or a null result gives
                    // Collections2.EMPTY.
                    found = CollectionUtils.singleOrNull(values);
                }
                propertyRes = found != null ? found : emptyResult;
                break;
            }
            case 1: {
                ConsentHolder     consentHolder = (ConsentHolder) source;
                ConsentController controller    = consentHolder.controller;
                NodeRef           node          = consentHolder.resolveNode((StoreKey) controller.store);
                if (node != null) {
                    Arguments    args    = (Arguments) typeProvider;
                    QueryHandler handler = (QueryHandler) ((StateHolder) controller.state).handler;
                    found = handler.resolveValue(node, args, index);
                }
                propertyRes = found != null ? found : emptyResult;
                break;
            }
            default: {
                JavaTypeHolder typeHolder = (JavaTypeHolder) source;

                // A holder without a type supplier leaves type null, which matches none of the
                // branches below and so reaches the non-generic failure.
                Type          type         = null;
                ValueSupplier typeSupplier = typeHolder.typeSupplier;
                if (typeSupplier != null) {
                    type = (Type) typeSupplier.invoke();
                }
                if      (type instanceof Class) {
                    Class typeClass = (Class) type;
                    // A plain class has no type arguments. An array such as String[] reports its
                    // component type String, and any other class reports Object.
                    propertyRes = typeClass.isArray() ? typeClass.getComponentType() : Object.class;
                    propertyRes.getClass();
                }
                else if (type instanceof GenericArrayType) {
                    // Only index 0 is valid for a generic array such as List<String>[], whose only
                    // argument is its component type List<String>.
                    if      (index == 0) {
                        propertyRes = ((GenericArrayType) type).getGenericComponentType();
                        propertyRes.getClass();
                    }
                    else {
                        Checks.fail(typeHolder, "Array type has been queried for a non-0th argument: ");
                    }
                }
                else if (type instanceof ParameterizedType) {
                    LazyRef args     = (LazyRef) typeProvider;
                    List    types    = (List) args.getValue();
                    Type    argument = (Type) types.get(index);
                    // A wildcard resolves to its lower bound when it has one, and otherwise to its
                    // first upper bound. So ? super Integer gives Integer, ? extends Number gives
                    // Number, and a bare ? gives Object, since that is its upper bound.
                    if      (argument instanceof WildcardType) {
                        WildcardType wildcard    = (WildcardType) argument;
                        Type[]       lowerBounds = wildcard.getLowerBounds();
                        lowerBounds.getClass();
                        Type lowerBound = (Type) ArrayUtils.firstOrNull(lowerBounds);
                        if (lowerBound != null) {
                            propertyRes = lowerBound;
                        }
                        else {
                            Type[] upperBounds = wildcard.getUpperBounds();
                            upperBounds.getClass();
                            propertyRes = (Type) ArrayUtils.first(upperBounds);
                        }
                    }
                    else {
                        propertyRes = argument;
                    }
                    propertyRes.getClass();
                }
                else {
                    // TypeVariable and other Type kinds, as well as a null type, are all reported
                    // as non-generic.
                    Checks.fail(typeHolder, "Non-generic type has been queried for arguments: ");
                }
                break;
            }
        }
        return propertyRes;
    }

}
