/*
 * Click listener for the debug screen whose kind byte picks the action. Kind 0 launches a
 * coroutine on the view lifecycle scope using the fragment's network dispatcher; any other kind
 * calls startLoading on the fragment.
 */
package unnamed;

import android.view.View;

import com.lordavex.fast.simplevpnpro.ui.debug.DebugFragment;

public final class DebugClickListener implements View.OnClickListener {
    public final byte kind;
    public final DebugFragment fragment;

    public DebugClickListener(DebugFragment fragment, byte b) {
        this.kind = b;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        byte kind = this.kind;
        DebugFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                LifecycleHost viewLifecycleOwner = fragment.getViewLifecycleOwner();
                // Fails fast with a NullPointerException if the view lifecycle owner is null.
                viewLifecycleOwner.getClass();
                ViewLifecycleScope lifecycleScope = LifecycleScopes.getLifecycleScope(viewLifecycleOwner);
                TaskDispatcher dispatcher = fragment.networkDispatcher;
                // networkDispatcher must be set before the click; otherwise an
                // uninitialized-property error is raised, and throw null raises a
                // NullPointerException if that call returns.
                if (dispatcher == null) {
                    Checks.throwUninitialized("networkDispatcher");
                    throw null;
                }
                // The coroutine belongs to the view lifecycle scope, so it is tied to the
                // fragment's view rather than the fragment.
                Coroutines.launch(lifecycleScope, dispatcher, null, new SuspendLambdaTask(fragment, null, (byte) 20), 2);
                return;
            default:
                fragment.startLoading();
                return;
        }
    }
}
