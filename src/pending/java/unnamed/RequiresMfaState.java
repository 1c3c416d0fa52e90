/*
 * Authentication state that always reports not authenticated and carries a resolver and an
 * optional hint; equality, hashing and the text form depend on both values.
 */
package unnamed;

public final class RequiresMfaState extends AuthState {
    public final MfaResolver resolver;
    public final String hint;

    public RequiresMfaState(MfaResolver resolver, String hint) {
        this.resolver = resolver;
        this.hint = hint;
    }

    @Override
    public boolean isAuthenticated() {
        return false;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof RequiresMfaState) && z15.j(this.resolver, ((RequiresMfaState) obj).resolver) && z15.j(this.hint, ((RequiresMfaState) obj).hint);
    }

    @Override
    public int hashCode() {
        // The resolver must be non-null here, while a null hint adds 0; for example, a resolver
        // hash of 2 with no hint gives 62.
        int hashCode = this.resolver.hashCode() * 31;
        String str = this.hint;
        return hashCode + (str != null ? str.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "AuthState.RequiresMfa(resolver=" + this.resolver + ", hint=" + this.hint + ")";
    }
}
