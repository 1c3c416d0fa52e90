/*
 * Renders an annotated type as text and routes nullability changes through one abstract hook.
 * toString writes the annotations, then the constructor, then the arguments, then a trailing
 * question mark, in that order. A nullable type with one annotation and one argument therefore
 * reads like "[A] Foo<Int>?".
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;

public abstract class AbstractAnnotatedType extends TypeNode implements AnnotatedTypeMarker, AttributedType {

    @Override
    public TypeNode asNullable(boolean z) {
        // Nullability is changed only through the abstract withNullability, so subclasses decide
        // how the copy is made.
        return withNullability(z);
    }

    public abstract AbstractAnnotatedType withNullability(boolean nullability);

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        Iterator it = getAnnotations().iterator();
        while (it.hasNext()) {
            String[] parts = new String[3];
            parts[0] = "[";
            AnnotationEntry annotation = (AnnotationEntry) it.next();
            parts[1] = AnnotationRenderer.DEFAULT.renderAnnotation(annotation, null);
            parts[2] = "] ";
            for (int i = 0; i < 3; i++) {
                sb.append(parts[i]);
            }
        }
        sb.append(getTypeConstructor());
        // Arguments are appended only when present, so a type without arguments gets no empty
        // angle brackets.
        if (!((Collection) getArguments()).isEmpty()) {
            CollectionUtils.appendJoined((Iterable) getArguments(), sb, ", ", "<", ">", null, 112);
        }
        if (isNullable()) {
            sb.append("?");
        }
        return sb.toString();
    }

    public AbstractAnnotatedType withAttributes(TypeAttributeSet attributes) {
        // getClass acts only as a null check that throws NullPointerException; the attributes are
        // otherwise ignored and this same instance is returned.
        attributes.getClass();
        return this;
    }
}
