/*
 * Holds an email and password pair with value equality. The (int, String, String) constructor
 * takes a mask of which fields are present and refuses incomplete input, while the two-string
 * constructor builds an instance directly.
 */
package unnamed;

@SerialModel
public final class LoginRequest {

    public static final LoginRequestCompanion Companion = new LoginRequestCompanion();

    public final String email;

    public final String password;

    public LoginRequest(int i, String str, String str2) {
        // Bit 0 marks email and bit 1 password; both are required, so a mask of 3 passes while 1
        // gives 1 & 3 = 1 and throws.
        if (3 == (i & 3)) {
            this.email = str;
            this.password = str2;
        } else {
            SerializationErrors.throwMissingFields(i, 3, LoginRequestSerializer.INSTANCE.getDescriptor());
            throw null;
        }
    }

    public LoginRequest(String str, String str2) {
        this.email = str;
        this.password = str2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoginRequest)) {
            return false;
        }
        LoginRequest other = (LoginRequest) obj;
        return RuntimeChecks.areEqual(this.email, other.email) && RuntimeChecks.areEqual(this.password, other.password);
    }

    @Override
    public final int hashCode() {
        // This equals 31 times the email hash plus the password hash; both fields must be non-null
        // here.
        return this.password.hashCode() + (this.email.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return StringConcat.concat5("LoginRequest(email=", this.email, ", password=", this.password, ")");
    }
}
