/*
 * Receiver value that also keeps a descriptor; toString prints the type, then the descriptor, e.g.
 * "T: Ext {D}".
 */
package unnamed;

public final class ExtensionReceiver extends Channel2 {
  public final CallableRef descriptor;

  public ExtensionReceiver(CallableRef descriptor, OffsetParam receiverType) {
    // A null receiverType throws IllegalArgumentException before the superclass constructor runs.
    if (receiverType == null) {
      String s = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", "receiverType", "kotlin/reflect/jvm/internal/impl/resolve/scopes/receivers/ExtensionReceiver", "<init>");
      throw new IllegalArgumentException(s);
    }
    super(receiverType);
    this.descriptor = descriptor;
  }

  @Override
  public final String toString() {
    return getType() + ": Ext {" + this.descriptor + "}";
  }
}
