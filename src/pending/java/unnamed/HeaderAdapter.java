/*
 * Passes its MessageLite2 argument to ProviderBase and adds no behavior.
 */
package unnamed;

public final class HeaderAdapter extends ProviderBase {
  public HeaderAdapter(MessageLite2 primaryField) {
    super(primaryField);
  }
}
