/*
 * Reshapes the host activity's app bar while the fragment is resumed and puts it back on pause.
 * onResume records every app bar child's visibility in savedVisibilities, hides each child that is
 * not a Toolbar, installs a custom view in the action bar and adds a placeholder view to the app
 * bar; onPause restores the recorded visibilities, removes the placeholder and resets the action
 * bar. The AsyncResult holders keep the inflated views and the app bar between the two calls, so
 * each layout is inflated once and reused on later resumes.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.appbar.AppBarLayout;
import com.lordavex.fast.simplevpnpro.ui.recommendapps.RecomendedAppsFragment;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class RecommendedAppsObserver implements LifecycleListener {
    public final RecomendedAppsFragment fragment;
    public final AsyncResult inflatedView;
    public final AsyncResult placeholderView;
    public final AsyncResult appBarRef;
    public final DispatchLambda2 layoutCallback;
    public final LinkedHashMap savedVisibilities;

    public RecommendedAppsObserver(RecomendedAppsFragment fragment, AsyncResult inflatedView, AsyncResult placeholderView, AsyncResult appBarRef, DispatchLambda2 layoutCallback, LinkedHashMap savedVisibilities) {
        this.fragment = fragment;
        this.inflatedView = inflatedView;
        this.placeholderView = placeholderView;
        this.appBarRef = appBarRef;
        this.layoutCallback = layoutCallback;
        this.savedVisibilities = savedVisibilities;
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
        AsyncResult appBarRef = this.appBarRef;
        // With no recorded app bar the view restoration and placeholder removal are skipped, but
        // the action bar is still reset.
        ViewGroup appBar = (AppBarLayout) appBarRef.value;
        LinkedHashMap savedVisibilities = this.savedVisibilities;
        if (appBar != null) {
            for (Map.Entry entry : (Set<Map.Entry>) savedVisibilities.entrySet()) {
                View key = (View) entry.getKey();
                int intValue = ((Number) entry.getValue()).intValue();
                int index = 0;
                while (true) {
                    View childAt;
                    // Searches the app bar for the recorded view; a view no longer among its
                    // children is skipped.
                    if ((index < appBar.getChildCount() ? 1 : 0) != 0) {
                        int nextIndex = index + 1;
                        childAt = appBar.getChildAt(index);
                        // A null child ends the whole pause here, leaving the placeholder, the
                        // action bar and the saved map as they are.
                        if (childAt == null) {
                            ComposeDebugUtils.reportMissingChild();
                            return;
                        }
                        if (!childAt.equals(key)) {
                            index = nextIndex;
                            continue;
                        }
                    } else {
                        childAt = null;
                    }
                    if (childAt != null) {
                        childAt.setVisibility(intValue);
                    }
                    break;
                }
            }
            View placeholder = (View) placeholderView.value;
            if (placeholder != null) {
                appBar.removeView(placeholder);
            }
        }
        AppCompatActivity activity = (AppCompatActivity) this.fragment.getActivity();
        if (activity != null) {
            ActionBar bar = activity.getSupportActionBar();
            if (bar != null) {
                bar.r(false);
                bar.n();
            }
        }
        // Clearing the map and the app bar reference makes a second pause without a resume leave
        // the views alone.
        savedVisibilities.clear();
        appBarRef.value = null;
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
        Fragment fragment = this.fragment;
        FragmentActivity activity = fragment.requireActivity();
        activity.getClass();
        AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
        // The app bar is looked up by resource id in the activity; getClass() throws
        // NullPointerException if it is missing.
        ViewGroup group = (AppBarLayout) appCompatActivity.findViewById(2131361925);
        group.getClass();
        int index = 0;
        int layoutFlag;
        while (true) {
            int childCount = group.getChildCount();
            layoutFlag = 1;
            if ((index < childCount ? 1 : 0) == 0) {
                break;
            }
            int nextIndex = index + 1;
            View childAt = group.getChildAt(index);
            if (childAt == null) {
                ComposeDebugUtils.reportMissingChild();
                return;
            }
            Integer integer = childAt.getVisibility();
            // The visibility is stored before any change, so onPause restores the value the child
            // had on resume; 8 is View.GONE.
            savedVisibilities.put(childAt, integer);
            if (!(childAt instanceof Toolbar)) {
                childAt.setVisibility(8);
            }
            index = nextIndex;
        }
        AsyncResult inflatedView = this.inflatedView;
        View inflated = (View) inflatedView.value;
        if (inflated == null) {
            inflated = fragment.getLayoutInflater().inflate(2131558985, null);
            inflatedView.value = inflated;
        }
        ActionBar bar = appCompatActivity.getSupportActionBar();
        if (bar != null) {
            // Match-parent width and height; gravity 8388629 is Gravity.END combined with
            // Gravity.CENTER_VERTICAL.
            ActionBarLayoutParams params = new ActionBarLayoutParams(-1, -1);
            params.gravity = 8388629;
            bar.setCustomView(inflated, params);
            bar.r(true);
        }
        AsyncResult placeholderRef = this.placeholderView;
        Object placeholderValue = placeholderRef.value;
        // layoutFlag stays 1 only when the placeholder has to be inflated, so layoutCallback runs
        // on the resume that inflates it and not on later ones that reuse the cached view.
        if (placeholderValue != null) {
            layoutFlag = 0;
        }
        View view = (View) placeholderValue;
        if (view == null) {
            view = fragment.getLayoutInflater().inflate(2131558439, group, false);
        }
        // The placeholder is added on each resume, matching the removeView in onPause.
        group.addView(view);
        appBarRef.value = group;
        placeholderRef.value = view;
        if (layoutFlag != 0) {
            inflated.getClass();
            layoutCallback.invoke(group, inflated);
        }
    }
}
