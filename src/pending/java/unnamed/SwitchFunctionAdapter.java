/*
 * Implements a single callable whose behavior is fixed at construction by `kind`: each call to
 * invoke casts its argument and the inherited `receiver` to the types that case expects, then runs
 * one piece of work. The cases cover node foreground and background handling, sorted inserts,
 * routing of home-screen events, table-change fan-out, toolbar and drawer layout, storing a value
 * at most once, building an HTTP client with timeouts, forwarding payment selections, and turning
 * key events into text or editing commands. Most cases return the shared `uva.a` value. Some
 * return whatever the receiver's method returns, and the key case returns whether the event was
 * consumed.
 */
package unnamed;

import android.os.Bundle;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;

import com.lordavex.fast.simplevpnpro.MainActivity;
import com.lordavex.fast.simplevpnpro.R;
import com.lordavex.fast.simplevpnpro.ui.home.HomeFragment;
import com.lordavex.fast.simplevpnpro.ui.popapbar.PopapBarFragment;

import java.net.URL;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.ReentrantLock;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.internal.Util;

/**
 * The first six constructor arguments go to q24, and invoke reads the target object from the
 * inherited `receiver`. Kinds 0 to 21 have their own case, and every other kind value falls
 * through to the key-event handling in the default branch.
 */
public final class SwitchFunctionAdapter extends q24 implements f14 {
    /**
     * Selects the branch that invoke runs. It is set once in the constructor, so one instance
     * always performs the same action.
     */
    public final byte kind;

    /**
     * `kind` must match the runtime types of both the receiver and the argument later passed to
     * invoke, or the casts in invoke throw ClassCastException.
     */
    public SwitchFunctionAdapter(int receiverCount, Object owner, Class declaringClass, String name, String signature, int flags, byte kind) {
        super(receiverCount, owner, declaringClass, name, signature, flags);
        this.kind = kind;
    }

    /**
     * The meaning and type of the single argument depend on `kind`. A Boolean, String, event, set
     * or key wrapper are all possible, and a null argument fails in the cases that unbox it or
     * call getClass on it.
     */
    @Override
    public final Object invoke(Object result) {
        // This is the value returned by cases that produce nothing of their own. Case 6 sets it to
        // null for an event it does not recognise.
        uva create = uva.a;
        switch (this.kind) {
            case 0: {
                // Unboxing means a null argument throws NullPointerException before any work is
                // done.
                boolean isForeground = (Boolean) result;
                k0 node = (k0) this.receiver;
                nq6 interactions = node.F;
                // When true, the node only runs Z0. When false, it launches cleanup for the
                // tracked interactions, then empties its state.
                if (isForeground) {
                    node.Z0();
                } else {
                    // Coroutines are launched only when `node.s` is non-null, but the set is
                    // cleared, `H` is dropped and a1 runs in either case.
                    if (node.s != null) {
                        // Walks every occupied slot of the set's metadata groups.
                        Object[] elements = interactions.c;
                        // Each long packs eight one-byte slot markers. A byte below 128 (top bit
                        // clear) marks an occupied slot whose element sits at index group*8 + slot
                        // in `elements`.
                        long[] metadata = interactions.a;
                        // If the metadata array has fewer than two longs, lastGroup is negative
                        // and the scan is skipped entirely.
                        int lastGroup = metadata.length - 2;
                        if (lastGroup >= 0) {
                            int group = 0;
                            while (true) {
                                long slots = metadata[group];
                                // The right-hand side is the same mask written in decimal. The
                                // whole group is skipped only when every one of its eight bytes
                                // has its top bit set and its lowest bit clear, so no byte in it
                                // could pass the occupied test below.
                                if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                                    // This evaluates to 8 for every group before lastGroup and to
                                    // 7 at lastGroup. For example, with group 0 and lastGroup 2
                                    // the difference is -2, its complement is 1, and 1>>>31 is 0,
                                    // giving 8. At group 2 the complement of 0 is -1, and -1>>>31
                                    // is 1, giving 7.
                                    int slotCount = 8 - (~(group - lastGroup) >>> 31);
                                    for (int slot = 0; slot < slotCount; slot++) {
                                        if ((slots & 0xffL) < 128L) {
                                            fy7 interaction = (fy7) elements[(group << 3) + slot];
                                            // Each occupied interaction gets its own launched task
                                            // in the node's scope, built with tag 0.
                                            sp6.M(node.D0(), null, null, new i0(node, interaction, null, (byte) 0), 3);
                                        }
                                        // Moves the next slot's byte into the low eight bits for
                                        // the test above.
                                        slots >>= 8;
                                    }
                                    // Only the final group yields 7 slots, so this ends the scan
                                    // after the last group has been read.
                                    if (slotCount != 8) {
                                        break;
                                    }
                                }
                                // Also ends the scan when the final group was skipped by the
                                // all-empty test and the inner loop never ran.
                                if (group == lastGroup) {
                                    break;
                                }
                                group++;
                            }
                        }
                        // The separately held interaction `H` is handled outside the set and gets
                        // its own task, built with tag 1.
                        fy7 current = node.H;
                        if (current != null) {
                            sp6.M(node.D0(), null, null, new i0(node, current, null, (byte) 1), 3);
                        }
                    }
                    // Clearing happens after the launches, because the tasks were built from the
                    // elements read above. Clearing first would leave nothing to iterate.
                    interactions.a();
                    node.H = null;
                    node.a1();
                }
                return create;
            }
            case 1:
                // Cases 1 and 2 are identical. Both insert a String and return insertSorted's
                // result as the call's result.
                return ((SortedObjectList) this.receiver).insertSorted((String) result);
            case 2:
                return ((SortedObjectList) this.receiver).insertSorted((String) result);
            case 3:
                // The same insert applied to a URL key.
                return ((SortedObjectList) this.receiver).insertSorted((URL) result);
            case 4:
                // Returns process's result directly instead of the shared value.
                return ((ResumableProcessor) this.receiver).process((y22) result);
            // Forwards the filter event; the method's own return value is discarded.
            case 5:
                ((FilterViewModel) this.receiver).onEvent((FilterEvent) result);
                return create;
            case 6: {
                // `event.getClass()` makes a null event throw NullPointerException before any
                // branch runs. The branches are tested in order, and the first match wins.
                HomeEvent event = (HomeEvent) result;
                event.getClass();
                HomeFragment homeFragment = (HomeFragment) this.receiver;
                homeFragment.getClass();
                // A toggle while the UI state reports connected rebinds the fragment. Otherwise
                // polling is launched on the view lifecycle scope with the IO dispatcher.
                if (event.equals(ToggleVpn.INSTANCE)) {
                    if (((HomeUiState) homeFragment.getViewModel().uiState.c.getValue()).connected) {
                        homeFragment.getViewModel().bindFragment(homeFragment);
                    } else {
                        no5 viewLifecycleOwner = homeFragment.getViewLifecycleOwner();
                        viewLifecycleOwner.getClass();
                        co5 lifecycleScope = kpg.p(viewLifecycleOwner);
                        p42 ioDispatcher = homeFragment.ioDispatcher;
                        // If z15.X returns, `throw null` raises NullPointerException, so the
                        // launch never runs without a dispatcher. The same guard pattern protects
                        // adsService, vpnService, navOptions, navController and binding below.
                        if (ioDispatcher == null) {
                            z15.X("ioDispatcher");
                            throw null;
                        }
                        sp6.M(lifecycleScope, ioDispatcher, null, new PremiumPollingCoroutine(homeFragment, viewLifecycleOwner, null, (byte) 1), 2);
                    }
                } else if (event.equals(OpenSettings.INSTANCE)) {
                    // Unlike the toggle branch, this launches in the fragment's own scope rather
                    // than its view lifecycle scope, so it does not depend on a view existing.
                    sp6.M(kpg.p(homeFragment), null, null, new HomeVpnLambda(homeFragment, null, (byte) 0), 3);
                } else if (event.equals(OpenMenu.INSTANCE)) {
                    bv6 findNavController = q2d.U(homeFragment);
                    ku6 currentDestination = findNavController.g();
                    // The menu event navigates only when the current destination is the profile
                    // screen. From anywhere else, or with no destination, it does nothing.
                    if (currentDestination != null && currentDestination.j == R.id.navigation_profile) {
                        findNavController.l(R.id.action_now_to_home, null, null);
                    }
                } else if (event instanceof ConnectServer) {
                    VpnServer server = ((ConnectServer) event).server;
                    z42 value = (z42) homeFragment.lazyLauncher.getValue();
                    // The activity is passed through as-is, so the purchase flow can receive null
                    // if the fragment is detached.
                    FragmentActivity activity = homeFragment.getActivity();
                    AdShowController adsService = homeFragment.adsService;
                    if (adsService == null) {
                        z15.X("adsService");
                        throw null;
                    }
                    ConnectResult vpnService = homeFragment.vpnService;
                    if (vpnService == null) {
                        z15.X("vpnService");
                        throw null;
                    }
                    value.getClass();
                    // Runs in the scope taken from lazyLauncher, with the final argument set to
                    // false.
                    sp6.M(value, null, null, new ActivityPurchaseFlow(adsService, null, server, vpnService, activity, false), 3);
                } else if (event instanceof VpnStatusChanged) {
                    VpnStatusKind status = ((VpnStatusChanged) event).status;
                    // Navigation happens only while the fragment is RESUMED. Status changes
                    // arriving in any other state are dropped and do not navigate later.
                    if (homeFragment.getLifecycle().getCurrentState() == wn5.RESUMED) {
                        Bundle bundle2 = new Bundle();
                        // Passes the enum ordinal, so reordering the status constants changes the
                        // number the destination receives. The key string must match exactly what
                        // the destination reads.
                        bundle2.putInt("recomended_type", status.ordinal());
                        bv6 findNavController2 = q2d.U(homeFragment);
                        fv6 navOptions = homeFragment.navOptions;
                        if (navOptions == null) {
                            z15.X("navOptions");
                            throw null;
                        }
                        findNavController2.l(R.id.serverConnectionFragment, bundle2, navOptions);
                    }
                } else if (event.equals(RetryConnect.INSTANCE)) {
                    // Fragment.getViewLifecycleOwner throws IllegalStateException when the
                    // fragment has no view. The catch turns that, and any launch failure, into a
                    // silent no-op.
                    try {
                        no5 viewLifecycleOwner3 = homeFragment.getViewLifecycleOwner();
                        viewLifecycleOwner3.getClass();
                        // Retry and reload share ReloadLambda and differ only in the tag: 1 here,
                        // 0 for reload.
                        sp6.M(kpg.p(viewLifecycleOwner3), null, null, new ReloadLambda(homeFragment, null, (byte) 1), 3);
                    } catch (Throwable ignored) {
                        // A failure to start the reload is ignored.
                    }
                } else if (event.equals(ReloadConfig.INSTANCE)) {
                    try {
                        no5 viewLifecycleOwner4 = homeFragment.getViewLifecycleOwner();
                        viewLifecycleOwner4.getClass();
                        sp6.M(kpg.p(viewLifecycleOwner4), null, null, new ReloadLambda(homeFragment, null, (byte) 0), 3);
                    } catch (Throwable ignored) {
                        // A failure to start the reload is ignored.
                    }
                } else if (event.equals(BindFragment.INSTANCE)) {
                    homeFragment.getViewModel().bindFragment(homeFragment);
                } else if (event.equals(RequestVpnPermission.INSTANCE)) {
                    FragmentActivity activity2 = homeFragment.getActivity();
                    // Both permission branches quietly skip the request when the fragment is not
                    // attached to an activity.
                    if (activity2 != null) {
                        homeFragment.getViewModel().vpnLauncher.startVpnProcess(activity2);
                    }
                } else if (event.equals(RequestNotificationPermission.INSTANCE)) {
                    FragmentActivity activity3 = homeFragment.getActivity();
                    if (activity3 != null) {
                        homeFragment.getViewModel().vpnLauncher.requestNotificationPermission(activity3);
                    }
                } else if (event.equals(OpenProfile.INSTANCE)) {
                    bv6 findNavController3 = q2d.U(homeFragment);
                    fv6 navOptions2 = homeFragment.navOptions;
                    if (navOptions2 == null) {
                        z15.X("navOptions");
                        throw null;
                    }
                    // Navigates to a destination given as a raw resource id, using the shared
                    // navOptions.
                    findNavController3.l(2131363189, null, navOptions2);
                } else if (event.equals(BindViewModel.INSTANCE)) {
                    HomeViewModel viewModel3 = homeFragment.getViewModel();
                    FragmentActivity activity4 = homeFragment.getActivity();
                    if (activity4 != null) {
                        // Launches in the view model's scope, so the work is not tied to the
                        // fragment's view. As with the permission branches, it is skipped when no
                        // activity is attached.
                        sp6.M(xx0.v(viewModel3), null, null, new BindViewModelLambda(viewModel3, activity4, null, (byte) 1), 3);
                    }
                } else {
                    // An unrecognised event calls qib.k, and the case then returns null instead of
                    // the shared value.
                    qib.k();
                    create = null;
                }
                return create;
            }
            case 7: {
                // The argument is the set of changed table ids. It is compared against each
                // entry's int ids through autoboxing, so it must hold Integer values.
                Set tables = (Set) result;
                tables.getClass();
                o25 invalidationTracker = (o25) this.receiver;
                ReentrantLock reentrantLock = invalidationTracker.e;
                // Only the read of the registered entries happens under the lock. Observers are
                // called in the loop after the lock is released, so a callback that takes the same
                // lock cannot deadlock here.
                reentrantLock.lock();
                List list;
                try {
                    list = oi1.s1((Iterable) invalidationTracker.d.values());
                } finally {
                    reentrantLock.unlock();
                }
                for (t37 entry : (List<t37>) list) {
                    entry.getClass();
                    // Each entry holds parallel arrays: `b` has table ids and `c` has the matching
                    // keys. `d` is used as the whole result for the single-id case.
                    int[] tableIds = entry.b;
                    int length = tableIds.length;
                    Set set = b83.c;
                    // With no ids the entry keeps b83.c. With one id it gets `d` only if that id
                    // changed. With several ids it collects the keys at matching positions.
                    if (length != 0) {
                        if (length != 1) {
                            id9 keySet = new id9();
                            int index = 0;
                            for (int tableId : tableIds) {
                                int next = index + 1;
                                // For example, with ids [4, 7, 9] and changed tables {7}, only
                                // index 1 matches, so keySet receives c[1].
                                if (tables.contains(tableId)) {
                                    keySet.add(entry.c[index]);
                                }
                                index = next;
                            }
                            set = a8g.k(keySet);
                        } else if (tables.contains(tableIds[0])) {
                            set = entry.d;
                        }
                    }
                    // An entry's observer is called only when its computed set is non-empty, so
                    // entries with no overlapping table are skipped.
                    if (!((Collection) set).isEmpty()) {
                        entry.a.a(set);
                    }
                }
                return create;
            }
            case 8:
                ((ErrorHandler) this.receiver).handleError((Throwable) result);
                return create;
            case 9: {
                // Case 9 reads the flag as a Boolean, so a null argument throws on unboxing.
                boolean isFullscreen = (Boolean) result;
                MainActivity mainActivity = (MainActivity) this.receiver;
                bv6 navController = mainActivity.navController;
                if (navController == null) {
                    z15.X("navController");
                    throw null;
                }
                ku6 currentDestination2 = navController.g();
                // The drawer lock uses the current destination id, or null when the nav controller
                // has no destination.
                mainActivity.setDrawerLockMode(isFullscreen, currentDestination2 != null ? Integer.valueOf(currentDestination2.j) : null);
                // View visibility 8 is View.GONE. The bottom bar is hidden when the flag is false,
                // but nothing here shows it again when the flag is true.
                if (!isFullscreen) {
                    IncludedLayoutBinding includedLayoutBinding = mainActivity.binding;
                    if (includedLayoutBinding == null) {
                        z15.X("binding");
                        throw null;
                    }
                    ((DrawerLayout) includedLayoutBinding.root).findViewById(R.id.bottomAppBar).setVisibility(8);
                }
                IncludedLayoutBinding includedLayoutBinding2 = mainActivity.binding;
                if (includedLayoutBinding2 == null) {
                    z15.X("binding");
                    throw null;
                }
                ((DrawerLayout) includedLayoutBinding2.root).findViewById(R.id.bl_topBar).setVisibility(isFullscreen ? 0 : 8);
                if (!isFullscreen) {
                    // A false flag collapses the action bar. A true flag only ever shows it, and
                    // only on the two destinations listed below.
                    mainActivity.collapseSupportActionBar();
                } else {
                    Iterable asIterable = (Iterable) w20.U0(new Integer[]{R.id.navigation_profile, R.id.navigation_locations});
                    bv6 navController2 = mainActivity.navController;
                    if (navController2 == null) {
                        z15.X("navController");
                        throw null;
                    }
                    ku6 currentDestination3 = navController2.g();
                    if (oi1.C0(asIterable, currentDestination3 != null ? Integer.valueOf(currentDestination3.j) : null)) {
                        m6 actionBar = mainActivity.k();
                        // The action bar is shown only if it exists and is not already showing, so
                        // repeated true calls do not call y again.
                        if (actionBar != null && !actionBar.h()) {
                            actionBar.y();
                        }
                    }
                }
                return create;
            }
            case 10: {
                String str2 = (String) result;
                // Case 10 stores a String; getClass makes a null value throw before any store.
                str2.getClass();
                ValueHolder valueHolder = (ValueHolder) this.receiver;
                valueHolder.getClass();
                AtomicReference atomicReference = valueHolder.value;
                // Stores the value only if none has been set yet.
                while (!atomicReference.compareAndSet(null, str2) && atomicReference.get() == null) {
                }
                return create;
            }
            case 11: {
                // A null argument skips all timeout handling and leaves whatever the shared client
                // and config supplied.
                mm4 timeouts = (mm4) result;
                h57 config = ((k57) this.receiver).f;
                config.getClass();
                // Starts from a builder taken from the shared client. It is given a fresh
                // Dispatcher so this client does not share request scheduling with the shared one.
                OkHttpClient.Builder sharedClient = ((OkHttpClient) k57.k.getValue()).e();
                sharedClient.a = new Dispatcher();
                // The config hook runs before the timeouts are applied, so non-null timeouts below
                // override any set by the hook.
                config.a.invoke(sharedClient);
                if (timeouts != null) {
                    Number connectTimeout = timeouts.b;
                    TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                    if (connectTimeout != null) {
                        long longValue = connectTimeout.longValue();
                        fy5 timeoutSpec = om4.a;
                        // Values are in milliseconds. Long.MAX_VALUE is mapped to 0, which OkHttp
                        // treats as no timeout. For example, 15000 gives a 15-second connect
                        // timeout.
                        sharedClient.a(longValue == Long.MAX_VALUE ? 0L : longValue, timeUnit);
                    }
                    Number readTimeout = timeouts.c;
                    if (readTimeout != null) {
                        long longValue2 = readTimeout.longValue();
                        fy5 timeoutSpec2 = om4.a;
                        // The read timeout goes both through the c setter and into builder field
                        // A, using the same MAX_VALUE-to-zero mapping.
                        sharedClient.c(longValue2 == Long.MAX_VALUE ? 0L : longValue2, timeUnit);
                        sharedClient.A = Util.b(longValue2 == Long.MAX_VALUE ? 0L : longValue2, timeUnit);
                    }
                }
                return new OkHttpClient(sharedClient);
            }
            case 12: {
                PaymentMethod paymentMethod = (PaymentMethod) result;
                // Cases 12 and 14 check for null before forwarding, while 13, 15, 16 and 17 pass
                // the argument straight to the receiver.
                paymentMethod.getClass();
                ((PaywallViewModel) this.receiver).selectPaymentMethod(paymentMethod);
                return create;
            }
            case 13:
                ((PairwiseTransform) this.receiver).applyPaymentMethod((PaymentMethod) result);
                return create;
            case 14: {
                PaymentMethod paymentMethod2 = (PaymentMethod) result;
                paymentMethod2.getClass();
                ((OnStartTransform) this.receiver).transformPaymentMethod(paymentMethod2);
                return create;
            }
            case 15:
                ((QuickOfferViewModel) this.receiver).selectPaymentMethod((PaymentMethod) result);
                return create;
            case 16:
                ((ShieldViewModel) this.receiver).selectPaymentMethod((PaymentMethod) result);
                return create;
            case 17:
                ((ClickViewModel) this.receiver).selectPaymentMethod((PaymentMethod) result);
                return create;
            case 18:
                ((PopapBarFragment) this.receiver).render2((BarState) result);
                return create;
            case 19:
                // Returns await's own result rather than the shared value.
                return ((do2) this.receiver).await((y22) result);
            case 20: {
                // Case 20 reads the position from the argument's `a` field.
                long position = ((e47) result).a;
                qaa node = (qaa) this.receiver;
                node.getClass();
                // Does nothing unless khf.p finds a target for the node. The callback built from
                // the node and position is handed to the launched task together with the target.
                zaa target = (zaa) khf.p(node, aba.a);
                if (target != null) {
                    paa callback = new paa(node, position);
                    sp6.M(node.D0(), null, null, new f0(node, position, target, callback, null), 3);
                }
                return create;
            }
            case 21:
                ((ClassificationSink) this.receiver).registry.add((f14) result);
                return create;
            default: {
                // Any kind without its own case lands here and treats the argument as a key-event
                // wrapper. The return value is a Boolean saying whether the event was consumed.
                KeyEvent event2 = ((sf5) result).a;
                aca keyHandler = (aca) this.receiver;
                hea editState = keyHandler.f;
                boolean editable = keyHandler.d;
                boolean consumed = false;
                ck1 textInput;
                // Only ACTION_DOWN (0) events whose Unicode character is not an ISO control
                // character can become typed text. Everything else goes straight to command
                // mapping.
                if (event2.getAction() == 0 && !Character.isISOControl(event2.getUnicodeChar())) {
                    bg2 deadKeyState = keyHandler.i;
                    deadKeyState.getClass();
                    int unicodeChar = event2.getUnicodeChar();
                    Integer codePoint;
                    // A dead key is remembered and combined with the next character.
                    if ((0x80000000 & unicodeChar) != 0) {
                        deadKeyState.a = unicodeChar & 0x7fffffff;
                        codePoint = null;
                    } else {
                        Integer pendingChar = deadKeyState.a;
                        if (pendingChar != null) {
                            deadKeyState.a = null;
                            // getDeadChar returns 0 when the saved accent cannot combine with this
                            // character. In that case the plain character is typed and the accent
                            // is dropped, because `a` was already cleared.
                            int deadChar = KeyCharacterMap.getDeadChar(pendingChar, unicodeChar);
                            Integer combined = deadChar;
                            if (deadChar == 0) {
                                combined = null;
                            }
                            codePoint = combined != null ? combined.intValue() : unicodeChar;
                        } else {
                            codePoint = unicodeChar;
                        }
                    }
                    if (codePoint != null) {
                        int intValue = codePoint;
                        // appendCodePoint builds the string correctly even for code points outside
                        // the basic plane.
                        String text = new StringBuilder().appendCodePoint(intValue).toString();
                        textInput = new ck1(text, 1);
                    } else {
                        textInput = null;
                    }
                } else {
                    textInput = null;
                }
                if (textInput != null) {
                    // Typed text is applied only when the field is editable. A read-only field
                    // returns false without trying any command mapping, since that lookup sits in
                    // the else branch.
                    if (editable) {
                        keyHandler.a(iy8.E(textInput));
                        editState.a = null;
                        consumed = true;
                    }
                } else if (y76.o(event2) == 2) {
                    dk1 keyMapping = is4.b;
                    int modifiers = db6.q(event2);
                    rf5 command;
                    // The first table handles only modifier values 9 and 1, for line-wise
                    // selection, movement and deleting from line start.
                    if (modifiers == 9) {
                        long key = b37.a(event2.getKeyCode());
                        if (qf5.a(key, qf5.f)) {
                            command = rf5.SELECT_LINE_LEFT;
                        } else if (qf5.a(key, qf5.g)) {
                            command = rf5.SELECT_LINE_RIGHT;
                        } else if (qf5.a(key, qf5.d)) {
                            command = rf5.SELECT_HOME;
                        } else if (qf5.a(key, qf5.e)) {
                            command = rf5.SELECT_END;
                        } else {
                            command = null;
                        }
                    } else if (modifiers == 1) {
                        long key = b37.a(event2.getKeyCode());
                        if (qf5.a(key, qf5.f)) {
                            command = rf5.LINE_LEFT;
                        } else if (qf5.a(key, qf5.g)) {
                            command = rf5.LINE_RIGHT;
                        } else if (qf5.a(key, qf5.d)) {
                            command = rf5.HOME;
                        } else if (qf5.a(key, qf5.e)) {
                            command = rf5.END;
                        } else if (qf5.a(key, qf5.s)) {
                            command = rf5.DELETE_FROM_LINE_START;
                        } else {
                            command = null;
                        }
                    } else {
                        command = null;
                    }
                    // Each later table is tried only when all earlier ones returned null. The
                    // first match wins, so an earlier table hides any later mapping of the same
                    // key and modifiers.
                    if (command == null) {
                        rdg platformMapping = sp6.b;
                        int editModifiers = db6.q(event2);
                        long editKey = b37.a(event2.getKeyCode());
                        boolean isBackspace = qf5.a(editKey, qf5.s);
                        rf5 newLine = rf5.NEW_LINE;
                        rf5 deletePrevChar = rf5.DELETE_PREV_CHAR;
                        if (isBackspace) {
                            // Backspace with modifiers 0, 8 or 12 deletes one character, and with
                            // 2 or 10 deletes a word. Any other value yields no command at this
                            // stage.
                            if (editModifiers != 0 && editModifiers != 8 && editModifiers != 12) {
                                if (editModifiers != 2 && editModifiers != 10) {
                                    command = null;
                                } else {
                                    command = rf5.DELETE_PREV_WORD;
                                }
                            } else {
                                command = deletePrevChar;
                            }
                        } else if (!qf5.a(editKey, qf5.r) && !qf5.a(editKey, qf5.E)
                                || editModifiers != 0 && editModifiers != 8 && editModifiers != 2 && editModifiers != 10) {
                            command = null;
                        } else {
                            command = newLine;
                        }
                        if (command == null) {
                            int selectionModifiers = db6.q(event2);
                            rf5 selectLineStart = rf5.SELECT_LINE_START;
                            rf5 selectLineEnd = rf5.SELECT_LINE_END;
                            // Value 10 maps arrow-style keys to word and paragraph selection, and
                            // 2 to the same moves without selection plus a few deletions.
                            if (selectionModifiers == 10) {
                                long key = b37.a(event2.getKeyCode());
                                if (qf5.a(key, qf5.f) || qf5.a(key, qf5.H)) {
                                    command = rf5.SELECT_LEFT_WORD;
                                } else if (qf5.a(key, qf5.g) || qf5.a(key, qf5.I)) {
                                    command = rf5.SELECT_RIGHT_WORD;
                                } else if (qf5.a(key, qf5.d) || qf5.a(key, qf5.F)) {
                                    command = rf5.SELECT_PREV_PARAGRAPH;
                                } else if (qf5.a(key, qf5.e) || qf5.a(key, qf5.G)) {
                                    command = rf5.SELECT_NEXT_PARAGRAPH;
                                } else {
                                    command = null;
                                }
                            } else if (selectionModifiers == 2) {
                                long key = b37.a(event2.getKeyCode());
                                if (qf5.a(key, qf5.f) || qf5.a(key, qf5.H)) {
                                    command = rf5.LEFT_WORD;
                                } else if (qf5.a(key, qf5.g) || qf5.a(key, qf5.I)) {
                                    command = rf5.RIGHT_WORD;
                                } else if (qf5.a(key, qf5.d) || qf5.a(key, qf5.F)) {
                                    command = rf5.PREV_PARAGRAPH;
                                } else if (qf5.a(key, qf5.e) || qf5.a(key, qf5.G)) {
                                    command = rf5.NEXT_PARAGRAPH;
                                } else if (qf5.a(key, qf5.k)) {
                                    command = deletePrevChar;
                                } else if (qf5.a(key, qf5.t)) {
                                    command = rf5.DELETE_NEXT_WORD;
                                } else if (qf5.a(key, qf5.B)) {
                                    command = rf5.DESELECT;
                                } else {
                                    command = null;
                                }
                            } else if (selectionModifiers == 8) {
                                long key = b37.a(event2.getKeyCode());
                                if (qf5.a(key, qf5.v) || qf5.a(key, qf5.J)) {
                                    command = selectLineStart;
                                } else if (qf5.a(key, qf5.w) || qf5.a(key, qf5.K)) {
                                    command = selectLineEnd;
                                } else {
                                    command = null;
                                }
                            } else if (selectionModifiers == 1 && qf5.a(b37.a(event2.getKeyCode()), qf5.t)) {
                                // With modifiers 1, the t key deletes to the end of the line.
                                command = rf5.DELETE_TO_LINE_END;
                            } else {
                                command = null;
                            }
                            if (command == null) {
                                Object mapping = platformMapping.c;
                                int clipboardModifiers = db6.q(event2);
                                // REDO is the starting value. With modifiers 10, only key o keeps
                                // it, and any other key becomes null through the final else-if.
                                command = rf5.REDO;
                                if (clipboardModifiers != 10) {
                                    rf5 copy = rf5.COPY;
                                    rf5 cut = rf5.CUT;
                                    rf5 paste = rf5.PASTE;
                                    // With modifiers 2, key n falls through every inner branch and
                                    // leaves REDO in place. Key o gives UNDO, i gives SELECT_ALL,
                                    // l gives PASTE and m gives CUT.
                                    if (clipboardModifiers == 2) {
                                        long key = b37.a(event2.getKeyCode());
                                        if (qf5.a(key, qf5.j) || qf5.a(key, qf5.x) || qf5.a(key, qf5.N)) {
                                            command = copy;
                                        } else if (!qf5.a(key, qf5.l)) {
                                            if (!qf5.a(key, qf5.m)) {
                                                if (qf5.a(key, qf5.i)) {
                                                    command = rf5.SELECT_ALL;
                                                } else if (!qf5.a(key, qf5.n)) {
                                                    if (qf5.a(key, qf5.o)) {
                                                        command = rf5.UNDO;
                                                    } else {
                                                        command = null;
                                                    }
                                                }
                                            } else {
                                                command = cut;
                                            }
                                        } else {
                                            command = paste;
                                        }
                                    } else if (clipboardModifiers == 8) {
                                        long key = b37.a(event2.getKeyCode());
                                        if (qf5.a(key, qf5.f) || qf5.a(key, qf5.H)) {
                                            command = rf5.SELECT_LEFT_CHAR;
                                        } else if (qf5.a(key, qf5.g) || qf5.a(key, qf5.I)) {
                                            command = rf5.SELECT_RIGHT_CHAR;
                                        } else if (qf5.a(key, qf5.d) || qf5.a(key, qf5.F)) {
                                            command = rf5.SELECT_UP;
                                        } else if (qf5.a(key, qf5.e) || qf5.a(key, qf5.G)) {
                                            command = rf5.SELECT_DOWN;
                                        } else if (qf5.a(key, qf5.C) || qf5.a(key, qf5.L)) {
                                            command = rf5.SELECT_PAGE_UP;
                                        } else if (qf5.a(key, qf5.D) || qf5.a(key, qf5.M)) {
                                            command = rf5.SELECT_PAGE_DOWN;
                                        } else if (qf5.a(key, qf5.v) || qf5.a(key, qf5.J)) {
                                            command = selectLineStart;
                                        } else if (qf5.a(key, qf5.w) || qf5.a(key, qf5.K)) {
                                            command = selectLineEnd;
                                        } else if (!qf5.a(key, qf5.x) && !qf5.a(key, qf5.N)) {
                                            command = null;
                                        } else {
                                            command = paste;
                                        }
                                    } else if (clipboardModifiers != 0) {
                                        command = null;
                                    } else {
                                        // With no modifiers the plain keys give caret movement,
                                        // editing, clipboard and TAB commands.
                                        long key = b37.a(event2.getKeyCode());
                                        if (qf5.a(key, qf5.f) || qf5.a(key, qf5.H)) {
                                            command = rf5.LEFT_CHAR;
                                        } else if (qf5.a(key, qf5.g) || qf5.a(key, qf5.I)) {
                                            command = rf5.RIGHT_CHAR;
                                        } else if (qf5.a(key, qf5.d) || qf5.a(key, qf5.F)) {
                                            command = rf5.UP;
                                        } else if (qf5.a(key, qf5.e) || qf5.a(key, qf5.G)) {
                                            command = rf5.DOWN;
                                        } else if (qf5.a(key, qf5.h)) {
                                            command = rf5.CENTER;
                                        } else if (qf5.a(key, qf5.C) || qf5.a(key, qf5.L)) {
                                            command = rf5.PAGE_UP;
                                        } else if (qf5.a(key, qf5.D) || qf5.a(key, qf5.M)) {
                                            command = rf5.PAGE_DOWN;
                                        } else if (qf5.a(key, qf5.v) || qf5.a(key, qf5.J)) {
                                            command = rf5.LINE_START;
                                        } else if (qf5.a(key, qf5.w) || qf5.a(key, qf5.K)) {
                                            command = rf5.LINE_END;
                                        } else if (qf5.a(key, qf5.r) || qf5.a(key, qf5.E)) {
                                            command = newLine;
                                        } else if (qf5.a(key, qf5.s)) {
                                            command = deletePrevChar;
                                        } else if (qf5.a(key, qf5.t)) {
                                            command = rf5.DELETE_NEXT_CHAR;
                                        } else if (!qf5.a(key, qf5.A)) {
                                            if (qf5.a(key, qf5.y)) {
                                                command = cut;
                                            } else if (qf5.a(key, qf5.z)) {
                                                command = copy;
                                            } else if (qf5.a(key, qf5.p)) {
                                                command = rf5.TAB;
                                            } else {
                                                command = null;
                                            }
                                        } else {
                                            command = paste;
                                        }
                                    }
                                } else if (!qf5.a(b37.a(event2.getKeyCode()), qf5.o)) {
                                    command = null;
                                }
                            }
                        }
                    }
                    // Commands whose `c` flag is set run only in an editable field. Other
                    // commands, such as caret moves, still run when the field is read-only.
                    if (command != null && (!command.c || editable)) {
                        uj8 consumedRef = new uj8();
                        // Starts as consumed. The callback built from the command can clear it,
                        // and that final value becomes the return value.
                        consumedRef.c = true;
                        hm0 classificationCallback = new hm0(command, keyHandler, consumedRef, (byte) 24);
                        ida valueState = keyHandler.c;
                        // The command runs against a working context built from the current value,
                        // so the live value is untouched until the check below.
                        lca editorContext = new lca(valueState, keyHandler.g, keyHandler.a.d(), editState);
                        classificationCallback.invoke(editorContext);
                        boolean selectionUnchanged = iea.b(editorContext.f, valueState.b);
                        hq text = editorContext.g;
                        // The new value is reported through `j` only when iea.b reports false for
                        // the selections or z15.j finds the text differs, so a command that
                        // changes nothing sends no update.
                        if (!selectionUnchanged || !z15.j(text, valueState.a)) {
                            keyHandler.j.invoke(ida.a(valueState, text, editorContext.f, 4));
                        }
                        // Set after any command has run, whether or not the value changed.
                        keyHandler.h.e = true;
                        consumed = consumedRef.c;
                    }
                }
                // False when no text was inserted and no permitted command ran.
                return consumed;
            }
        }
    }
}
