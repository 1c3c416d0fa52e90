/*
 * Renders one of two composable bodies chosen by variant, and each constructor stores different
 * types in the same five fields. Variant 0 casts its fields and forwards them with the composer to
 * Flows.b. Variant 1 resets the MutableState, takes three keys from a scope cached on the bz1
 * owner and emits three rows. Each row is an icon box, a spacer and a text column, and each row's
 * modifier carries an action bound to the next row's key. Texts come from the Discount when
 * showOffer is true and one is given, otherwise from string resources. If childScope.b differs
 * after the rows from its value before them, onDismiss is handed to uqb.m.
 */
package unnamed;

import java.util.List;

public final class PremiumScreenContent extends Lambda implements Function2 {
    // Selects the body of invoke: 0 delegates to Flows.b, 1 lays out the three offer rows.
    public final byte variant;
    /**
     * Variant 0 stores a Modifier here; variant 1 stores a MutableState that each run sets to
     * Unit.
     */
    public final Object state;
    /**
     * Variant 0 stores a ProbeSettings; variant 1 stores the bz1 scope that supplies the row keys.
     */
    public final Object owner;
    /**
     * Variant 0 stores a RetryPolicy; variant 1 stores a Function0 that is passed to uqb.m only
     * when childScope.b changes during a run.
     */
    public final Object onDismiss;
    /**
     * In variant 1 this flag selects the larger text, the wider spacing and the Discount texts.
     */
    public final boolean showOffer;
    /**
     * Variant 0 stores a String; variant 1 stores a Discount that may be null.
     */
    public final Object info;

    /**
     * The trailing int is not stored.
     */
    public PremiumScreenContent(boolean showOffer, Modifier state, ProbeSettings owner, RetryPolicy onDismiss, String info, int unused) {
        super(2);
        this.variant = 0;
        this.showOffer = showOffer;
        this.state = state;
        this.owner = owner;
        this.onDismiss = onDismiss;
        this.info = info;
    }

    public PremiumScreenContent(MutableState state, bz1 owner, Function0 onDismiss, boolean showOffer, Discount info) {
        super(2);
        this.variant = 1;
        this.state = state;
        this.owner = owner;
        this.onDismiss = onDismiss;
        this.showOffer = showOffer;
        this.info = info;}

    @Override
	public final Object invoke(Object obj, Object obj2) {
		Object obj3 = this.state;
		boolean zB = this.showOffer;
		Unit unit = Unit.a;

		switch (this.variant) {
			case 0: {
				m34 composerState = (m34) obj;
				((Number) obj2).intValue();
				Modifier modifier = (Modifier) obj3;
				ProbeSettings probeSettings = (ProbeSettings) this.owner;
				RetryPolicy retryPolicy = (RetryPolicy) this.onDismiss;
				String str = (String) this.info;
				// The flags value comes from g05.D with a fixed constant; the second invoke
				// argument is read but not used in this branch.
				int changed = g05.D(196993);
				Flows.b(zB, modifier, probeSettings, retryPolicy, str, composerState, changed);
				return unit;
			}
			default: {
				m34 composerState = (m34) obj;
				int intValue = ((Number) obj2).intValue();
				bz1 childScope = (bz1) this.owner;
				Discount discount = (Discount) this.info;
				// The body runs unless the low two bits of the int argument equal 2 and
				// composerState.B() is true; in that case only U() is called. Each run first sets
				// the MutableState to Unit.
				if ((intValue & 3) != 2 || !composerState.B()) {
					((MutableState) obj3).setValue(unit);
					// Saved so that the value of childScope.b after the rows can be compared with
					// it at the end.
					int i = childScope.b;
					childScope.e();
					// Opens a group that the q(false) after the third row closes.
					composerState.a0(168604618);
					y3d references = childScope.d;
					// The y3d is created once and cached in childScope.d, so later runs reuse the
					// same instance and the bz1 it holds.
					if (references == null) {
						references = new y3d(childScope);
						childScope.d = references;
					}
					bz1 childScope2 = (bz1) references.c;
					// Three keys, one per row, registered with childScope.d in this order.
					ny1 childKeyC = childScope2.c();
					ny1 childKeyC2 = childScope2.c();

					ny1 childKeyC3 = childScope2.c();
					childScope.d(new ij5[]{childKeyC, childKeyC2, childKeyC3});

					long j;
					int i6;
					float f;
					// With showOffer the titles use size 25, the spacers 48 and an i6 argument of
					// 1; without it they use 20, 28 and 2.
					if (zB) {
						j = pkd.q(25);
						f = 48.0f;
						i6 = 1;
					} else {
						j = pkd.q(20);
						f = 28.0f;
						i6 = 2;
					}
					long jT = Flows.t(j, composerState, 0);
					long jT2 = Flows.t(pkd.p(-0.25d), composerState, 0);
					TextStyle textStyle = new TextStyle(0L, jT, FontWeight.g, jT2, 0, 0L, 16777081);

					// Subtitles use size 15 with the offer and 14 without, with the same -0.25
					// value as the titles.
					long jQ = pkd.q(zB ? 15 : 14);
					TextStyle textStyle2 = new TextStyle(0L, Flows.t(jQ, composerState, 0), FontWeight.e, Flows.t(pkd.p(-0.25d), composerState, 0), 0, 0L, 16777081);

					// First chain element: icon row with the first pair of texts.
					boolean zF = composerState.f(childKeyC2);
					// The action is cached in the composer slot. It is rebuilt only when f reports
					// that childKeyC2 changed or the slot holds the qo1.a marker. It is bound to
					// the second key, while this row itself is placed under childKeyC.
					Object objM = composerState.M();
					po1 composerConstants = qo1.a;
					if (zF || objM == composerConstants) {
						objM = new SpreadAnimationAction(childKeyC2, (byte) 0);
						composerState.j0(objM);
					}
					Function1 function1 = (Function1) objM;
					ml6 companion = ml6.c;
					Modifier modifierB = bz1.b(companion, childKeyC, function1);
					t10 t10Var = jw8.d;
					un0 un0Var = g7a.m;
					xx8 xx8Var = wx8.a(t10Var, un0Var, composerState, 0);
					int iHashCode = Long.hashCode(composerState.T);
					in7 in7VarL = composerState.l();
					Modifier modifierB2 = nze.B(composerState, modifierB);
					hq1 hq1Var = jo1.b;
					// Every emitted node follows this order: d0, then k or m0 chosen by S, then
					// the policy, local map, hash and modifier passed to the jo1 setters. A
					// q(true) after its children closes it.
					composerState.d0();
					if (composerState.S) {
						composerState.k(hq1Var);
					} else {
						composerState.m0();
					}
					r rVar = jo1.e;
					sdc.x(rVar, composerState, xx8Var);
					r rVar2 = jo1.d;
					sdc.x(rVar2, composerState, in7VarL);
					r rVar3 = jo1.f;
					sdc.q(composerState, Integer.valueOf(iHashCode), rVar3);
					io1 io1Var = jo1.g;
					sdc.w(composerState, io1Var);
					r rVar4 = jo1.c;
					sdc.x(rVar4, composerState, modifierB2);

					tn0 tn0Var = g7a.q;
					rx8 rx8Var = sx8.a;
					// The first icon box is 64 in size with the rx8 shape made of two 50 values
					// and two 0 values, filled with mj1.h through rta.k.
					Modifier modifierB3 = bl9.b(yx8.a(z15.m(companion,
							new rx8(new ry2(50.0f), new ry2(50.0f), new ry2(0.0f), new ry2(0.0f))), 64.0f), 1.0f);
					long h = mj1.h;
					ki4 ki4Var = ig2.j;
					Modifier modifierK = rta.k(modifierB3, h, ki4Var);
					u10 u10Var = jw8.f;
					pj1 pj1Var = nj1.a(u10Var, tn0Var, composerState, 48);
					int iHashCode2 = Long.hashCode(composerState.T);
					in7 in7VarL2 = composerState.l();
					Modifier modifierB4 = nze.B(composerState, modifierK);
					composerState.d0();
					if (composerState.S) {
						composerState.k(hq1Var);
					} else {
						composerState.m0();
					}
					sdc.x(rVar, composerState, pj1Var);
					sdc.x(rVar2, composerState, in7VarL2);
					dy3.w(iHashCode2, composerState, rVar3, composerState, io1Var);
					sdc.x(rVar4, composerState, modifierB4);

					kc7 kc7Var = ga1.z(2131231336, 0, composerState);
					Modifier modifierY = khf.y(bl9.e(companion, 1.0f), 3.0f);
					ip1 ip1VarC = v12.c;
					db6.c(kc7Var, "", modifierY, null, ip1VarC, 0.0f, composerState, 25016, 104);

					composerState.q(true);

					// Gap between the icon and the texts, 48 or 28 from the showOffer choice.
					eua.c(composerState, yx8.a(companion, f));

					// The text column is 193 wide in every row.
					Modifier modifierA = yx8.a(companion, 193.0f);
					tn0 tn0Var2 = g7a.p;

					pj1 pj1VarA = nj1.a(u10Var, tn0Var2, composerState, 0);
					int iHashCode3 = Long.hashCode(composerState.T);
					in7 in7VarL3 = composerState.l();
					Modifier modifierB5 = nze.B(composerState, modifierA);
					composerState.d0();
					if (composerState.S) {
						composerState.k(hq1Var);
					} else {
						composerState.m0();
					}
					sdc.x(rVar, composerState, pj1VarA);
					sdc.x(rVar2, composerState, in7VarL3);
					dy3.w(iHashCode3, composerState, rVar3, composerState, io1Var);
					sdc.x(rVar4, composerState, modifierB5);

					String strZ2 = lsf.z(zB ? 2132018664 : 2132018467, composerState);
					long j7 = mj1.a;
					TextKt.b(strZ2, null, j7, 0L, null, 0L, null, null, 0L, 2, false, i6, 0, textStyle, composerState, 0, 48, 55290);

					hq hqVar;
					// With the offer and a Discount, discount.a produces the subtitle; otherwise a
					// resource string is wrapped in hq. Each branch opens and closes its own group
					// under a distinct key.
					if (zB && discount != null) {
						composerState.a0(1165814439);
						hqVar = (hq) discount.a.invoke(in1.j, composerState, 0);
						composerState.q(false);
					} else {
						composerState.a0(1165922040);
						hqVar = new hq(lsf.z(zB ? 2132018602 : 2132018466, composerState));
						composerState.q(false);
					}
					TextKt.c(hqVar, null, vi1.b(j7, 0.65f), 0L, null, 0L, null, 0L, 2, false, 3, 0, null, null, textStyle2, composerState, 0, 3120, 120826);
					composerState.q(true);

					// Closes the first row, the one placed under childKeyC.
					composerState.q(true);

					// Second chain element.
					boolean zF2 = composerState.f(childKeyC3);
					// Same caching as in the first row, but keyed on childKeyC3 with mode 1, while
					// this row is placed under childKeyC2.
					Object objM3 = composerState.M();
					if (zF2 || objM3 == composerConstants) {
						objM3 = new SpreadAnimationAction(childKeyC3, (byte) 1);
						composerState.j0(objM3);
					}
					Modifier modifierB6 = bz1.b(companion, childKeyC2, (Function1) objM3);
					xx8 xx8Var2 = wx8.a(t10Var, un0Var, composerState, 0);
					int iHashCode4 = Long.hashCode(composerState.T);
					in7 in7VarL4 = composerState.l();
					Modifier modifierB7 = nze.B(composerState, modifierB6);
					composerState.d0();
					if (composerState.S) {
						composerState.k(hq1Var);
					} else {
						composerState.m0();
					}
					sdc.x(rVar, composerState, xx8Var2);
					sdc.x(rVar2, composerState, in7VarL4);
					dy3.w(iHashCode4, composerState, rVar3, composerState, io1Var);
					sdc.x(rVar4, composerState, modifierB7);

					// Unlike the first icon box, this one has no rx8 shape.
					Modifier modifierK2 = rta.k(bl9.b(yx8.a(companion, 64.0f), 1.0f), h, ki4Var);
					pj1 pj1VarA2 = nj1.a(u10Var, tn0Var, composerState, 48);
					int iHashCode5 = Long.hashCode(composerState.T);
					in7 in7VarL5 = composerState.l();
					Modifier modifierB8 = nze.B(composerState, modifierK2);
					composerState.d0();
					if (composerState.S) {
						composerState.k(hq1Var);
					} else {
						composerState.m0();
					}
					sdc.x(rVar, composerState, pj1VarA2);
					sdc.x(rVar2, composerState, in7VarL5);
					dy3.w(iHashCode5, composerState, rVar3, composerState, io1Var);
					sdc.x(rVar4, composerState, modifierB8);
					db6.c(ga1.z(2131231956, 0, composerState), "", khf.B(bl9.e(companion, 1.0f), 3.0f, 0.0f, 3.0f, 0.0f, 10), null,
							ip1VarC, 0.0f, composerState, 25016, 104);

					composerState.q(true);

					eua.c(composerState, yx8.a(companion, f));

					Modifier modifierA2 = yx8.a(companion, 193.0f);
					pj1 pj1VarA3 = nj1.a(u10Var, tn0Var2, composerState, 0);
					int iHashCode6 = Long.hashCode(composerState.T);
					in7 in7VarL6 = composerState.l();
					Modifier modifierB9 = nze.B(composerState, modifierA2);
					composerState.d0();
					if (composerState.S) {
						composerState.k(hq1Var);
					} else {
						composerState.m0();
					}
					sdc.x(rVar, composerState, pj1VarA3);
					sdc.x(rVar2, composerState, in7VarL6);
					dy3.w(iHashCode6, composerState, rVar3, composerState, io1Var);
					sdc.x(rVar4, composerState, modifierB9);

					String strZ3;
					// With the offer, discount.b is used when present and a resource otherwise;
					// without the offer a different resource is used. Each nested a0 is closed by
					// its own q(false).
					if (zB) {
						composerState.a0(861317122);
						String str = discount != null ? discount.b : null;
						if (str == null) {
							composerState.a0(859069315);
							strZ3 = lsf.z(2132017481, composerState);
						} else {
							composerState.a0(859068416);
							strZ3 = str;
						}
						composerState.q(false);
						composerState.q(false);
					} else {
						composerState.a0(859071190);
						strZ3 = lsf.z(2132018469, composerState);
						composerState.q(false);
					}
					TextKt.b(strZ3, null, j7, 0L, null, 0L, null, null, 0L, 2, false, i6, 0, textStyle, composerState, 0, 48, 55290);

					String strZ4;
					if (zB) {
						composerState.a0(861741109);
						// The fixed literal is chosen whenever a Discount exists, and the resource
						// string is used only when none is given.
						String str2 = discount != null ? "\u041f\u043e\u043b\u044c\u0437\u0443\u0439\u0441\u044f \u0431\u044b\u0441\u0442\u0440\u044b\u043c \u0412\u041f\u041d \u0431\u0435\u0437 \u0440\u0435\u043a\u043b\u0430\u043c\u044b \u0438 \u0432\u0440\u0435\u043c\u0435\u043d\u043d\u044b\u0445 \u043e\u0433\u0440\u0430\u043d\u0438\u0447\u0435\u043d\u0438\u0439" : null;
						if (str2 == null) {
							composerState.a0(859083147);
							strZ4 = lsf.z(2132017844, composerState);
						} else {
							composerState.a0(859082093);
							strZ4 = str2;
						}
						composerState.q(false);
						composerState.q(false);
					} else {
						composerState.a0(859086268);
						strZ4 = lsf.z(2132018468, composerState);
						composerState.q(false);
					}
					TextKt.b(strZ4, null, vi1.b(j7, 0.65f), 0L, null, 0L, null, null, 0L, 2, false, 3, 0, textStyle2, composerState, 0, 3120, 55290);
					composerState.q(true);
					composerState.q(true);

					// Third chain element: gradient background sized from the measured icon height.
					Object objM5 = composerState.M();
					if (objM5 == composerConstants) {
						objM5 = new ConstrainBlock((byte) 2);
						composerState.j0(objM5);
					}
					Modifier modifierB10 = bz1.b(companion, childKeyC3, (Function1) objM5);
					xx8 xx8Var3 = wx8.a(t10Var, un0Var, composerState, 0);
					int iHashCode7 = Long.hashCode(composerState.T);
					in7 in7VarL7 = composerState.l();
					Modifier modifierB11 = nze.B(composerState, modifierB10);
					composerState.d0();
					if (composerState.S) {
						composerState.k(hq1Var);
					} else {
						composerState.m0();
					}
					sdc.x(rVar, composerState, xx8Var3);
					sdc.x(rVar2, composerState, in7VarL7);
					dy3.w(iHashCode7, composerState, rVar3, composerState, io1Var);
					sdc.x(rVar4, composerState, modifierB11);

					Modifier modifierB12 = bl9.b(yx8.a(companion, 64.0f), 1.0f);
					long jF = vi1.f;
					Modifier modifierK3 = rta.k(modifierB12, jF, ki4Var);
					f96 f96VarC = yu0.c(g7a.e, false);
					int iHashCode8 = Long.hashCode(composerState.T);
					in7 in7VarL8 = composerState.l();
					Modifier modifierB13 = nze.B(composerState, modifierK3);
					composerState.d0();
					if (composerState.S) {
						composerState.k(hq1Var);
					} else {
						composerState.m0();
					}
					sdc.x(rVar, composerState, f96VarC);
					sdc.x(rVar2, composerState, in7VarL8);
					dy3.w(iHashCode8, composerState, rVar3, composerState, io1Var);
					sdc.x(rVar4, composerState, modifierB13);

					// Holds a qy2 that starts at 0. Half of its c value sets both the height of
					// the strip above the icon and the top offset of the gradient, so both stay 0
					// until the state changes.
					Object objM7 = composerState.M();
					if (objM7 == composerConstants) {
						objM7 = jw8.E(new qy2(0.0f));
						composerState.j0(objM7);
					}
					State derivedState = (MutableState) objM7;
					eq2 density = (eq2) composerState.j(iq1.h);
					yu0.a(c4f.O(rta.k(bl9.f(bl9.e(companion, 1.0f), ((qy2) derivedState.getValue()).c / 2.0f), h, ki4Var), -1.0f), composerState, 0);
					kc7 kc7Var2 = ga1.z(2131231337, 0, composerState);
					// The SizeChangedAction holds the density and derivedState, and it is rebuilt
					// when the density object changes.
					boolean zF3 = composerState.f(density);
					Object objM8 = composerState.M();
					if (zF3 || objM8 == composerConstants) {
						objM8 = new SizeChangedAction(density, derivedState, (byte) 7);
						composerState.j0(objM8);
					}
					Modifier modifierB14 = khf.B(bl9.e(h4e.y(companion, (Function1) objM8), 1.0f), 3.0f, 0.0f, 3.0f, 0.0f, 10);
					db6.c(kc7Var2, "", modifierB14, null, ip1VarC, 0.0f, composerState, 24632, 104);
					Modifier modifierB15 = bl9.b(khf.B(bl9.e(companion, 1.0f), 0.0f, ((qy2) derivedState.getValue()).c / 2.0f, 0.0f, 0.0f, 13),
							1.0f);
					long j9 = mj1.e;
					// The gradient runs from mj1.e to vi1.f, the same colour that fills this icon
					// box.
					vi1[] vi1VarArr = {new vi1(j9), new vi1(jF)};
					List listF = iy8.F(vi1VarArr);
					yu0.a(c4f.O(rta.j(modifierB15, new jp5(listF, null, 0L, 2139095040L), null, 6), -1.0f), composerState, 0);

					composerState.q(true);

					eua.c(composerState, yx8.a(companion, f));

					Modifier modifierA3 = yx8.a(companion, 193.0f);
					pj1 pj1VarA4 = nj1.a(u10Var, tn0Var2, composerState, 0);
					int iHashCode9 = Long.hashCode(composerState.T);
					in7 in7VarL9 = composerState.l();
					Modifier modifierB16 = nze.B(composerState, modifierA3);
					composerState.d0();
					if (composerState.S) {
						composerState.k(hq1Var);
					} else {
						composerState.m0();
					}
					sdc.x(rVar, composerState, pj1VarA4);
					sdc.x(rVar2, composerState, in7VarL9);
					dy3.w(iHashCode9, composerState, rVar3, composerState, io1Var);
					sdc.x(rVar4, composerState, modifierB16);

					String strZ5;
					// The third title follows the second row's pattern, using discount.c instead
					// of discount.b.
					if (zB) {
						composerState.a0(1038644205);
						String str3 = discount != null ? discount.c : null;
						if (str3 == null) {
							composerState.a0(1418978841);
							strZ5 = lsf.z(2132017482, composerState);
						} else {
							composerState.a0(1418977973);
							strZ5 = str3;
						}
						composerState.q(false);
						composerState.q(false);
					} else {
						composerState.a0(1418980719);
						strZ5 = lsf.z(2132018472, composerState);
						composerState.q(false);
					}
					TextKt.b(strZ5, null, j7, 0L, null, 0L, null, null, 0L, 2, false, i6, 0, textStyle, composerState, 0, 48, 55290);

					String strZ6;
					if (zB) {
						composerState.a0(1039069277);
						// As in the second row, the literal depends only on a Discount being
						// present.
						String str4 = discount != null ? "\u041f\u0435\u0440\u0435\u0445\u043e\u0434\u0438 \u043d\u0430 \u0440\u0435\u0433\u0443\u043b\u044f\u0440\u043d\u0443\u044e \u043f\u043e\u0434\u043f\u0438\u0441\u043a\u0443" : null;
						if (str4 == null) {
							composerState.a0(1418992708);
							strZ6 = lsf.z(2132018736, composerState);
						} else {
							composerState.a0(1418991685);
							strZ6 = str4;
						}
						composerState.q(false);
						composerState.q(false);
					} else {
						composerState.a0(1418995925);
						strZ6 = lsf.z(2132018471, composerState);
						composerState.q(false);
					}
					TextKt.b(strZ6, null, vi1.b(j7, 0.65f), 0L, null, 0L, null, null, 0L, 2, false, 3, 0, textStyle2, composerState, 0, 3120, 55290);
					composerState.q(true);

					composerState.q(true);

					// Closes the group opened by a0(168604618).
					composerState.q(false);

					// onDismiss goes to uqb.m only when childScope.b differs from the value saved
					// before the rows were emitted.
					if (childScope.b != i) {
						uqb.m((Function0) this.onDismiss, composerState);
					}
				} else {
					// Taken when the body is not re-run, and nothing is emitted.
					composerState.U();
				}
				return unit;
			}
		}
	}

}
