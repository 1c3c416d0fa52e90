/*
 * Lazy initializer for a DataStoreMigration owner, where caseId picks one of two results. Case 0
 * reads the store from the owner's lazily held DataStoreSource. Any other case builds a
 * DataStoreSource: it resolves the canonical file, claims its absolute path in the shared
 * DataStoreRegistry.activePaths set under DataStoreRegistry.LOCK, and fails if that path is
 * already claimed.
 */
package unnamed;

import java.io.File;
import java.util.Set;

public final class DataStoreInitializer extends LambdaBase implements DurationProvider {
  public final byte caseId;
  public final DataStoreMigration owner;

  public DataStoreInitializer(DataStoreMigration owner, byte caseId) {
    super(0);
    this.caseId = caseId;
    this.owner = owner;
  }

  @Override
  public final Object invoke() {
    byte caseId = this.caseId;
    try {
      DataStoreMigration owner = this.owner;
      switch (caseId) {
        case 0: {
          return ((DataStoreSource) owner.dataStore.getValue()).store;
        }
        default: {
          DataStoreRegistry registry = owner.registry;
          // The canonical form makes two spellings of one file map to the same registry entry.
          // getCanonicalFile can throw IOException, which the catch block rethrows.
          File file = ((File) registry.fileProvider.invoke()).getCanonicalFile();
          // The contains check and the add share one lock, so two threads cannot both pass the
          // check for the same path.
          synchronized (DataStoreRegistry.LOCK) {
            String path = file.getAbsolutePath();
            Set set = DataStoreRegistry.activePaths;
            if (set.contains(path)) {
              throw new IllegalStateException(
                  "There are multiple DataStores active for the same file: "
                      + path
                      + ". You should either maintain your DataStore as a singleton or confirm that"
                      + " there is no two DataStore's active on the same file (by confirming that"
                      + " the scope is cancelled).");
            }
            // Null check on the path before it is stored in the set.
            path.getClass();
            set.add(path);
          }
          return new DataStoreSource(
              file,
              registry.serializer,
              (DataStoreVersionProvider) registry.versionProvider.invoke(file),
              new LambdaWrapper(file, (byte) 21));
        }
      }
    } catch (Throwable thrown) {
      // Checked exceptions such as IOException leave invoke unwrapped, even though invoke declares
      // none.
      throw rethrow(thrown);
    }
  }

  // Rethrows any throwable, checked ones included, without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast is erased at runtime, so the original throwable propagates as it is. The
    // RuntimeException return type only lets callers write throw rethrow(...).
    throw (T) thrown;
  }
}
