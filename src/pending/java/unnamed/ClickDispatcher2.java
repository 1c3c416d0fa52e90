/*
 * One click listener shared by several screens. The kind byte picks a branch, and the three object
 * fields are cast to whatever that branch needs, so callers must pass them in the matching order
 * and types. The branches handle an offer picked from a list, a reason chosen in a dialog, a
 * confirmation dialog, starting a pending connection after a dialog closes, and toggling a tagged
 * item in three list fragments. Each branch works only on the objects it was built with and on
 * what those objects reach.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lordavex.fast.simplevpnpro.MainActivity;
import com.lordavex.fast.simplevpnpro.ui.home.HomeFragment;

import java.util.List;

public final class ClickDispatcher2 implements View.OnClickListener {
    /**
     * Selects the onClick branch: 0 is an offer click, 1 a reason, 2 the confirm dialog, 3 the
     * connect step, and 4 and 5 toggles. Any other value runs the ServerListFragment toggle.
     */
    public final byte kind;
    /**
     * Their meaning depends on kind. For example, kind 0 expects adapter, offer and view holder,
     * while the toggle kinds expect item view, fragment and check box.
     */
    public final Object first, second, third;

    public ClickDispatcher2(Object f1, Object f2, Object f3, byte kind) {
        this.kind = kind;
        this.first = f1;
        this.second = f2;
        this.third = f3;
    }

    @Override
    public final void onClick(View view) {
        Object value;
        switch (kind) {
            case 0: {
                final OfferAdapter offerAdapter = (OfferAdapter) first;
                final Offer offer = (Offer) second;

                OfferViewHolder holder = ((OfferViewHolder) third);
                Offer prevOffer = offerAdapter.selectedOption;
                offerAdapter.selectedOption = offer;
                // The timed preference survives only when it was already set and the newly picked
                // offer is timed, so picking an untimed offer clears it.
                offerAdapter.preferTimed = (offerAdapter.preferTimed && offer.isTimed());
                // When there was an earlier selection, its row must be redrawn too, so the first
                // group whose offer list contains the old offer is found and refreshed.
                if (prevOffer != null) {
                    List currentList = offerAdapter.items;
                    Object match = null;
                    for (Object obj : currentList) {
                        if (((List) ((Pair2) obj).second).contains(prevOffer)) {
                            match = obj;
                            break;
                        }
                    }

                    offerAdapter.notifyItemChanged(currentList.indexOf(match));
                }
                // The clicked row is refreshed after the old one so both show the new
                // selectedOption, and only then is the offer reported to the listener.
                offerAdapter.notifyItemChanged(holder.getBindingAdapterPosition());
                offerAdapter.listener.invoke(offer);
                break;
            }
            case 1: {
                value = (RadioGroup) first;
                final ReasonDialogFragment dialog = (ReasonDialogFragment) second;
                final EditText reason = (EditText) third;
                // The checked id is -1 when no button is checked; findViewById then returns null
                // and the choose-a-reason toast is shown instead of calling back.
                int selectedId = ((RadioGroup) value).getCheckedRadioButtonId();

                FragmentConnectInfoBinding binding = dialog.getBinding();
                ReasonCallback callback = dialog.reasonCallback;
                ScrollView rootView = (ScrollView) binding.root;

                RadioButton selected = rootView.findViewById(selectedId);
                if (selected != null) {
                    // Only the option labelled Другое (Other) needs free text; any other label is
                    // passed to the callback exactly as shown.
                    boolean isOtherSelected = ObjectUtils.areEqual(selected.getText(), "Другое");
                    if (isOtherSelected) {
                        // The trimmed text must not be empty. Typing only spaces shows the
                        // describe-the-reason toast, while typing " slow " sends "Другое: slow"
                        // and then calls y(false, false).
                        String customReason = StringUtils2.trim(reason.getText().toString()).toString();
                        if (customReason.length() > 0) {
                            callback.invoke("Другое" + ": " + customReason);
                            dialog.y(false, false);
                        } else {
                            Toast.makeText(
                                    dialog.requireContext(),
                                    "Пожалуйста, опишите причину", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        callback.invoke(selected.getText().toString());
                        dialog.y(false, false);
                    }
                } else {
                    Toast.makeText(
                            dialog.requireContext(),
                            "Выберите причину", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 2: {
                // The runner is built from the three fields with kind 15 before the dialog exists
                // and is given only to the positive button listener.
                final MultiTaskRunner callback1 = new MultiTaskRunner((StateBinder) first, (FragmentActivity) second, (AuthCallback) third, (byte) 15);
                try {
                    RsaSsaPkcs1Verifier alert = new RsaSsaPkcs1Verifier((FragmentActivity) this.second);
                    DialogParams params = (DialogParams) alert.params;
                    // The title, message and button labels come from string resource ids. The
                    // negative listener is created with kind 2 and holds no reference to the
                    // runner.
                    alert.setTitle(2132018622);
                    params.message = params.context.getText(2132018621);
                    DialogClickListener negativeListener = new DialogClickListener((byte) 2);
                    params.negativeButtonText = params.context.getText(2132017390);
                    params.negativeButtonListener = negativeListener;
                    PositiveListener positiveListener = new PositiveListener(callback1, (byte) 2);
                    params.positiveButtonText = params.context.getText(2132018342);
                    params.positiveButtonListener = positiveListener;
                    DialogUtils.show(alert.create());
                } catch (IllegalStateException e) {
                    FirebaseCrashlytics.getInstance().log("event_code_25045");
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }
                break;
            }
            case 3: {
                Dialog alertDialog = (AlertDialog) this.first;
                value = this.second;
                final HomeFragment homeFragment = (HomeFragment) value;
                value = this.third;
                final MainActivity activity = (MainActivity) value;

                // The dialog is dismissed first, so it closes even when no request is pending.
                alertDialog.dismiss();
                final HomeViewModel viewModel = homeFragment.getViewModel();
                // The flow's current value pairs a request type with a server config. Null means
                // nothing is pending, and the click only closes the dialog.
                Pair2 pair = (Pair2) viewModel.connectionRequest.flow.getValue();
                if (pair != null) {
                    final RequestType requestType = (RequestType) pair.first;
                    final ConfigItem serverItem = (ConfigItem) pair.second;
                    ViewModelScope scope = LifecycleScopeHolder.scopeOf(viewModel);
                    CoroutineContextKey context = MainDispatcherHolder.dispatcher;
                    // The connect coroutine receives the view model, request and activity, and is
                    // launched in the scope obtained for the view model with the shared exception
                    // handler.
                    CoroutineUtils2.launch(scope, ExceptionHandler.handler, null, new ConnectCoroutine(viewModel, requestType, serverItem, activity, null, (byte) 9), 2);
                }
                break;
            }
            case 4: {
                final View view2 = (View) this.first;
                final OptionsFragment fragment = (OptionsFragment) this.second;
                final CompoundButton checkBox = (CheckBox) this.third;
                // The toggle flips the view's selected state and uses its tag string as the item
                // key. The tag must be non-null, or toString throws.
                boolean isSelected = !view2.isSelected();
                view2.setSelected(isSelected);
                String tag = view2.getTag().toString();
                // Membership follows the view's new state: selecting adds the tag and deselecting
                // removes it.
                if (!view2.isSelected()) {
                    fragment.selectedItems.remove(tag);
                } else {
                    fragment.selectedItems.add(tag);
                }
                // The check box mirrors the view. The listener, when set, receives a list built
                // from the whole current selection rather than just the changed item.
                checkBox.setChecked(view2.isSelected());
                TaskDispatcher callback2 = fragment.onSelectionChanged;
                if (callback2 != null) {
                    callback2.invoke(CollectionUtils.toList(fragment.selectedItems));
                }
                break;
            }
            case 5: {
                // Same toggle as kind 4, applied to a SecondaryListFragment.
                final View view3 = (View) this.first;
                final SecondaryListFragment fragment2 = (SecondaryListFragment) this.second;
                final CompoundButton checkBox2 = (CheckBox) this.third;
                boolean isSelected2 = !view3.isSelected();
                view3.setSelected(isSelected2);
                String tag2 = view3.getTag().toString();
                if (!view3.isSelected()) {
                    fragment2.selectedItems.remove(tag2);
                } else {
                    fragment2.selectedItems.add(tag2);
                }
                checkBox2.setChecked(view3.isSelected());
                TaskDispatcher callback2 = fragment2.onSelectionChanged;
                if (callback2 != null) {
                    callback2.invoke(CollectionUtils.toList(fragment2.selectedItems));
                }
                break;
            }
            default: {
                // Same toggle for a ServerListFragment, reached for every kind that has no case of
                // its own.
                final View view1 = (View) this.first;
                final ServerListFragment fragment1 = (ServerListFragment) this.second;
                final CompoundButton checkBox1 = (CheckBox) this.third;
                boolean isSelected1 = !view1.isSelected();
                view1.setSelected(isSelected1);
                String tag1 = view1.getTag().toString();
                if (!view1.isSelected()) {
                    fragment1.selectedItems.remove(tag1);
                } else {
                    fragment1.selectedItems.add(tag1);
                }
                checkBox1.setChecked(view1.isSelected());
                TaskDispatcher callback1 = fragment1.onSelectionChanged;
                if (callback1 != null) {
                    callback1.invoke(CollectionUtils.toList(fragment1.selectedItems));
                }
                break;
            }
        }
    }
}
