/*
 * Value object for one rollout assignment: variant, parameter key, parameter value and template
 * version. equals, hashCode and toString all cover the four fields.
 */
package unnamed;

public final class RolloutAssignment extends AssignmentBase {
  public final RolloutVariant rolloutVariant;
  public final String parameterKey;
  public final String parameterValue;
  public final long templateVersion;

  public RolloutAssignment(
      RolloutVariant rolloutVariant,
      String parameterKey,
      String parameterValue,
      long templateVersion) {
    this.rolloutVariant = rolloutVariant;
    this.parameterKey = parameterKey;
    this.parameterValue = parameterValue;
    this.templateVersion = templateVersion;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof AssignmentBase)) {
      return false;
    }
    RolloutAssignment other = (RolloutAssignment) ((AssignmentBase) o);
    // Compares fields in declaration order. The variant and both strings must be non-null, because
    // equals is called on them.
    return (this.rolloutVariant.equals(other.rolloutVariant)
        && this.parameterKey.equals(other.parameterKey)
        && this.parameterValue.equals(other.parameterValue)
        && this.templateVersion == other.templateVersion);
  }

  @Override
  public final int hashCode() {
    // Starts from variant hash ^ 1000003, then folds in each string hash as (h * 1000003) ^ next.
    // The long version is reduced by xoring its high and low halves, and the int cast keeps the
    // low 32 bits. For example, templateVersion 0x100000002 gives 1 ^ 0x100000002 = 0x100000003,
    // whose low 32 bits are 3.
    return (int)
        ((long)
                ((((((this.rolloutVariant.hashCode() ^ 1000003) * 1000003)
                                ^ this.parameterKey.hashCode())
                            * 1000003)
                        ^ this.parameterValue.hashCode())
                    * 1000003)
            ^ ((long) (this.templateVersion >>> 32) ^ this.templateVersion));
  }

  @Override
  public final String toString() {
    return "RolloutAssignment{rolloutVariant="
        + this.rolloutVariant
        + ", parameterKey="
        + this.parameterKey
        + ", parameterValue="
        + this.parameterValue
        + ", templateVersion="
        + this.templateVersion
        + "}";
  }
}
