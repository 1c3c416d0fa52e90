/*
 * Sets out a spring-motion solver. Implementers supply velocity, position and settling time.
 * evaluate feeds the computed settling time back into getPosition with the same three arguments.
 * createDecoder wraps the solver in a SpringAnimation.
 */
package unnamed;

public interface SpringSolver extends SourceFactory2 {

	default float evaluate(float velocity, float position, float deltaT) {
		return getPosition(getSettlingTime(velocity, position, deltaT), velocity, position, deltaT);
	}

	float getVelocity(long t, float initialValue, float finalValue, float initialVelocity);

	float getPosition(long t, float initialValue, float finalValue, float initialVelocity);

	long getSettlingTime(float initialValue, float finalPosition, float initialVelocity);

	@Override // SourceFactory2
	default Decoder2 createDecoder(RequestParams requestParams) {
		return new SpringAnimation(this);
	}
}
