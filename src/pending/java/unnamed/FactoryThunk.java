/*
 * Zero-argument factory over a Container, keyed by caseId. Case 0 creates a DefaultRepository for
 * the container. Every other case calls build with the container's config and null.
 */
package unnamed;

public final class FactoryThunk extends LambdaBase implements DurationProvider {
  public final byte caseId;
  public final Container owner;

  public FactoryThunk(Container owner, byte caseId) {
    super(0);
    this.caseId = caseId;
    this.owner = owner;
  }

  @Override
  public final Object invoke() {
    byte caseId = this.caseId;
    Container owner = this.owner;
    switch (caseId) {
      case 0: {
        return new DefaultRepository(owner);
      }
      default: {
        return owner.build(owner.getConfig(), null);
      }
    }
  }
}
