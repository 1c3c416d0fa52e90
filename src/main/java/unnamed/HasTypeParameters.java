/*
 * Contract for types that expose their type parameters as an untyped ArrayList.
 */
package unnamed;

import java.util.ArrayList;

public interface HasTypeParameters {
   ArrayList getTypeParameters();
}
