/*
 * A pipeline stage whose perform only schedules a slot action, built from the parent state and
 * pipeline state, at the pipeline state's current position.
 */
package unnamed;

public final class ResumeStage extends PipelineStage {
    public static final ResumeStage DEFAULT_INSTANCE = new ResumeStage(0, 0, 3);

    public ResumeStage(int first, int second, int third) {
        super(first, second, third);
    }

    @Override
    public final void perform(kh2 verifier, ObjectLookup toolkit, PipelineState state, CompositionState parent, ExtraState diagnostics) {
        state.scheduleAt(state.position, new SlotAction(parent, state, (byte) 13));
    }
}
