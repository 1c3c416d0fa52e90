/*
 * Gives RecyclerView items side margins that depend on a "client" view tag, a top margin on the
 * first item only, and a bottom margin on every item.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

public final class ItemSpacingDecoration extends RecyclerDecoration {
  public final int largeSpacing;
  public final int noSpacing;
  public final int smallSpacing;

  public ItemSpacingDecoration(FragmentActivity context) {
    Resources resources = context.getResources();
    resources.getClass();
    // Unit 1 is dip, so 8, 0 and 48 dp are converted to pixels and truncated by the int cast, e.g.
    // 16, 0 and 96 at density 2.0.
    this.smallSpacing = (int) TypedValue.applyDimension(1, 8.0f, resources.getDisplayMetrics());
    this.noSpacing = (int) TypedValue.applyDimension(1, 0.0f, resources.getDisplayMetrics());
    this.largeSpacing = (int) TypedValue.applyDimension(1, 48.0f, resources.getDisplayMetrics());
  }

  @Override
  public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerState state) {
    outRect.getClass();
    state.getClass();
    boolean isClient = EqualityChecks.areEqual(view.getTag(), "client");
    int small = this.smallSpacing;
    int large = this.largeSpacing;
    if (isClient) {
      outRect.left = large;
      outRect.right = small;
    } else {
      outRect.left = small;
      outRect.right = large;
    }
    // Only adapter position 0 gets a top gap; because every bottom is small, adjacent items are
    // separated by exactly one small gap.
    if (parent.getChildAdapterPosition(view) == 0) {
      outRect.top = small;
    } else {
      outRect.top = this.noSpacing;
    }
    outRect.bottom = small;
  }
}
