/*
 * Contract for a lifecycle-aware view node: parent, child count, context, layout state, listener,
 * and attach, detach and layout hooks.
 */
package unnamed;

public interface ScrollableView extends LifecycleAware {
     int getChildCount();

     ViewContext getContext();

     LayoutState getLayoutState();

     ScrollableView getParentView();

     void onAttach();

     void onDetach();

     void requestLayout();

     void setListener(Listener listener);
}
