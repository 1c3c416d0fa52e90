/*
 * Maps a TypeMarker to a projection. It converts the marker to an abstract type through
 * typeContext, passes that type and INVARIANT to substitutor.h, and wraps the result with
 * createProjection.
 */
package unnamed;

public final class TypeProjectionMapper extends EcParams {
  public final TypeContext typeContext;
  public final kotlin.reflect.jvm.internal.impl.types.a substitutor;

  public TypeProjectionMapper(TypeContext typeContext, kotlin.reflect.jvm.internal.impl.types.a substitutor) {
    this.typeContext = typeContext;
    this.substitutor = substitutor;
  }

  @Override
  public final SimpleTypeRef mapType(TypeCheckState state, TypeMarker marker) {
    // Both arguments must be non-null, since getClass throws NullPointerException otherwise.
    state.getClass();
    marker.getClass();
    TypeContext context = this.typeContext;
    AbstractAnnotatedType type = context.asAbstractType(marker);
    TypeVariance variance = TypeVariance.INVARIANT;
    AbstractAnnotatedType projection = context.createProjection(this.substitutor.h(type, variance));
    // A null projection fails here instead of reaching the caller.
    projection.getClass();
    return projection;
  }
}
