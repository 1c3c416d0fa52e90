/*
 * Runs one of three actions on a rationale dialog fragment, chosen by the kind byte. Kind 0
 * returns a key string derived from the fragment's arguments. Kind 1 sets a false result, and any
 * other kind sets a true result; both then call y(false, false) and return uva.a.
 */
package unnamed;

import android.os.BaseBundle;

public final class PermissionRationaleAction implements d14 {
    public final byte kind;
    public final RationalizeDialogFragment fragment;

    public PermissionRationaleAction(RationalizeDialogFragment rationalizeDialogFragment, byte kind) {
        this.kind = kind;
        this.fragment = rationalizeDialogFragment;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        uva unit = uva.a;
        RationalizeDialogFragment rationalizeDialogFragment = this.fragment;
        switch (kind) {
            case 0:
                BaseBundle arguments = rationalizeDialogFragment.getArguments();
                // Missing arguments, or an open_system_sett_key flag that is absent or false, give
                // JUST_REQUIRE_PERMISSION_KEY. Only a stored true gives OPEN_SYSTEM_SETTINGS_KEY.
                return (arguments == null || arguments.getBoolean("open_system_sett_key") != true) ? "JUST_REQUIRE_PERMISSION_KEY" : "OPEN_SYSTEM_SETTINGS_KEY";
            case 1:
                rationalizeDialogFragment.setResult(false);
                rationalizeDialogFragment.y(false, false);
                return unit;
            default:
                rationalizeDialogFragment.setResult(true);
                rationalizeDialogFragment.y(false, false);
                return unit;
        }
    }
}
