/*
 * Four modality kinds, each storing its number 0 to 3 as a byte that getNumber widens back to int.
 */
package unnamed;

public enum Modality implements NumberedEnum {
   FINAL(0),
   OPEN(1),
   ABSTRACT(2),
   SEALED(3);

   public final byte value;

   private Modality(int number) {
      this.value = (byte) number;
   }

   @Override
   public final int getNumber() {
      return this.value;
   }
}
