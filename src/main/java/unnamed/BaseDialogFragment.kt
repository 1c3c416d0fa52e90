package unnamed

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lordavex.fast.simplevpnpro.R

/**
 * Base of the bottom-sheet dialogs (rate us, start pop-up): a sheet with the app's dialog style.
 */
open class BaseDialogFragment : BottomSheetDialogFragment() {

    fun applyStyle() {
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogStyle)
    }
}
