/*
 * Inflates a layout, confirms that every expected child view exists, and links four row layouts to
 * their checkboxes. onCreateView looks up each child by a fixed resource ID. At the first missing
 * child it reports that child's resource name through ComposeSessionUtils.fail and returns null,
 * and binding is left unset. Views that are only checked are dropped. The rest go into a
 * ServerListBinding, whose rows get click listeners through setupCheckBox, and the binding's root
 * is returned as the fragment's view.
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

class ServerListFragment : Fragment() {

    /**
     * Nullable and null at first, so any reader must handle the unset case.
     */
    var viewModel: TaskDispatcher? = null

    /**
     * Iteration follows the order in which items were added, and adding a duplicate leaves the set
     * unchanged.
     */
    val selectedItems = LinkedHashSet<Any>()

    /**
     * Set only after every required view is found, so reading it earlier, or after an early null
     * return, throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ServerListBinding


    /**
     * A null return means the fragment shows no view, and the first missing ID skips all lookups
     * after it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // attachToRoot is false, so the parent only supplies layout parameters and the fragment
        // manager attaches the view.
        val view = inflater.inflate(2131558751, container, false)


        // id repeats the literal passed to the next lookup so that the failure message can name
        // it, so when an ID changes, both copies must be changed.
        var id = 2131362201

        var checkbox1 =
            ViewFinder.findChildViewById<CheckBox>(2131362201, view)
                ?: run {
                    // getResourceName throws Resources.NotFoundException if no resource has this
                    // ID.
                    val resourceName = view.resources.getResourceName(id)

                    ComposeSessionUtils.fail("Missing required view with ID: $resourceName")
                    // This returns from onCreateView as a whole, not just from the run block, so
                    // the lookups after it are skipped.
                    return null
                }

        id = 2131362202

        var checkbox2 =
            ViewFinder.findChildViewById<CheckBox>(2131362202, view) ?: run {
                val resourceName = view.resources.getResourceName(id)

                ComposeSessionUtils.fail("Missing required view with ID: $resourceName")
                return null
            }

        id = 2131362203

        var checkbox3 =
            ViewFinder.findChildViewById<CheckBox>(2131362203, view) ?: run {
                val resourceName = view.resources.getResourceName(id)

                ComposeSessionUtils.fail("Missing required view with ID: $resourceName")
                return null
            }

        id = 2131362204

        var checkbox4 =
            ViewFinder.findChildViewById<CheckBox>(2131362204, view) ?: run {
                val resourceName = view.resources.getResourceName(id)

                ComposeSessionUtils.fail("Missing required view with ID: $resourceName")
                return null
            }

        // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
        var constraintLayout = view as ConstraintLayout

        id = 2131362444

        // The four image views, the container 2131362820 and the five text views are only checked
        // for presence, and the references found for them are dropped.
        ViewFinder.findChildViewById<ImageView>(
            2131362444,
            view,
        ) ?: run {
            val resourceName = view.resources.getResourceName(id)

            ComposeSessionUtils.fail(
                "Missing required view with ID: $resourceName",
            )
            return null
        }

        id = 2131362445

        ViewFinder.findChildViewById<ImageView>(
            2131362445,
            view,
        ) ?: run {
            val resourceName = view.resources.getResourceName(id)

            ComposeSessionUtils.fail(
                "Missing required view with ID: $resourceName",
            )
            return null
        }

        id = 2131362446

        ViewFinder.findChildViewById<ImageView>(
            2131362446,
            view,
        ) ?: run {
            val resourceName = view.resources.getResourceName(id)

            ComposeSessionUtils.fail(
                "Missing required view with ID: $resourceName",
            )
            return null
        }

        id = 2131362447

        ViewFinder.findChildViewById<ImageView>(
            2131362447,
            view,
        ) ?: run {
            val resourceName = view.resources.getResourceName(id)

            ComposeSessionUtils.fail(
                "Missing required view with ID: $resourceName",
            )
            return null
        }

        id = 2131362778

        // The four containers found here go into ServerListBinding right after the four
        // checkboxes.
        var linearLayout =
            ViewFinder.findChildViewById<ConstraintLayout>(
                2131362778,
                view,
            ) ?: run {
                val resourceName = view.resources.getResourceName(id)

                ComposeSessionUtils.fail("Missing required view with ID: $resourceName")
                return null
            }

        id = 2131362779

        var linearLayout2 =
            ViewFinder.findChildViewById<ConstraintLayout>(
                2131362779,
                view,
            ) ?: run {
                val resourceName = view.resources.getResourceName(id)

                ComposeSessionUtils.fail(
                    "Missing required view with ID: $resourceName",
                )
                return null
            }

        id = 2131362780

        var linearLayout3 =
            ViewFinder.findChildViewById<ConstraintLayout>(
                2131362780,
                view,
            ) ?: run {
                val resourceName = view.resources.getResourceName(id)

                ComposeSessionUtils.fail("Missing required view with ID: $resourceName")
                return null
            }

        id = 2131362781

        var linearLayout4 =
            ViewFinder.findChildViewById<ConstraintLayout>(
                2131362781,
                view,
            ) ?: run {
                val resourceName = view.resources.getResourceName(id)

                ComposeSessionUtils.fail("Missing required view with ID: $resourceName")
                return null
            }

        // Only the presence of this view matters, but if it is missing the fragment still returns
        // no view.
        id = 2131362820

        ViewFinder.findChildViewById<ConstraintLayout>(2131362820, view)
            ?: run {
                val resourceName = view.resources.getResourceName(id)

                ComposeSessionUtils.fail(
                    "Missing required view with ID: $resourceName",
                )
                return null
            }

        id = 2131363444

        var frameLayout =
            ViewFinder.findChildViewById<FrameLayout>(2131363444, view) ?: run {
                val resourceName = view.resources.getResourceName(id)

                ComposeSessionUtils.fail("Missing required view with ID: $resourceName")
                return null
            }

        id = 2131363609

        ViewFinder.findChildViewById<TextView>(2131363609, view) ?: run {
            val resourceName = view.resources.getResourceName(id)

            ComposeSessionUtils.fail("Missing required view with ID: $resourceName")
            return null
        }

        id = 2131363610

        ViewFinder.findChildViewById<TextView>(2131363610, view) ?: run {
            val resourceName = view.resources.getResourceName(id)

            ComposeSessionUtils.fail("Missing required view with ID: $resourceName")
            return null
        }

        id = 2131363611

        ViewFinder.findChildViewById<TextView>(2131363611, view) ?: run {
            val resourceName = view.resources.getResourceName(id)

            ComposeSessionUtils.fail("Missing required view with ID: $resourceName")
            return null
        }

        id = 2131363612

        ViewFinder.findChildViewById<TextView>(2131363612, view) ?: run {
            val resourceName = view.resources.getResourceName(id)

            ComposeSessionUtils.fail("Missing required view with ID: $resourceName")
            return null
        }

        id = 2131363613

        ViewFinder.findChildViewById<TextView>(2131363613, view) ?: run {
            val resourceName = view.resources.getResourceName(id)

            ComposeSessionUtils.fail("Missing required view with ID: $resourceName")
            return null
        }

        // The arguments run root, four checkboxes, four containers, then the frame layout, and
        // because same-typed views share a type, swapping two of them still compiles but changes
        // which view the binding exposes.
        this.binding =
            ServerListBinding(
                constraintLayout,
                checkbox1,
                checkbox2,
                checkbox3,
                checkbox4,
                linearLayout,
                linearLayout2,
                linearLayout3,
                linearLayout4,
                frameLayout,
            )

        // Each layout is paired with the checkbox that has the same suffix.
        setupCheckBox(binding.layoutAll, binding.checkboxAll)

        setupCheckBox(binding.layoutPremium, binding.checkboxPremium)

        setupCheckBox(
            binding.layoutBudget,
            binding.checkboxBudget,
        )

        setupCheckBox(binding.layoutGames, binding.checkboxGames)

        val btn = binding.layoutGames

        // Sets, by a fixed ID, which view gets focus when focus moves down from the games row.
        btn.nextFocusDownId = 2131362110

        return binding.root
    }

    /**
     * Makes the checkbox non-focusable so that focus lands on the row layout, and gives the row a
     * ClickDispatcher2 listener that holds the row, this fragment and the checkbox.
     */
    fun setupCheckBox(layout: View, checkBox: CheckBox) {
        checkBox.isFocusable = false

        layout.setOnClickListener(ClickDispatcher2(layout, this, checkBox, 6))
    }
}
