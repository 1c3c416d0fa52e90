/*
 * Contract for building an argument array from one object and two lists.
 */
package unnamed;

import java.util.ArrayList;

public interface ArgsBuilder {
    Object[] buildArgs(Object arg1, ArrayList arg2, ArrayList arg3);
}
