/*
 * Composable content lambda for an email-link sign-in form, invoked with a layout scope key, the
 * Composer and a change-flags int. When the flags allow, it emits one padded, vertically
 * scrollable column node. The node holds an email field, a forgot-password text button, a
 * send-link outlined button and a footer, separated by spacers. Each button or field callback is
 * wrapped once and stored with rememberedValue, so recompositions reuse the same wrapper until its
 * source changes. Otherwise the whole group is skipped.
 */
package unnamed;

public final class EmailLinkForm implements SuspendFunction3 {
    public final boolean $isEnabled;
    public final String $email;
    public final AuthCallback $emailState;
    public final boolean $isLoading;
    public final State $isSendLinkButtonEnabled;
    public final ResourceProvider $onBackPress;
    public final DurationProvider $onForgotPassword;
    public final DurationProvider $onSendLink;
    public final AuthHelper $passwordContent;
    public final VisualTransformation $passwordVisualTransformation;

    /**
     * Argument order differs from field order: the fourth argument is the visual transformation
     * and the fifth is the loading flag, so callers must follow this parameter list and not the
     * field list.
     */
    public EmailLinkForm(boolean z, String str, AuthCallback authCallback, VisualTransformation visualTransformation, boolean z2, DurationProvider durationProvider, DurationProvider durationProvider2, State state, ResourceProvider resourceProvider, AuthHelper authHelper) {
        this.$isEnabled = z;
        this.$email = str;
        this.$emailState = authCallback;
        this.$passwordVisualTransformation = visualTransformation;
        this.$isLoading = z2;
        this.$onForgotPassword = durationProvider;
        this.$onSendLink = durationProvider2;
        this.$isSendLinkButtonEnabled = state;
        this.$onBackPress = resourceProvider;
        this.$passwordContent = authHelper;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        PackageKey packageKey = (PackageKey) obj;
        Composer composer = (Composer) obj2;
        int iIntValue = ((Integer) obj3).intValue();
        packageKey.getClass();
        // When the caller has not already encoded a change state in bits 1 and 2 (mask 6), this
        // asks the composer whether the scope key changed and ORs in 4 if it did or 2 if not.
        if ((iIntValue & 6) == 0) {
            iIntValue |= composer.changed(packageKey) ? 4 : 2;
        }
        // The body runs only when shouldExecute agrees; a value of exactly 18 under mask 19 is
        // passed as false, letting the composer skip unchanged content.
        if (composer.shouldExecute(iIntValue & 1, (iIntValue & 19) != 18)) {
            // The modifier chain is built inside out: align in the column, then pad by 16, then
            // make the result vertically scrollable with a remembered scroll state.
            Modifier modifierPadding = ScrollUtils.verticalScroll(LayoutModifiers.padding(LayoutModifiers.alignInColumn(ModifierCompanion.INSTANCE, packageKey), 16.0f), ScrollUtils.rememberScrollState(composer), true);
            ColumnPolicy columnPolicy = Provider.provide(StateFactory.textStyleDefault, Alignments.forgotPasswordKey, composer, 0);
            int iHashCode2 = Long.hashCode(composer.compoundKeyHash);
            TextInputRecord currentRecord = composer.getCurrentRecord();
            Modifier modifierMaterializeModifier = NodeUtils.materializeModifier(composer, modifierPadding);
            Localization.INSTANCE.getClass();
            // A new node is created while the composer is inserting and reused otherwise; the
            // policy, current record, key hash and modifier are then written into it in a fixed
            // order. endGroup at the end of the body closes this node.
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(SharedDefaults2.HQ_DEFAULT);
            } else {
                composer.useNode();
            }
            DatabaseChecks.set(SharedDefaults2.TERTIARY_DEFAULT, composer, columnPolicy);
            DatabaseChecks.set(SharedDefaults2.SECONDARY_DEFAULT, composer, currentRecord);
            Integer numValueOf = Integer.valueOf(iHashCode2);
            DatabaseChecks.set(SharedDefaults2.QUATERNARY_DEFAULT, composer, numValueOf);
            DatabaseChecks.init(composer, SharedDefaults2.QUINARY_DEFAULT);
            DatabaseChecks.set(SharedDefaults2.PRIMARY_DEFAULT, composer, modifierMaterializeModifier);
            Modifier modifierTestTag = NodeUtils.testTag(ModifierCompanion.INSTANCE, "fui_email_link_email_field");
            // Both the email field and the forgot-password button receive the negation of
            // $isEnabled as their flag.
            boolean z2 = !this.$isEnabled;
            AuthCallback authCallback = this.$emailState;
            boolean zChanged = composer.changed(authCallback);
            Object objRememberedValue = composer.rememberedValue();
            // The wrapper is rebuilt only if $emailState changed or nothing was stored yet;
            // otherwise the stored instance is reused. The same pattern applies to the two button
            // callbacks below.
            if (zChanged || objRememberedValue == ComposerConstants.EMPTY) {
                objRememberedValue = new CallbackWrapper(authCallback, (byte) 12);
                composer.updateRememberedValue(objRememberedValue);
            }
            AuthCallback onEmailChange = (AuthCallback) objRememberedValue;
            AuthHelper authHelper = this.$passwordContent;
            // The field shows $email, reports edits through the remembered wrapper, and takes a
            // composable lambda built from $passwordContent together with the visual
            // transformation and the loading flag.
            NodeUtils.emailField(modifierTestTag, this.$email, onEmailChange, ComposableLambdaHolder.composableLambda(55139278, new HelperWrapper(authHelper, (byte) 17), composer), false, z2, this.$passwordVisualTransformation, null, null, null, null, this.$isLoading, null, composer, 134220806, 0, 48848);
            Spacers.Spacer(composer, Sizes.height(ModifierCompanion.INSTANCE, 16.0f));
            Modifier modifierTestTag2 = NodeUtils.testTag(new Key(Alignments.forgotPasswordKey), "fui_email_link_forgot_password_button");
            PackageKey.INSTANCE.getClass();
            DurationProvider onForgotPassword = this.$onForgotPassword;
            boolean zChanged1 = composer.changed(onForgotPassword);
            Object objRememberedValue1 = composer.rememberedValue();
            if (zChanged1 || objRememberedValue1 == ComposerConstants.EMPTY) {
                objRememberedValue1 = new ActionWrapper(onForgotPassword, (byte) 9);
                composer.updateRememberedValue(objRememberedValue1);
            }
            StateFactory.TextButton((DurationProvider) objRememberedValue1, modifierTestTag2, z2, null, null, ButtonStyles.TEXT, ComposableLambdaHolder.composableLambda(763076180, new HelperAction(authHelper, (byte) 19), composer), composer, 817889280, 376);
            Spacers.Spacer(composer, Sizes.height(ModifierCompanion.INSTANCE, 8.0f));
            DurationProvider durationProvider = this.$onSendLink;
            boolean zChanged2 = composer.changed(durationProvider);
            Object objRememberedValue2 = composer.rememberedValue();
            if (zChanged2 || objRememberedValue2 == ComposerConstants.EMPTY) {
                objRememberedValue2 = new ActionWrapper(durationProvider, (byte) 10);
                composer.updateRememberedValue(objRememberedValue2);
            }
            DurationProvider durationProvider2 = (DurationProvider) objRememberedValue2;
            Modifier modifierTestTag3 = NodeUtils.testTag(new Key(Alignments.sendLinkKey), "fui_email_link_send_link_button");
            // The send-link button is enabled only when $isEnabled is false and the
            // $isSendLinkButtonEnabled state currently reads true, so that state is read on every
            // recomposition.
            boolean z3 = !this.$isEnabled && ((Boolean) this.$isSendLinkButtonEnabled.getValue()).booleanValue();
            StateFactory.OutlinedButton(durationProvider2, modifierTestTag3, z3, null, null, null, null, null, ComposableLambdaHolder.composableLambda(1107582983, new StateWrapper(this.$isEnabled, authHelper, (byte) 3), composer), composer, 805306368, 504);
            Spacers.Spacer(composer, Sizes.height(ModifierCompanion.INSTANCE, 16.0f));
            Key footerModifier = new Key(Alignments.sendLinkKey);
            this.$onBackPress.getClass();
            FormFooter.show(footerModifier, null, null, composer, 0);
            composer.endGroup(true);
        } else {
            // When shouldExecute declines, the already emitted content of this group is kept
            // unchanged.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
