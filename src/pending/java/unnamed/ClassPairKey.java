/*
 * An immutable key that pairs an annotation class with a target class. Keys are equal when both
 * classes match, and they print as the target name, prefixed by the annotation when one is set.
 */
package unnamed;

public final
class ClassPairKey {

    public final Class annotationClass;
    public final Class targetClass;

    public ClassPairKey(Class annotationClass, Class targetClass) {
        this.annotationClass = annotationClass;
        this.targetClass    = targetClass;
    }

    /**
     * DefaultMarker stands for "no annotation", so keys built by ofClass print as just the class
     * name.
     */
    public static ClassPairKey ofClass(Class originalClass) {
        ClassPairKey sourceClass = new ClassPairKey(DefaultMarker.class, originalClass);
        return sourceClass;
    }

    @Override
    public final boolean equals(Object anotherClass) {
        if (this == anotherClass) {
            return true;
        }
        else if (anotherClass == null || this.getClass() != anotherClass.getClass()) {
            return false;
        }
        ClassPairKey anotherPair = (ClassPairKey) anotherClass;
        if (! targetClass.equals(anotherPair.targetClass))
            return false ;
        if (! annotationClass.equals(anotherPair.annotationClass))
            return false ;
        return true ;
    }

    @Override
    public final int hashCode() {
        int result= targetClass.hashCode();
        // The hash is 31 times the target's hash plus the annotation's hash, which stays
        // consistent with equals comparing both fields.
        result=result*31+annotationClass.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        if (annotationClass == DefaultMarker.class) {
            String sourceClass = targetClass.getName();
            return sourceClass;
        } else {
            // For annotation a.B on target c.D, this yields "@a.B c.D".
            String sourceClass = "@"+annotationClass.getName()+" "+targetClass.getName();
            return sourceClass;
        }
    }
}
