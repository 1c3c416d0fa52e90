/*
 * Computes on each invoke one of two values from a ClassLoaderHolder, chosen by a mode set by
 * which constructor ran. Mode 0 returns the ClassOwner's declared members of the scope from the
 * descriptor provider; any other mode loads, through the owner's class loader, the class named by
 * a multifile-part header, and otherwise returns null.
 */
package unnamed;

/**
 * Lazily computed value of a {@link ClassLoaderHolder}: in mode 0 the declared members
 * of the {@link ClassOwner}, otherwise the class of its multifile facade, if any.
 */
public final class FacadeClassLoader extends ArityLambda implements NoArgFunction {

  public final byte mode;
  public final ClassLoaderHolder holder;
  public final ClassOwner classOwner;

  /**
   * Argument order alone picks the branch: (holder, owner) gives mode 1, and (owner, holder) below
   * gives mode 0.
   */
  public FacadeClassLoader(ClassLoaderHolder holder, ClassOwner classOwner) {
    super(0);
    this.mode = 1;
    this.holder = holder;
    this.classOwner = classOwner;
  }

  @Override
  public final Object invoke() {
    try {
      switch (this.mode) {
        case 0: {
          LazyValue descriptorProvider = holder.descriptorProvider;
          PropertyRef property = ClassLoaderHolder.properties[1];
          Object scope = descriptorProvider.invoke();
          return classOwner.members((ScopeView) scope, Visibility.DECLARED);
        }
        default: {
          LazyValue metadataProvider = holder.metadataProvider;
          PropertyRef property = ClassLoaderHolder.properties[0];
          BinaryClass binaryClass = (BinaryClass) metadataProvider.invoke();
          Class facadeClass = null;
          String facadeName;
          if (binaryClass != null) {
            ClassHeader header = binaryClass.header;
            facadeName = (String) header.extraName;
            // only multifile class parts name a facade class
            if ((HeaderKind) header.kind != HeaderKind.MULTIFILE_CLASS_PART) {
              facadeName = null;
            }
          } else {
            facadeName = null;
          }
          if (facadeName != null && facadeName.length() > 0) {
            ClassLoader loader = classOwner.jClass.getClassLoader();
            // Header names use '/' separators, so a/b/C becomes a.b.C before loading.
            facadeClass = loader.loadClass(facadeName.replace('/', '.'));
          }
          return facadeClass;
        }
      }
    } catch (Throwable thrown) {
      // sneakyThrow always throws, so this throw only ends the branch for the compiler.
      throw sneakyThrow(thrown);
    }
  }

  public FacadeClassLoader(ClassOwner classOwner, ClassLoaderHolder holder) {
    super(0);
    this.mode = 0;
    this.classOwner = classOwner;
    this.holder = holder;
  }

  // rethrows checked exceptions such as ClassNotFoundException unchanged
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
