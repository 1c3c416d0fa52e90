/*
 * Value object pairing a filename with its bytes. It compares, hashes and prints the bytes by
 * content rather than by array identity.
 */
package unnamed;

import java.util.Arrays;

public final class StoredFile extends ValueKey {
  public final String filename;
  public final byte[] contents;

  public StoredFile(String filename, byte[] contents) {
    this.filename = filename;
    this.contents = contents;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ValueKey)) {
      return false;
    }
    ValueKey p = (ValueKey) o;
    return (this.filename.equals(((StoredFile) p).filename) && Arrays.equals(this.contents, ((StoredFile) p).contents));
  }

  @Override
  public final int hashCode() {
    // Computes (filename hash ^ 1000003) * 1000003 and then xors in Arrays.hashCode(contents),
    // which stays consistent with the Arrays.equals check in equals.
    return (((this.filename.hashCode() ^ 1000003) * 1000003) ^ Arrays.hashCode(this.contents));
  }

  @Override
  public final String toString() {
    return "File{filename=" + this.filename + ", contents=" + java.util.Arrays.toString(this.contents) + "}";
  }
}
