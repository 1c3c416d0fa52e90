/*
 * Zero-argument action that first calls owner.update(false, false), then invokes the owner's
 * primary action for kind 0 or its secondary action for any other kind, and returns Unit.
 */
package unnamed;

public final class SwitchAction implements ConnectionStatus2 {
    public final byte kind;
    public final ActionOwner owner;

    public SwitchAction(ActionOwner owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch(this.kind) {
            case 0: {
                // The update runs before the action, so the action sees the owner already updated.
                this.owner.update(false, false);
                this.owner.primaryAction.invoke();
                return Unit.INSTANCE;
            }
            default: {
                this.owner.update(false, false);
                this.owner.secondaryAction.invoke();
                return Unit.INSTANCE;
            }
        }
    }
}
