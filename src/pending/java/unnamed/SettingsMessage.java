/*
 * Message holding one int value. The static block registers a default instance, and newBuilder
 * derives builders from it. dynamicMethod returns message info, a new message or a builder for
 * ordinals 2 to 4, and null for any other ordinal.
 */
package unnamed;

public final class SettingsMessage extends SourceInput {
  private static final SettingsMessage DEFAULT_INSTANCE;
  static {
    SettingsMessage defaultInstance = new SettingsMessage();
    DEFAULT_INSTANCE = defaultInstance;
    SourceInput.registerDefaultInstance(SettingsMessage.class, defaultInstance);
  }

  public static SettingsMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static SettingsBuilder newBuilder() {
    return (SettingsBuilder) DEFAULT_INSTANCE.createBuilder();
  }

  public final void setValue(int value) {
    this.value = value;
  }

  @Override
  public final Object dynamicMethod(int methodToInvoke, SourceInput arg0) {
    switch (CoroutineExceptionUtils.toOrdinal(methodToInvoke)) {
      case 2:
        Object objects[] = new Object[] {""};
        String info = "";
        return new ProtoRaw(DEFAULT_INSTANCE, info, objects);
      case 3:
        return new SettingsMessage();
      case 4:
        return new SettingsBuilder(DEFAULT_INSTANCE);
    }
    return null;
  }

  /**
   * Holds 0 in every new instance, including the default instance, until setValue is called.
   */
  private int value;

  public final int getValue() {
    return value;
  }
}
