/*
 * Holds one string value as a TypeDescriptor, stored exactly as given.
 */
package unnamed;

public final class NamedString extends TypeDescriptor {
  public final String value;

  public NamedString(String value) {
    this.value = value;
  }
}
