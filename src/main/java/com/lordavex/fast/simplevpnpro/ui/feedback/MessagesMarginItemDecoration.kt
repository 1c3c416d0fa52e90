/*
 * Offsets chat rows so the user's messages sit toward the right and the rest toward the left, with
 * even spacing between rows. The pixel sizes for 8, 0 and 48 dp are computed once from display
 * density, and getItemOffsets reads the sender tag that MessageRecyclerViewAdapter sets on each
 * row.
 */
package com.lordavex.fast.simplevpnpro.ui.feedback

import android.content.Context
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class MessagesMarginItemDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    /**
     * Converted once at construction; at density 2.0 this gives 16 px, and toInt truncates, so at
     * density 1.3 it gives 10 px, not 10.4.
     */
    private var dp8: Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 8f, context.resources.displayMetrics
    ).toInt()
    private var dp0: Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 0f, context.resources.displayMetrics
    ).toInt()
    private var dp48: Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 48f, context.resources.displayMetrics
    ).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {

        // Only the exact tag "client" goes right; untagged rows or any other sender get the
        // left-side layout.
        if (view.tag == "client") {
            outRect.left = dp48
            outRect.right = dp8

        } else {
            outRect.left = dp8
            outRect.right = dp48
        }

        // Only the first row gets a top gap; every other row relies on the previous row's 8 dp
        // bottom. A view with no adapter position yields -1 and gets top 0.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = dp8
        } else {
            outRect.top = dp0
        }

        outRect.bottom = dp8

    }
}
