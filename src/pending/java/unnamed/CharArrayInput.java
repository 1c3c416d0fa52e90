/*
 * Final BaseCharInput whose char array goes straight to the superclass constructor.
 */
package unnamed;

public final class CharArrayInput extends BaseCharInput {
   public CharArrayInput(char[] chars) {
      super(chars);
   }
}
