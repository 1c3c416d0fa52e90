/*
 * Abstract float container read and written by index; by default it reports one dimension and
 * makes zeroed copies as SingleFloatSequence.
 */
package unnamed;

public abstract class FloatSequence {
	public int getDimensionCount() {
		return 1;
	}

	public FloatSequence createZeroed() {
		return new SingleFloatSequence(0.0f);
	}

	public abstract float getValue(int i);

	public abstract void reset();

	public abstract void setValue(float f, int i);
}
