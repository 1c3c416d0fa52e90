/*
 * Routes clicks for many screens through one listener class. The constructor pairs a target object
 * with a kind number, and onClick casts the target to the type that kind expects and runs that
 * screen's action. Component and ad views forward the target and the clicked view to a static
 * handler on their own class. Fragment and activity cases read bound views, check input and start
 * asynchronous work through a lifecycle owner or a view model. Instances share no state, and a
 * kind that does not match its target fails only when clicked, with a ClassCastException.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.viewpager2.widget.ViewPager2;

import com.mbridge.msdk.config.component.style.StyleCpt;
import com.mbridge.msdk.config.dynamic.baseview.ComponentButton;
import com.mbridge.msdk.config.dynamic.baseview.ComponentFrameLayout;
import com.mbridge.msdk.config.dynamic.baseview.ComponentGridView;
import com.mbridge.msdk.config.dynamic.baseview.ComponentHorizontalScrollView;
import com.mbridge.msdk.config.dynamic.baseview.ComponentImageView;
import com.mbridge.msdk.config.dynamic.baseview.ComponentInduceClickView;
import com.mbridge.msdk.config.dynamic.baseview.ComponentLinearLayout;
import com.mbridge.msdk.config.dynamic.baseview.ComponentListView;
import com.mbridge.msdk.config.dynamic.baseview.ComponentRelativeLayout;
import com.mbridge.msdk.config.dynamic.baseview.ComponentScrollView;
import com.mbridge.msdk.config.dynamic.baseview.ComponentTextView;
import com.mbridge.msdk.config.dynamic.baseview.cusview.MoreOfferContainerView;
import com.mbridge.msdk.config.dynamic.baseview.cusview.SoundImageView;
import com.mbridge.msdk.config.dynamic.baseview.webview.ComponentWebView;
import com.lordavex.fast.simplevpnpro.ui.connectinfo.ConnectInfoFragment;
import com.lordavex.fast.simplevpnpro.ui.locations.LocationFragment;
import com.lordavex.fast.simplevpnpro.ui.login.RegistrationFragment;
import com.lordavex.fast.simplevpnpro.ui.paywalls.quickoffer.PaywallQuickOfferAllPlansDialog;
import com.lordavex.fast.simplevpnpro.ui.popups.StartPopupDialog;
import com.lordavex.fast.simplevpnpro.ui.privacy.PrivacyActivity;
import com.lordavex.fast.simplevpnpro.ui.privacy.PrivacyFragment;
import com.lordavex.fast.simplevpnpro.ui.support.SupportReportFragment;
import com.lordavex.fast.simplevpnpro.ui.survey.SurveyFragment;
import com.vungle.ads.NativeAd;
import com.yandex.mobile.ads.features.debugpanel.ui.IntegrationInspectorActivity;

import java.util.ArrayList;

// Shared click listener; kind selects which handler runs for target.
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the case in onClick. Values 0 to 28 have their own case; any other value, including
     * a negative byte, falls to the default case.
     */
    public final byte kind;
    /**
     * Its runtime type must match what the chosen kind casts it to: a component view, fragment,
     * activity, adapter, dialog or plain String.
     */
    public final Object target;

    public ClickDispatcher(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            // Case 0 ignores the clicked view and calls y on the target with two false arguments.
            case 0:
                ((y61) this.target).y(false, false);
                return;
            // Cases 1 to 12 pass the target and the clicked view to a static handler on the
            // target's own component class.
            case 1:
                ComponentButton.b((ComponentButton) this.target, view);
                return;
            case 2:
                ComponentFrameLayout.b((ComponentFrameLayout) this.target, view);
                return;
            case 3:
                ComponentGridView.b((ComponentGridView) this.target, view);
                return;
            case 4:
                ComponentHorizontalScrollView.c((ComponentHorizontalScrollView) this.target, view);
                return;
            case 5:
                ComponentImageView.c((ComponentImageView) this.target, view);
                return;
            case 6:
                ComponentInduceClickView.b((ComponentInduceClickView) this.target, view);
                return;
            case 7:
                ComponentLinearLayout.e((ComponentLinearLayout) this.target, view);
                return;
            case 8:
                ComponentListView.b((ComponentListView) this.target, view);
                return;
            case 9:
                ComponentRelativeLayout.n((ComponentRelativeLayout) this.target, view);
                return;
            case 10:
                ComponentScrollView.b((ComponentScrollView) this.target, view);
                return;
            case 11:
                ComponentTextView.d((ComponentTextView) this.target, view);
                return;
            case 12:
                ComponentWebView.c((ComponentWebView) this.target, view);
                return;
            case 13: {
                ConnectInfoFragment connectInfoFragment = (ConnectInfoFragment) this.target;
                // Any Throwable from reading the view lifecycle owner or starting the collector is
                // caught here, so the click never crashes the app.
                try {
                    no5 owner = connectInfoFragment.getViewLifecycleOwner();
                    // getClass serves only as a null check: a null owner throws
                    // NullPointerException, which the catch below then logs.
                    owner.getClass();
                    ConnectInfoCollector collector = new ConnectInfoCollector(connectInfoFragment, null);
                    // The collector is started with what kpg.p returns for the view lifecycle
                    // owner, not for the fragment itself.
                    sp6.M(kpg.p(owner), null, null, collector, 3);
                    return;
                } catch (Throwable th) {
                    String str = connectInfoFragment.tag;
                    String message = th.getMessage();
                    // A null exception message is replaced by an empty string, so Log.e is always
                    // given a non-null message.
                    Log.e(str, message == null ? "" : message);
                    th.printStackTrace();
                    return;
                }
            }
            case 14:
                IntegrationInspectorActivity.j((IntegrationInspectorActivity) this.target, view);
                return;
            case 15: {
                // The target here is the list adapter, and the fragment is read from it. The row's
                // tag must be an Integer position: a missing tag throws NullPointerException and a
                // tag of another type throws ClassCastException, both outside the try.
                LocationFragment locationFragment = ((LocationAdapter) this.target).fragment;
                Object tag = view.getTag();
                tag.getClass();
                int intValue = ((Integer) tag).intValue();
                try {
                    // The task is queued only while shouldReload is true; otherwise the click does
                    // nothing. Any Throwable from building or queuing the task is silently
                    // swallowed.
                    if (locationFragment.shouldReload) {
                        LocationClickTask task = new LocationClickTask(locationFragment, intValue, locationFragment, null);
                        kpg.p(locationFragment).a(task);
                    }
                } catch (Throwable th) {
                }
                return;
            }
            case 16:
                MoreOfferContainerView.e((MoreOfferContainerView) this.target, view);
                return;
            case 17:
                q2d.U((PaywallQuickOfferAllPlansDialog) this.target).n();
                return;
            case 18: {
                PrivacyActivity privacyActivity = (PrivacyActivity) this.target;
                int width = PrivacyActivity.INITIAL_VALUE;
                // The activity itself, not a view lifecycle owner, is passed to kpg.p, and the
                // state machine is created with kind 15.
                SuspendStateMachine block = new SuspendStateMachine(privacyActivity, null, (byte) 15);
                sp6.M(kpg.p(privacyActivity), null, null, block, 3);
                return;
            }
            case 19: {
                PrivacyFragment privacyFragment = (PrivacyFragment) this.target;
                TaggedHolder binding = privacyFragment.binding;
                // When binding is null, z15.X is called with the field name and then throw null
                // raises a NullPointerException, so nothing after this runs. The later binding
                // checks follow the same pattern.
                if (binding == null) {
                    z15.X("binding");
                    throw null;
                }
                Button button = (Button) binding.primary;
                // The button is disabled before the job starts, so repeated taps cannot launch a
                // second job. Nothing in this method enables it again.
                button.setEnabled(false);
                no5 owner = privacyFragment.getViewLifecycleOwner();
                owner.getClass();
                SuspendStateMachine block = new SuspendStateMachine(privacyFragment, null, (byte) 16);
                sp6.M(kpg.p(owner), null, null, block, 3);
                return;
            }
            case 20: {
                RegistrationFragment registrationFragment = (RegistrationFragment) this.target;
                RegistrationBinding binding = registrationFragment.binding;
                String value;
                if (binding != null) {
                    // The third field holds the value and the fourth holds its repeat. Both are
                    // read from the binding as it is at the moment of the click.
                    EditText valueField = (EditText) binding.third;
                    value = valueField.getText().toString();
                } else {
                    z15.X("binding");
                    throw null;
                }
                RegistrationBinding repeatBinding = registrationFragment.binding;
                EditText repeatField;
                if (repeatBinding != null) {
                    repeatField = (EditText) repeatBinding.fourth;
                } else {
                    z15.X("binding");
                    throw null;
                }
                String repeatedValue = repeatField.getText().toString();
                // When z15.j returns false for the two strings, the error text is set on the
                // repeat field and no work is started.
                if (!z15.j(value, repeatedValue)) {
                    RegistrationBinding errorBinding = registrationFragment.binding;
                    if (errorBinding != null) {
                        EditText errorField = (EditText) errorBinding.fourth;
                        errorField.setError(registrationFragment.getString(2132018371));
                        return;
                    }
                    z15.X("binding");
                    throw null;
                }
                no5 owner = registrationFragment.getViewLifecycleOwner();
                owner.getClass();
                SuspendStateMachine block = new SuspendStateMachine(registrationFragment, null, (byte) 18);
                // Unlike the fragment cases that go through sp6.M, this case passes the block to a
                // on the result of kpg.p.
                kpg.p(owner).a(block);
                return;
            }
            case 21:
                SoundImageView.d((SoundImageView) this.target, view);
                return;
            case 22:
                ((StartPopupDialog) this.target).x();
                return;
            case 23:
                StyleCpt.s((StyleCpt) this.target, view);
                return;
            case 24: {
                SupportReportFragment supportReportFragment = (SupportReportFragment) this.target;
                // The view model is read from the fragment's lazy holder on every click.
                SupportReportViewModel viewModel = (SupportReportViewModel) supportReportFragment.viewModel.getValue();
                no5 owner = supportReportFragment.getViewLifecycleOwner();
                owner.getClass();
                IncludedLayoutBinding binding = supportReportFragment.binding;
                if (binding == null) {
                    z15.X("binding");
                    throw null;
                }
                ComponentDefinition form = (ComponentDefinition) binding.form;
                String description = ((EditText) form.descriptionInput).getText().toString();
                IncludedLayoutBinding contactBinding = supportReportFragment.binding;
                if (contactBinding == null) {
                    z15.X("binding");
                    throw null;
                }
                ComponentDefinition contactForm = (ComponentDefinition) contactBinding.form;
                String contact = ((EditText) contactForm.contactInput).getText().toString();
                // These getClass calls are null checks on the two strings taken from the form
                // fields.
                description.getClass();
                contact.getClass();
                // A description shorter than four characters, for example "abc" with length 3,
                // only posts an error to the view model and sends nothing. The contact is not
                // checked, so an empty contact is accepted.
                if (description.length() < 4) {
                    viewModel.errorMessage.k("Please describe the problem");
                    return;
                }
                SupportReportRequest request = new SupportReportRequest(contact, description);
                ks5<Resource<Object>> result = viewModel.repository.submitReport(request);
                TaskDispatcher callback = new TaskDispatcher(viewModel, (byte) 10);
                ObserverAdapter observer = new ObserverAdapter(callback, (byte) 5);
                // The report result is observed for the lifetime of the view lifecycle owner. Its
                // values go to TaskDispatcher kind 10 on the view model through ObserverAdapter
                // kind 5.
                result.e(owner, observer);
                return;
            }
            case 25: {
                SurveyFragment surveyFragment = (SurveyFragment) this.target;
                ViewPager2 pager = surveyFragment.viewPager;
                // lastIndex stays 0 when there is no adapter and becomes -1 after the decrement.
                // The current item is never negative, so it never matches, and the click only
                // advances the page.
                int lastIndex = 0;
                if (pager != null) {
                    int currentItem = pager.getCurrentItem();
                    ViewPager2 adapterPager = surveyFragment.viewPager;
                    if (adapterPager != null) {
                        androidx.recyclerview.widget.k adapter = adapterPager.getAdapter();
                        if (adapter != null) {
                            lastIndex = adapter.getItemCount();
                        }
                        --lastIndex;
                        // With 5 pages, lastIndex is 4: a click on page 4 completes the survey,
                        // while a click on page 2 moves the pager to page 3.
                        if (currentItem == lastIndex) {
                            // The answer values are copied into a list and then copied again into
                            // an ArrayList, which can be stored as a Serializable under "points"
                            // in the "survey_complete" event.
                            ArrayList answers = pi1.s0((Iterable) surveyFragment.selectedAnswers.values());
                            LogService logService = surveyFragment.logService;
                            if (logService == null) {
                                z15.X("logService");
                                throw null;
                            }
                            Bundle bundle = new Bundle();
                            ArrayList points = new ArrayList(answers);
                            bundle.putSerializable("points", points);
                            logService.logEvent(bundle, "survey_complete");
                            PaywallViewModel2 viewModel = (PaywallViewModel2) surveyFragment.viewModel.getValue();
                            PaywallStartCoroutine block = new PaywallStartCoroutine(viewModel, surveyFragment, null);
                            // The paywall coroutine is started with what xx0.v returns for the
                            // view model, not for the fragment's lifecycle owner.
                            sp6.M(xx0.v(viewModel), null, null, block, 3);
                        } else {
                            ViewPager2 nextPager = surveyFragment.viewPager;
                            if (nextPager != null) {
                                int nextItem = nextPager.getCurrentItem() + 1;
                                nextPager.setCurrentItem(nextItem);
                            } else {
                                z15.X("viewPager");
                                throw null;
                            }
                        }
                        return;
                    }
                }
                // Reached when either read of viewPager finds it null.
                z15.X("viewPager");
                throw null;
            }
            case 26:
                com.talmevex.adsdk.ad.nativead.b.y((com.talmevex.adsdk.ad.nativead.b) this.target, view);
                return;
            case 27: {
                // For this kind the target is a plain String, which is passed on unchanged.
                String value = (String) this.target;
                com.velvovik.internal.services.k.f_3.d(value);
                return;
            }
            case 28:
                NativeAd.a((NativeAd) this.target, view);
                return;
            default:
                // The default case takes every kind not listed above, so its cast fails for any
                // target of another type.
                yads.do2.a((yads.do2) this.target, view);
                return;
        }
    }
}
