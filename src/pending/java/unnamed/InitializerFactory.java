package unnamed;

import java.util.Arrays;

public final class InitializerFactory implements ViewModelFactory {
    public final ViewModelInitializer[] initializers;
    
    public InitializerFactory(ViewModelInitializer... inits) {
        this.initializers = inits;
    }
    
    /**
     * Finds the first initializer whose clazz equals the requested class and returns the model its
     * initializer creates from extras; with no match, including an empty array, or a null model,
     * Require.fail is called with the simple name.
     */
    @Override
    public ViewModel create(Class modelClass, CreationExtras extras) {
        KClassRef modelClass2 = ReflectionFactory.INSTANCE.getKClass(modelClass);
        ViewModelInitializer[] initializersCopy = this.initializers;
        ViewModelInitializer[] key = Arrays.copyOf(initializersCopy, initializersCopy.length);
        int length = key.length;
        int index = 0;
        ViewModelInitializer match;
        while (true) {
            if (index >= length) {
                match = null;
                break;
            }
            match = key[index];
            if (match.clazz.equals(modelClass2)) {
                break;
            }
            index++;
        }
        ViewModel model;
        if (match != null) {
            model = (ViewModel) match.initializer.invoke(extras);
        } else {
            model = null;
        }
        if (model != null) {
            return model;
        }
        Require.fail(modelClass2.getSimpleName(), "No initializer set for given class ");
        return null;
    }
}
