/*
 * Value object holding a username and a password, with equality and hashing over both fields.
 */
package unnamed;

public final class PasswordCredential {

    public final String username;

    public final String password;

    public PasswordCredential(String username, String password) {
        // getClass throws NullPointerException for a null argument. This keeps both fields
        // non-null, which hashCode depends on.
        username.getClass();
        password.getClass();
        this.username = username;
        this.password = password;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PasswordCredential)) {
            return false;
        }
        PasswordCredential other = (PasswordCredential) obj;
        if (!WorkerFactoryAdapter.areEqual(this.username, other.username)) {
            return false;
        }
        if (!WorkerFactoryAdapter.areEqual(this.password, other.password)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computes 31 * username hash + password hash, matching equals, which compares both
        // fields.
        return this.password.hashCode() + (this.username.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return StringFormatter.format("PasswordCredential(username=", this.username, ", password=", this.password, ")");
    }
}
