package unnamed;

import android.content.res.AssetManager;

public interface FontLoader {
   FontHandle openFont(AssetManager assets, String fontName);
}
