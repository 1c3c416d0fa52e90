/*
 * Measure-and-place lambda for a scaffold with top bar, snackbar, floating action button, bottom
 * bar and main content slots. Each slot is subcomposed and its first measurable measured in a
 * fixed order. The FAB position and the snackbar and FAB distances from the bottom are derived
 * from those sizes, content paddings are published to scaffoldState, and a PlacementBlock receives
 * every result. The layout is the size of the maximum constraints, and a slot measuring 0 by 0
 * counts as absent.
 */
package unnamed;

public final class ScaffoldMeasurePolicy implements Function2 {
   public final InsetsCalculator insets;
   public final Function2 topBarSlot;
   public final Function2 snackbarSlot;
   public final Function2 fabSlot;
   public final byte fabPosition;
   public final Function2 bottomBarSlot;
   public final ScaffoldState scaffoldState;
   public final Function2 mainContentSlot;

   public ScaffoldMeasurePolicy(InsetsCalculator insets, Function2 topBarSlot, Function2 snackbarSlot, Function2 fabSlot,
         int fabPosition, Function2 bottomBarSlot, ScaffoldState scaffoldState, Function2 mainContentSlot) {
      this.insets = insets;
      this.topBarSlot = topBarSlot;
      this.snackbarSlot = snackbarSlot;
      this.fabSlot = fabSlot;
      this.fabPosition = (byte) fabPosition;
      this.bottomBarSlot = bottomBarSlot;
      this.scaffoldState = scaffoldState;
      this.mainContentSlot = mainContentSlot;
   }

   @Override
   public final Object invoke(Object scopeArg, Object constraintsArg) {
      MeasureScope $this$theScaffoldLayout = (MeasureScope) scopeArg;
      DurationHolder constraints = (DurationHolder) constraintsArg;
      int layoutWidth = DurationHolder.maxWidth(constraints.packedValue);
      int layoutHeight = DurationHolder.maxHeight(constraints.packedValue);
      // Derived from the incoming constraints and used for the top bar, bottom bar and main
      // content; the snackbar and FAB get it shrunk by both horizontal insets and the top inset.
      long looseConstraints = DurationHolder.packConstraints(0, constraints.packedValue, 0, 0, 0, 10);
      int startInsetPx = this.insets.calculateLeft($this$theScaffoldLayout,
            $this$theScaffoldLayout.getLayoutDirection());
      int endInsetPx = this.insets.calculateRight($this$theScaffoldLayout,
            $this$theScaffoldLayout.getLayoutDirection());
      int topInsetPx = this.insets.calculateTop($this$theScaffoldLayout);
      EntryRecord topBarPlaceable = ((Measurable) CollectionUtils.firstItem(
            $this$theScaffoldLayout.subcompose(ScaffoldSlot.TopBar, this.topBarSlot))).measure(looseConstraints);
      EntryRecord snackbarPlaceable = ((Measurable) CollectionUtils.firstItem(
            $this$theScaffoldLayout.subcompose(ScaffoldSlot.Snackbar, this.snackbarSlot))).measure(
            DurationUtils.offset(-startInsetPx - endInsetPx, -topInsetPx, looseConstraints));
      EntryRecord fabPlaceable = ((Measurable) CollectionUtils.firstItem(
            $this$theScaffoldLayout.subcompose(ScaffoldSlot.Fab, this.fabSlot))).measure(
            DurationUtils.offset(-startInsetPx - endInsetPx, -topInsetPx, looseConstraints));
      SlotPlacement fabPlacement;
      // An empty FAB gets no placement, which later makes the bottom offset null.
      if (fabPlaceable.width == 0 && fabPlaceable.height == 0) {
         fabPlacement = null;
      } else {
         int fabPlacementY = fabPlaceable.height;
         int fabPlacementX;
         // Position 0 hugs the start edge, 2 and 3 the end edge, and others centre between the
         // insets; with 16dp as 32px, width 400, FAB 56 and no insets, position 0 in LTR gives x
         // 32, position 2 gives 312, and centring gives 172.
         if (this.fabPosition == 0) {
            if ($this$theScaffoldLayout.getLayoutDirection() != LayoutDirection.Ltr) {
               fabPlacementX =
                     layoutWidth - $this$theScaffoldLayout.toPx(16.0F) - fabPlaceable.width - endInsetPx;
            } else {
               fabPlacementX = startInsetPx + $this$theScaffoldLayout.toPx(16.0F);
            }
         } else if (this.fabPosition != 2 && this.fabPosition != 3) {
            fabPlacementX = (layoutWidth - fabPlaceable.width + startInsetPx - endInsetPx) / 2;
         } else if ($this$theScaffoldLayout.getLayoutDirection() == LayoutDirection.Ltr) {
            fabPlacementX =
                  layoutWidth - $this$theScaffoldLayout.toPx(16.0F) - fabPlaceable.width - endInsetPx;
         } else {
            fabPlacementX = startInsetPx + $this$theScaffoldLayout.toPx(16.0F);
         }

         fabPlacement = new SlotPlacement(fabPlacementX, fabPlacementY, (byte) 1);
      }

      EntryRecord bottomBarPlaceable = ((Measurable) CollectionUtils.firstItem(
            $this$theScaffoldLayout.subcompose(ScaffoldSlot.BottomBar, this.bottomBarSlot))).measure(looseConstraints);
      boolean noBottomBar =
            bottomBarPlaceable.width == 0 && bottomBarPlaceable.height == 0;
      Integer bottomBarOffset;
      // The offset is FAB height plus 16dp plus calculateTop when there is no bottom bar or the
      // position is 3, and otherwise FAB height plus bar height plus 16dp; e.g. FAB 112, bar 160
      // and 16dp as 32 gives 304.
      if (fabPlacement != null) {
         int fabPlacementY = fabPlaceable.height;
         if (noBottomBar || this.fabPosition == 3) {
            fabPlacementY += $this$theScaffoldLayout.toPx(16.0F);
            bottomBarOffset = this.insets.calculateTop($this$theScaffoldLayout);
         } else {
            fabPlacementY += bottomBarPlaceable.height;
            bottomBarOffset = $this$theScaffoldLayout.toPx(16.0F);
         }

         bottomBarOffset += fabPlacementY;
      } else {
         bottomBarOffset = null;
      }

      // Zero without a snackbar; otherwise the snackbar height is added on top of the FAB offset,
      // else the bar height, else calculateTop, e.g. 96 over 304 gives 400.
      int snackbarOffset =
            snackbarPlaceable.height != 0 ? (
                  bottomBarOffset != null ?
                        bottomBarOffset :
                        (
                              !noBottomBar ?
                                    bottomBarPlaceable.height :
                                    this.insets.calculateTop($this$theScaffoldLayout)
                        )
            ) + snackbarPlaceable.height :
                  0;
      InsetsScope intrinsicInsets = new InsetsScope(this.insets, $this$theScaffoldLayout);
      float topPadding;
      // A present top bar sets the padding to its height in dp, otherwise the inset from
      // InsetsScope is used; bottom padding follows the same rule.
      if (topBarPlaceable.width == 0 && topBarPlaceable.height == 0) {
         topPadding = intrinsicInsets.topInset();
      } else {
         topPadding = $this$theScaffoldLayout.toDp(topBarPlaceable.height);
      }

      float bottomPadding;
      if (noBottomBar) {
         bottomPadding = intrinsicInsets.bottomInset();
      } else {
         bottomPadding = $this$theScaffoldLayout.toDp(bottomBarPlaceable.height);
      }

      float startPadding = ArrayHelper.leftInset(intrinsicInsets, $this$theScaffoldLayout.getLayoutDirection());
      float endPadding = ArrayHelper.rightInset(intrinsicInsets, $this$theScaffoldLayout.getLayoutDirection());
      ScaffoldPaddings paddings = new ScaffoldPaddings(startPadding, topPadding, endPadding, bottomPadding);
      // Published before the main content is subcomposed, so the value is already set when that
      // slot is measured.
      this.scaffoldState.paddings.setValue(paddings);
      EntryRecord mainContentPlaceable = ((Measurable) CollectionUtils.firstItem(
            $this$theScaffoldLayout.subcompose(ScaffoldSlot.MainContent, this.mainContentSlot))).measure(looseConstraints);
      PlacementBlock placementBlock = new PlacementBlock(mainContentPlaceable, topBarPlaceable, snackbarPlaceable, layoutWidth,
            insets, $this$theScaffoldLayout, layoutHeight, snackbarOffset, bottomBarPlaceable, fabPlacement, fabPlaceable, bottomBarOffset);
      // The layout size equals the maximum constraints, so the scaffold fills all the space it is
      // given.
      return $this$theScaffoldLayout.layout(layoutWidth, layoutHeight, Strings.emptyMap, placementBlock);
   }
}
