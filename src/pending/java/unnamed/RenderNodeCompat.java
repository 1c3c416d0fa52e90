/*
 * Static helper that discards a RenderNode's recorded display list.
 */
package unnamed;

import android.view.RenderNode;

public abstract class RenderNodeCompat {

  public static void discardRenderNode(RenderNode renderNode) {
    renderNode.discardDisplayList();
  }
}
