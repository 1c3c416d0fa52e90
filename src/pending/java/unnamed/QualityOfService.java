/*
 * Three delivery levels, each exposing a fixed number through getNumber: AT_MOST_ONCE 0,
 * EXACTLY_ONCE 1, AT_LEAST_ONCE 2.
 */
package unnamed;

public enum QualityOfService implements NumberedEnum {
    AT_MOST_ONCE(0),
    EXACTLY_ONCE(1),
    AT_LEAST_ONCE(2);

    public final byte value;

    QualityOfService(int value) {
        this.value = (byte) value;
    }

    @Override // unnamed.NumberedEnum
    public final int getNumber() {
        return this.value;
    }
}
