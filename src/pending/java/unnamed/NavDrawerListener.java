/*
 * Reacts to drawer open, close and state events for one NavigationView in one of two modes set by
 * the constructor; events for any other view are ignored. Mode 0, built with MainActivity, scrolls
 * the first RecyclerView found in the navigation view to the top on open and schedules an
 * IngestionTask, and on close either calls closeDrawerDelayed or posts an ActivityTask 200 ms
 * later. Mode 1 tracks keyboard focus: it records the view focused before opening, moves focus
 * into the drawer, and returns focus to the recorded view on close. savedFocus holds a different
 * type in each mode.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.lordavex.fast.simplevpnpro.MainActivity;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class NavDrawerListener extends DrawerCallbacks {
    public final byte mode;
    public final NavigationView navView;
    // Mode 0: the owning MainActivity. Mode 1: a WeakReference to the view focused before opening.
    public Object savedFocus;

    public NavDrawerListener(NavigationView navView) {
        super();
        this.mode = 1;
        this.navView = navView;
        this.savedFocus = null;
    }

    @Override
    public final void onViewOpened(View view) {
        switch (this.mode) {
            case 0:
                // Throws for a null view before the comparison.
                view.getClass();
                if (view == this.navView) {
                    MainActivity mainActivity = (MainActivity) this.savedFocus;
                    int initialFlag = MainActivity.INITIAL_FLAG;
                    NavigationView navigationView = this.navView;
                    // Iterates the navigation view as a ViewGroup (MultiIterable kind 7) and takes
                    // the first element passing the recycler-view filter, or null.
                    RecyclerView recyclerView = (RecyclerView) SequenceUtils.firstOrNull(new FilteredSequence(new MultiIterable((Object) navigationView, (byte) 7), true, TokenErrorCode.IS_RECYCLER_VIEW));
                    if (recyclerView != null) {
                        recyclerView.scrollToPosition(0);
                        ViewTasks.schedule(recyclerView, new IngestionTask(recyclerView, mainActivity, navigationView, recyclerView));
                        return;
                    }
                    return;
                }
                return;
            default:
                if (view == this.navView) {
                    rememberFocus();
                    if (view.isAttachedToWindow() && !view.isInTouchMode()) {
                        view.requestFocus();
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public final void onViewClosed(View view) {
        switch (this.mode) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.savedFocus;
                view.getClass();
                if (view == this.navView) {
                    int initialFlag = MainActivity.INITIAL_FLAG;
                    // At the start destination the close is delegated to the activity; elsewhere
                    // the ActivityTask runs 200 ms later on the drawer layout.
                    if (mainActivity.isAtStartDestination()) {
                        mainActivity.closeDrawerDelayed();
                        return;
                    } else {
                        IncludedLayoutBinding includedLayoutBinding = mainActivity.binding;
                        if (includedLayoutBinding != null) {
                            ((DrawerLayout) includedLayoutBinding.drawerLayout).postDelayed(new ActivityTask(mainActivity, (byte) 0), 200L);
                            return;
                        } else {
                            Checks.throwUninitialized("binding");
                            throw null;
                        }
                    }
                } else {
                    return;
                }
            default:
                if (view == this.navView) {
                    Reference reference = (WeakReference) this.savedFocus;
                    if (reference != null) {
                        View previousFocus = (View) reference.get();
                        // Focus is restored only to a view still held, attached and outside touch
                        // mode; in every case the reference is cleared so the next open records
                        // focus afresh.
                        if (previousFocus == null || !previousFocus.isAttachedToWindow() || previousFocus.isInTouchMode()) {
                            this.savedFocus = null;
                            return;
                        }
                        previousFocus.requestFocus();
                        this.savedFocus = null;
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public final void onViewStateChanged(View view) {
        switch (this.mode) {
            case 1:
                if (view == this.navView) {
                    // When the parent is a DrawerLayout and DrawerLayout.l(view) is true, focus is
                    // not recorded.
                    if (view.getParent() instanceof DrawerLayout) {
                        ((DrawerLayout) view.getParent()).getClass();
                        if (DrawerLayout.l(view)) {
                            return;
                        }
                    }
                    rememberFocus();
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Records focus once per open cycle and does nothing while savedFocus is set. If the
     * navigation view already has focus, it stores a reference to null so nothing is restored
     * later. Otherwise it unwraps ContextWrapper base contexts until it reaches an Activity and
     * stores that activity's current focus; a chain with no Activity also yields null.
     */
    public final void rememberFocus() {
        if (this.savedFocus == null) {
            NavigationView navigationView = this.navView;
            View view = null;
            if (!navigationView.hasFocus()) {
                Context context = navigationView.getContext();
                while (true) {
                    Activity activity = null;
                    if (!(context instanceof ContextWrapper)) {
                        break;
                    }
                    if (context instanceof Activity) {
                        activity = (Activity) context;
                    }
                    if (activity != null) {
                        view = activity.getCurrentFocus();
                        break;
                    } else {
                        context = ((ContextWrapper) context).getBaseContext();
                    }
                }
            }
            // The weak reference does not keep the view reachable; if the view is collected,
            // onViewClosed finds null and restores nothing.
            this.savedFocus = new WeakReference(view);
        }
    }

    public NavDrawerListener(NavigationView navView, MainActivity activity) {
        super();
        this.mode = 0;
        this.navView = navView;
        this.savedFocus = activity;
    }
}
