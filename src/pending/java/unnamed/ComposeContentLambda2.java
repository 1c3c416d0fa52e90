/*
 * A two-argument callback that emits text in one of six ways, chosen by the cs byte. Three
 * branches pass the text and the composer to ItemHeader, Label or SectionLabel. One branch builds
 * a padded, weighted column that holds a surface, a 16-unit spacer and styled text. Two branches
 * draw plain text unless the composer skips the group. Every branch casts p1 to ComposerState and
 * returns Unit.INSTANCE.
 */
package unnamed;

public final class ComposeContentLambda2 implements Function2 {
    public final String text;
    /**
     * Branch selector: 0 to 4 have their own cases, and any other value falls to the default
     * plain-text branch.
     */
    public final byte cs;
    
    public ComposeContentLambda2(String text, byte cs) {
        this.cs = cs;
        this.text = text;
    }
    
    @Override
    public Object invoke(Object p1, Object p2) {
        Unit result = Unit.INSTANCE;
        byte cs = this.cs;
        String text = this.text;
        switch (cs) {
            case 0:
                SettingsComponents.ItemHeader(text, (ComposerState)p1, ViewHelper.dp(1));
                return result;
            case 1: {
                ComposerState composer = (ComposerState)p1;
                int flags = (Integer)p2;
                // Only bit 0 and the test of the low two bits against 2 reach shouldExecute. Flags
                // 2 gives shouldExecute(0, false) and flags 3 gives shouldExecute(1, true). When
                // it declines, the whole group is skipped.
                if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    ModifierCompanion companion = ModifierCompanion.INSTANCE;
                    Modifier modifier = ModifierFactory.weight(ArrayHelper.padding(companion, 24.0F), 1.0F);
                    Alignment alignment = Alignments.CENTER;
                    MeasurePolicy measurePolicy = ColumnLayout.measurePolicy(StateFactory.ARRANGEMENT, alignment, composer, 54);
                    int compoundKeyHash = Long.hashCode(composer.compoundKeyHash);
                    TextInputRecord currentScope = composer.currentScope();
                    Modifier modifier2 = NodeUtils.resolveModifier(composer, modifier);
                    CompositionLocals.LocalContent.getClass();
                    EmptyMarker2 composeUiNode = SharedDefaults2.HQ_DEFAULT;
                    // The node is opened before it is created or reused, and composer.inserting
                    // decides which happens: a fresh node is created only while inserting.
                    composer.startReusableNode();
                    if (composer.inserting) composer.createNode(composeUiNode); else composer.useNode();
                    // The measure policy, scope, key hash and resolved modifier are written into
                    // the open node before its children are emitted. The surface, spacer and text
                    // that follow stay inside the node until composer.end(true).
                    DatabaseChecks.set(SharedDefaults2.TERTIARY_DEFAULT, composer, measurePolicy);
                    DatabaseChecks.set(SharedDefaults2.SECONDARY_DEFAULT, composer, currentScope);
                    Integer keyHash = compoundKeyHash;
                    DatabaseChecks.set(SharedDefaults2.QUATERNARY_DEFAULT, composer, keyHash);
                    DatabaseChecks.apply(composer, SharedDefaults2.QUINARY_DEFAULT);
                    DatabaseChecks.set(SharedDefaults2.PRIMARY_DEFAULT, composer, modifier2);
                    TextFieldDefaults.Surface(null, 0L, 0.0F, 0L, 0, 0.0F, composer, 0, 63);
                    SpacerFactory.spacer(composer, ModifierFactory.height(companion, 16.0F));
                    long color = Colors.UNSPECIFIED;
                    ClickHandler handler = new ClickHandler(3);
                    TextComponents.Text(this.text, null, color, 0L, null, 0L, null, handler, 0L, 0, false, 0, 0, null, composer, 384, 0, 261114);
                    composer.end(true);
                } else {
                    composer.skipCurrentGroup();
                }
                return result;
            }
            case 2:
                TextFieldFactory.Label(text, (ComposerState)p1, ViewHelper.dp(1));
                return result;
            case 3:
                SupportMenus.SectionLabel(text, (ComposerState)p1, ViewHelper.dp(1));
                return result;
            case 4: {
                ComposerState composer = (ComposerState)p1;
                // Skips only when the low two bits of p2 equal 2 and the composer reports
                // skipping. A p2 of 2 with skipping off still lays out the text, and so does a p2
                // of 3.
                if ((((Integer)p2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipCurrentGroup();
                } else {
                    TextComponents.TextLayout(this.text, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                }
                return result;
            }
            default: {
                ComposerState composer = (ComposerState)p1;
                int flags = (Integer)p2;
                if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    TextComponents.Text(this.text, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipCurrentGroup();
                }
                return result;
            }
        }
    }

    /**
     * The flags argument is ignored, so this builds the same object as the two-argument
     * constructor.
     */
    public ComposeContentLambda2(String text, byte cs, int flags) {
        this.cs = cs;
        this.text = text;
    }
}
