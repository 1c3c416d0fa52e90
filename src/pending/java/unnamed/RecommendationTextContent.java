/*
 * Supplies two composable text blocks, selected by kind. Kind 0 shows a string with the remaining
 * time, or a fallback string when none remains. Any other kind shows a fixed string, preceded by
 * an i18.a element while the state is loading. Both blocks read the shared state and resources,
 * and both render their text through vda.d.
 */
package unnamed;

import java.util.Arrays;
import java.util.Locale;

public final class RecommendationTextContent implements v14 {
    public final byte kind;
    public final RecommendationState state;
    public final ResourceProvider resources;

    public RecommendationTextContent(RecommendationState state, ResourceProvider resources, byte kind) {
        this.kind = kind;
        this.state = state;
        this.resources = resources;
    }

    @Override
    public Object invoke(Object columnScope, Object composer, Object changedFlags) {
        uva unit = uva.a;
        boolean condition;

        byte k = this.kind;
        if (k == 0) {
            m34 stateComp = (m34) composer;
            int changed = (Integer) changedFlags;
            // When R returns false for these flags, U is called and nothing is drawn.
            condition = (changed & 17) != 16;
            if (stateComp.R(changed & 1, condition)) {
                String infoText;
                int sec = this.state.remainingSeconds;
                if (sec > 0) {
                    Object[] args = new Object[1];
                    // Seconds become m:ss with the seconds zero-padded: 125 gives 2 and "05", so
                    // the argument is "2:05"; 600 gives "10:00".
                    int minutes = sec / 60;
                    String formatted = String.format(Locale.ROOT, "%02d", Arrays.copyOf(new Object[]{sec % 60}, 1));
                    args[0] = minutes + ":" + formatted;
                    infoText = this.resources.context.getString(2132017800, args);
                } else {
                    // Zero or negative remaining seconds use the string that takes no argument.
                    infoText = this.resources.context.getString(2132017799);
                }
                vda.d(infoText, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, stateComp, 0, 0, 0x3fffe);
            } else {
                stateComp.U();
            }
            return unit;
        } else {
            m34 stateComp = (m34) composer;
            int changed = (Integer) changedFlags;
            condition = (changed & 17) != 16;
            if (stateComp.R(changed & 1, condition)) {
                if (this.state.loading) {
                    // Both branches open a group with a0 and close it with q(false); only the
                    // loading branch draws the element in between.
                    stateComp.a0(-496028374);
                    long color = ((cj1) stateComp.j(ej1.a)).b;
                    long trackColor = 0L;
                    i18.a(khf.B(ml6.c, 0.0f, 0.0f, 8.0f, 0.0f, 11), color, 2.0f, trackColor, 0, 0.0f, stateComp, 0x186, 0x38);
                    stateComp.q(false);
                } else {
                    stateComp.a0(-495794293);
                    stateComp.q(false);
                }
                String validatingText = this.resources.context.getString(2132017831);
                vda.d(validatingText, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, stateComp, 0, 0, 0x3fffe);
            } else {
                stateComp.U();
            }
            return unit;
        }
    }
}
