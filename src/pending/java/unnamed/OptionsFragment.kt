/*
 * Builds a screen of four selectable rows from an inflated layout, each row pairing a layout with
 * a check box. `onCreateView` looks up every required child by ID and stops through `missingView`
 * as soon as one is absent. The image views, text views and one extra layout are checked only for
 * presence and are not kept. The views that are kept go into a `RowBinding`, after which
 * `setupCheckBoxRow` wires each row so the row takes focus and holds the click listener.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

class OptionsFragment : Fragment() {
    lateinit var binding: RowBinding

    @JvmField
    var selectedCallback: SwitchingCallback? = null

    @JvmField
    val selectedItems = LinkedHashSet<Any?>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with `attachToRoot` false, so the fragment returns the view itself and the
        // container adds it.
        val view = inflater.inflate(2131558749, container, false)
        // `id` is reassigned before each lookup so that, when a lookup fails, `missingView`
        // receives exactly the ID that was not found.
        var id = 2131362201
        val firstCheckBox = FlowCombiner.findChildViewById<CheckBox>(id, view) ?: return missingView(view, id)
        id = 2131362202
        val secondCheckBox = FlowCombiner.findChildViewById<CheckBox>(id, view) ?: return missingView(view, id)
        id = 2131362203
        val thirdCheckBox = FlowCombiner.findChildViewById<CheckBox>(id, view) ?: return missingView(view, id)
        id = 2131362204
        val fourthCheckBox = FlowCombiner.findChildViewById<CheckBox>(id, view) ?: return missingView(view, id)
        // The inflated root must be a ConstraintLayout, or this cast throws.
        val root = view as ConstraintLayout
        id = 2131362444
        FlowCombiner.findChildViewById<ImageView>(id, view) ?: return missingView(view, id)
        id = 2131362445
        FlowCombiner.findChildViewById<ImageView>(id, view) ?: return missingView(view, id)
        id = 2131362446
        FlowCombiner.findChildViewById<ImageView>(id, view) ?: return missingView(view, id)
        id = 2131362447
        FlowCombiner.findChildViewById<ImageView>(id, view) ?: return missingView(view, id)
        id = 2131362778
        val firstRow = FlowCombiner.findChildViewById<ConstraintLayout>(id, view) ?: return missingView(view, id)
        id = 2131362779
        val secondRow = FlowCombiner.findChildViewById<ConstraintLayout>(id, view) ?: return missingView(view, id)
        id = 2131362780
        val thirdRow = FlowCombiner.findChildViewById<ConstraintLayout>(id, view) ?: return missingView(view, id)
        id = 2131362781
        val fourthRow = FlowCombiner.findChildViewById<ConstraintLayout>(id, view) ?: return missingView(view, id)
        id = 2131362820
        FlowCombiner.findChildViewById<ConstraintLayout>(id, view) ?: return missingView(view, id)
        id = 2131363444
        val frame = FlowCombiner.findChildViewById<FrameLayout>(id, view) ?: return missingView(view, id)
        id = 2131363609
        FlowCombiner.findChildViewById<TextView>(id, view) ?: return missingView(view, id)
        id = 2131363610
        FlowCombiner.findChildViewById<TextView>(id, view) ?: return missingView(view, id)
        id = 2131363611
        FlowCombiner.findChildViewById<TextView>(id, view) ?: return missingView(view, id)
        id = 2131363612
        FlowCombiner.findChildViewById<TextView>(id, view) ?: return missingView(view, id)
        id = 2131363613
        FlowCombiner.findChildViewById<TextView>(id, view) ?: return missingView(view, id)
        // Only the root, the check boxes, the rows and the frame are kept; the other lookups only
        // confirm that those views exist.
        binding = RowBinding(
            root, firstCheckBox, secondCheckBox, thirdCheckBox, fourthCheckBox,
            firstRow, secondRow, thirdRow, fourthRow, frame
        )
        // The first row uses the locals and the rest read the binding; both refer to the same view
        // objects.
        setupCheckBoxRow(firstRow, firstCheckBox)
        setupCheckBoxRow(binding.secondRow, binding.secondCheckBox)
        setupCheckBoxRow(binding.thirdRow, binding.thirdCheckBox)
        setupCheckBoxRow(binding.fourthRow, binding.fourthCheckBox)
        // Sets where focus moves when going down from the last row, so focus leaves the row group
        // at a fixed target.
        binding.fourthRow.setNextFocusDownId(2131362110)
        return binding.root
    }

    /**
     * Reports the missing view by its resource name through `ComposeSessionUtils.fail`, then
     * yields null, which `onCreateView` returns as its own result.
     */
    private fun missingView(view: View, missingId: Int): View? {
        ComposeSessionUtils.fail("Missing required view with ID: " + view.resources.getResourceName(missingId))
        return null
    }

    /**
     * The check box is made non-focusable so focus lands on the row instead. The click listener
     * goes on the row and is also handed the check box and this fragment.
     */
    fun setupCheckBoxRow(view: View, checkBox: CheckBox) {
        checkBox.setFocusable(false)
        view.setOnClickListener(ClickListenerAdapter(view, this, checkBox, 4))
    }
}
