/*
 * Builds a 128-entry table at class load that maps ASCII digit and letter codes to values 0
 * through 35, for reading digits of any base up to 36.
 */
package unnamed;

import java.util.Arrays;

public abstract class HexTable {
    public static final byte[] decodeTable;

    static {
        byte[] table = new byte[128];
        // Any code that is not a digit or letter keeps 0xFF, which reads as -1 as a signed byte;
        // for example '!' (0x21) gives -1.
        Arrays.fill(table, (byte) 0xFF);

        for (int i = 0; i < 10; i++) {
            table[i + 0x30] = (byte) i;  // '0'..'9'
        }

        for (int i = 0; i < 26; i++) {
            // Upper and lower case share one value, so both 'F' and 'f' map to 15.
            byte value = (byte) (i + 10);
            table[i + 0x41] = value;  // 'A'..'Z'
            table[i + 0x61] = value;  // 'a'..'z'
        }

        decodeTable = table;
    }
}
