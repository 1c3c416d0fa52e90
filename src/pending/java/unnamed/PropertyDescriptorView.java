/*
 * Describes a property through its backing and delegate fields, getter, setter, type parameters
 * and const flag. It can copy itself or substitute a type to get a new view.
 */
package unnamed;

import java.util.ArrayList;

public interface PropertyDescriptorView extends t41, w5b {
    xi3 getBackingField();

    xi3 getDelegateField();

    PropertyDescriptorView copyDescriptor();

    ArrayList getTypeParameters2();

    z18 getGetter();

    e28 getSetter();

    boolean isConst2();

    PropertyDescriptorView substitute(kotlin.reflect.jvm.internal.impl.types.a type);
}
