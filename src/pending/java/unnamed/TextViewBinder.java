/*
 * Flow collector that writes two strings into two TextViews. caseId 0 reads them from a
 * TitleState, and any other caseId reads them from a DescriptionState. Both branches apply the
 * same rule: an empty string hides its view, and a non-empty one shows the view with that text.
 * emit returns UnitResult.INSTANCE directly and never suspends.
 */
package unnamed;

import android.widget.TextView;

public final class TextViewBinder implements FlowCollector2 {
    public final byte caseId;
    public final TextView primaryView;
    public final TextView secondaryView;

    public TextViewBinder(TextView textView, TextView textView2, byte b) {
        this.caseId = b;
        this.primaryView = textView;
        this.secondaryView = textView2;
    }

    @Override
    public final Object emit(Object titleState, ResumableCallback continuation) {
        byte caseId = this.caseId;
        UnitResult unit = UnitResult.INSTANCE;
        TextView textView = this.primaryView;
        TextView textView2 = this.secondaryView;
        switch (caseId) {
            case 0:
                TitleState state = (TitleState) titleState;
                String text = state.primaryText;
                String text1 = state.secondaryText;
                // 8 is View.GONE, so an empty string removes the view from layout. A null string
                // would throw here.
                if (text.length() == 0) {
                    textView.setVisibility(8);
                } else {
                    // 0 is View.VISIBLE. It is set on every emit because an earlier empty value
                    // may have hidden the view.
                    textView.setVisibility(0);
                    textView.setText(state.primaryText);
                }
                if (text1.length() == 0) {
                    textView2.setVisibility(8);
                } else {
                    textView2.setVisibility(0);
                    textView2.setText(text1);
                }
                return unit;
            default:
                // Throws ClassCastException if the flow emits anything other than a
                // DescriptionState for this caseId.
                DescriptionState state1 = (DescriptionState) titleState;
                String text2 = state1.primaryText;
                String text3 = state1.secondaryText;
                if (text2.length() == 0) {
                    textView.setVisibility(8);
                } else {
                    textView.setVisibility(0);
                    textView.setText(state1.primaryText);
                }
                if (text3.length() == 0) {
                    textView2.setVisibility(8);
                } else {
                    textView2.setVisibility(0);
                    textView2.setText(text3);
                }
                return unit;
        }
    }
}
