/*
 * Holds an error message as a result value, with equality, hash and text form based only on that
 * message; a null message makes equals and hashCode throw NullPointerException.
 */
package unnamed;

public final class ErrorResult implements ResultBase {
    public final String message;

    public ErrorResult(String message) {
        this.message = message;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ErrorResult) {
                ErrorResult other = (ErrorResult) o;
                return this.message.equals(other.message);
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.message.hashCode();
    }

    @Override
    public String toString() {
        return StringFormatter.concat("Error(message=", this.message, ")");
    }
}
