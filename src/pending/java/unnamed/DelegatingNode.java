/*
 * Node that stores a suspend-function delegate and passes kind 14 to its EffectUtils base.
 */
package unnamed;

public final class DelegatingNode extends EffectUtils implements NodeInterface {

	public final SuspendFunction3 delegate;

	public DelegatingNode(SuspendFunction3 delegate) {
		super((byte) 14);
		this.delegate = delegate;
	}

}
