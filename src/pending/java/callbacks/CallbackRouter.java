/*
 * Routes callbacks from many unrelated listener interfaces to one stored target. The constructor
 * pairs a target with an opcode, and each interface method either forwards to the target directly
 * or switches on the opcode to pick the target's type and the call to make. Every branch casts
 * target, so the pair given to the constructor must suit the branch of whichever method is
 * invoked, or a ClassCastException is thrown at call time. Only accept has logic of its own: it
 * updates trigger names, or test-device and fresh-install flags, from the received entries.
 */
package callbacks;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.chartboost.sdk.impl.h1_2;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.protobuf.Internal;
import com.dravivan.sdk.video.exo.A0;
import com.dravivan.sdk.video.exo.util.q_2;
import com.dravivan.sdk.video.exo.v_2;
import com.dravivan.sdk.video.exo.video.y_2;
import com.dravivan.sdk.video.guava.Z0;
import com.my.target.InstreamResearch;
import com.my.target.a1_2;
import com.my.target.a3_2;
import com.my.target.a5_2;
import com.my.target.b1_2;
import com.my.target.bc;
import com.my.target.c8_2;
import com.my.target.common.MyTargetActivity;
import com.my.target.d;
import com.my.target.d8_2;
import com.my.target.d9_2;
import com.my.target.dc_2;
import com.my.target.e3_2;
import com.my.target.f1_2;
import com.my.target.f5_2;
import com.my.target.g5_2;
import com.my.target.gc;
import com.my.target.j0_2;
import com.my.target.j3;
import com.my.target.l;
import com.my.target.l1_2;
import com.my.target.m8_2;
import com.my.target.m_2;
import com.my.target.q6_2;
import com.my.target.q8_2;
import com.my.target.ra;
import com.my.target.s3_2;
import com.my.target.s6_2;
import com.my.target.t_2;
import com.my.target.u3_2;
import com.my.target.u7_2;
import com.my.target.ua;
import com.my.target.x0_2;
import com.my.target.x_2;
import com.my.target.y5_2;
import com.my.target.y8_2;

import io.reactivex.functions.Consumer;

import java.util.HashSet;
import java.util.Iterator;

import la.o_2;

import app.telemetry.proto.p_2;

import z8.b;
import z8.g0_2;
import z8.r0_2;
import z8.s0_2;

public final class CallbackRouter implements Z0, q_2, s3_2.b, a3_2.b, f1_2.a_2, a1_2.a_2, dc_2.a_2, l1_2, m8_2, gc.d, f5_2.b, d.a_2, j0_2.e.a_2, q8_2.a_2, l.b, s6_2.b.a_2, x_2.a_2, x0_2.a_2, OnSuccessListener, Consumer, e9.a_2 {
    /**
     * Receiver of every forwarded call, stored as Object and cast in each method, so its runtime
     * type must match the branch the opcode selects.
     */
    public final Object target;
    /**
     * Consulted only by the methods that switch; any value no case matches falls to that method's
     * default branch.
     */
    public final int opcode;

    public CallbackRouter(Object obj, int i) {
        this.opcode = i;
        this.target = obj;
    }

    @Override
    public void a() {
        // Opcodes 9, 14, 16, 18, 19, 22 and 23 each pick a target type; every other opcode treats
        // the target as y8_2 and passes it to the static y8_2.a.
        switch (this.opcode) {
            case 9:
                ((b1_2) this.target).a();
                return;
            case 14:
                ((MyTargetActivity) this.target).finish();
                return;
            case 16:
                ((f5_2) this.target).a();
                return;
            case 18:
                ((j0_2) this.target).g();
                return;
            case 19:
                ((j3) this.target).h();
                return;
            case 22:
                s6_2.g((s6_2) this.target);
                return;
            case 23:
                ((u7_2) this.target).b();
                return;
            default:
                y8_2.a((y8_2) this.target);
                return;
        }
    }

    @Override
    public void accept(Object obj) {
        int i = this.opcode;
        o_2 data = (o_2) obj;
        // Opcode 26 rebuilds the set of trigger names; any other opcode updates flags on an s0_2
        // state object.
        switch (i) {
            case 26:
                b callback = (b) this.target;
                HashSet set = new HashSet();
                Iterator it = data.g().iterator();
                while (it.hasNext()) {
                    ka.f entry = (ka.f) it.next();
                    for (p_2 condition : (Internal.ProtobufList<p_2>) entry.n()) {
                        // Empty condition names are skipped, and the HashSet keeps a name once
                        // even when several entries list it.
                        if (!TextUtils.isEmpty(condition.c().getName())) {
                            set.add(condition.c().getName());
                        }
                    }
                }
                // Going past 50 distinct names only logs a message here; the set built above is
                // then handed to callback.c.b0.
                if (set.size() > 50) {
                    b6.c.n("Too many contextual triggers defined - limiting to 50");
                }
                b6.c.m("Updating contextual triggers for the following analytics events: " + set);
                callback.c.b0(set);
                return;
            default:
                s0_2 state = (s0_2) this.target;
                // Once state.b is true this whole branch does nothing, so counting and scanning
                // stop after the first test-device match.
                if (!state.b) {
                    // While state.c holds, each call adds one to d; on the call that takes d from
                    // 4 to 5, c is cleared and false is stored under fresh_install, so counting
                    // stops.
                    if (state.c) {
                        state.d++;
                        r0_2 store = state.a;
                        if (state.d >= 5) {
                            state.c = false;
                            store.a("fresh_install", false);
                        }
                    }
                    // Scans until the first entry whose g() is true, then sets b, stores true
                    // under test_device and breaks, so the flag is written once.
                    Iterator iterator = data.g().iterator();
                    while (true) {
                        if (!iterator.hasNext()) {
                            break;
                        } else if (((ka.f) iterator.next()).g()) {
                            state.b = true;
                            state.a.a("test_device", true);
                            b6.c.n("Setting this device as a test device");
                            break;
                        }
                    }
                }
        }
    }

    @Override
    public void b() {
        switch (this.opcode) {
            case 8:
                ((a5_2) this.target).g();
                return;
            default:
                ((q6_2.e) this.target).e();
                return;
        }
    }


    @Override
    public Object get() {
        // Opcode 0 casts the target to one exo type and every other opcode to another; both go
        // through v_2.a.
        switch (this.opcode) {
            case 0:
                return v_2.a((com.dravivan.sdk.video.exo.o_2) this.target);
            default:
                return v_2.a((com.dravivan.sdk.video.exo.q_2) this.target);
        }
    }

    /**
     * Ignores the opcode and passes the target, cast to SuccessReceiver, with the result to
     * h1_2.a.
     */
    @Override
    public void onSuccess(Object obj) {
        h1_2.a((SuccessReceiver) this.target, obj);
    }

    @Override
    public void a(Context context) {
        ((g5_2) this.target).a(context);
    }

    @Override
    public void a(View view, int i) {
        ((d9_2) this.target).a(view, i);
    }

    @Override
    public void a(t_2 result, m_2 error) {
        // Opcode 6 routes to InstreamResearch with the result cast to u3_2; any other opcode
        // routes to ra with ua.
        switch (this.opcode) {
            case 6:
                ((InstreamResearch) this.target).a((u3_2) result, error);
                return;
            default:
                ((ra) this.target).a((ua) result, error);
                return;
        }
    }

    @Override
    public void a(Object obj) {
        // Opcode 2 calls the exo x_2 target itself; opcodes 3 to 5 pass the target to static x_2.a
        // overloads picked by its cast type; other opcodes cast the argument to y5_2 instead of
        // A0.
        switch (this.opcode) {
            case 2:
                ((com.dravivan.sdk.video.exo.x_2) this.target).a((A0) obj);
                return;
            case 3:
                com.dravivan.sdk.video.exo.x_2.a((com.dravivan.sdk.video.exo.metadata.c) this.target, (A0) obj);
                return;
            case 4:
                com.dravivan.sdk.video.exo.x_2.a((com.dravivan.sdk.video.exo.text.d) this.target, (A0) obj);
                return;
            case 5:
                com.dravivan.sdk.video.exo.x_2.a((y_2) this.target, (A0) obj);
                return;
            default:
                ((c8_2) this.target).a((y5_2) obj);
                return;
        }
    }

    @Override
    public void a(boolean value) {
        // Opcodes 7, 10 and 12 pick a target type; any other opcode treats the target as e3_2, and
        // each receives the same boolean.
        switch (this.opcode) {
            case 7:
                ((a3_2) this.target).a(value);
                return;
            case 10:
                ((bc) this.target).a(value);
                return;
            case 12:
                ((d8_2) this.target).a(value);
                return;
            default:
                ((e3_2) this.target).a(value);
                return;
        }
    }

    /**
     * Replaces field a of the g0_2 target with whatever the holder's get() returns; the opcode is
     * not consulted.
     */
    @Override
    public void a(e9.b providerHolder) {
        ((g0_2) this.target).a = providerHolder.get();
    }
}
