/*
 * Decrypts ciphertexts that carry a fixed output prefix. It passes the remainder, with the
 * associated data unchanged, to a wrapped decryptor.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.Arrays;

public final class PrefixedAeadDecryptor implements q4d
{
    public final byte[] prefix;
    public final q4d delegate;
    
    public PrefixedAeadDecryptor(final q4d aead, final byte[] output) {
        this.delegate = aead;
        this.prefix = output;
    }
    
    // Checks and strips the output prefix before handing the rest to the delegate.
    @Override
    public final byte[] a(final byte[] ciphertext, final byte[] associatedData) throws GeneralSecurityException {
        final int prefixLength = this.prefix.length;
        // An empty prefix passes the ciphertext to the delegate untouched, with no check.
        if (prefixLength == 0) {
            return this.delegate.a(ciphertext, associatedData);
        }
        if (ByteArrays.startsWith(this.prefix, ciphertext)) {
            // Example: a 5-byte prefix on a 40-byte ciphertext passes bytes 5 to 39, 35 bytes in
            // all.
            return this.delegate.a(Arrays.copyOfRange(ciphertext, prefixLength, ciphertext.length), associatedData);
        }
        Checks.fail("Invalid ciphertext (output prefix mismatch)");
        return null;
    }
}
