/*
 * Holds a TextClassifier and a TextView in two public mutable fields and has no behavior.
 */
package unnamed;

import android.view.textclassifier.TextClassifier;
import android.widget.TextView;

public final class TextClassifierState {
    public TextClassifier textClassifier;
    
    public TextView textView;
}
