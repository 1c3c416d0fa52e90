/*
 * Interface that declares no members beyond those it inherits from Provider2.
 */
package holder;

import providers.Provider2;

public interface ReleasableHolder extends Provider2 {
}
