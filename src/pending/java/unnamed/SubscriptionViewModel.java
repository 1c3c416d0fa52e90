/*
 * Builds the subscription screen's state in the constructor. A reload-request flow feeds a
 * SubscriptionLoaderLambda on dispatcher. The result is shared as signals, from which every later
 * flow is derived. Projections of signals, three Mapper stages and a combine feed a
 * SubscriptionStateBuilder that yields monthlyState. A second combine of signals, inProgress and
 * the config flow yields yearlyState. Both start in a scope from xx0.v(this) on stateDispatcher,
 * with DataState(null, null) as the initial value.
 */
package unnamed;

import android.content.Context;

import com.lordavex.fast.simplevpnpro.ui.subscription.SubscriptionStateBuilder;

import java.text.SimpleDateFormat;

public final class SubscriptionViewModel extends bab {
    public final ua0 billing;
    public final x1a navigator;
    public final p42 dispatcher;
    public final yx5 logger;
    public final Context context;
    public final pk7 authManager;
    public final fv6 settings;
    public final f0b helper;
    public final wx7 repository;
    public final ab8 preferences;
    public final lx analytics;
    public final String tag;
    public final SimpleDateFormat dateFormat;
    public final eu9 inProgress;
    public final vf9 messagesSource;
    public final xf8 messages;
    public final vf9 loading;
    public final xf8 events;
    public final vf9 eventsFlow;
    public final xf8 signals;
    public final VipTimeConverter signalsFlow;
    public final ActionFlow actionFlow;
    public final zf8 monthlyState;
    public final zf8 yearlyState;

    public SubscriptionViewModel(ua0 billing, x1a navigator, p42 dispatcher, p42 stateDispatcher, yx5 logger, Context context, pk7 authManager, fv6 settings, rhd statusHolder, f0b helper, wx7 repository, ab8 preferences, lx analytics, cr0 configHolder) {
        super();
        this.billing = billing;
        this.navigator = navigator;
        this.dispatcher = dispatcher;
        this.logger = logger;
        this.context = context;
        this.authManager = authManager;
        this.settings = settings;
        this.helper = helper;
        this.repository = repository;
        this.preferences = preferences;
        this.analytics = analytics;
        this.tag = "SubscriptionViewModel";
        // SimpleDateFormat is not thread-safe, so use this shared instance from one thread at a
        // time or synchronize around it.
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Starts false and feeds both monthlyState and yearlyState.
        this.inProgress = tsd.a(Boolean.FALSE);
        this.messagesSource = iy8.i(0, 0, null, 6);
        this.messages = is4.j(this.messagesSource);
        this.loading = iy8.i(0, 0, null, 7);
        this.events = is4.j(this.loading);
        vf9 reloadRequests = iy8.i(1, 0, null, 6);
        // A SuspendStateMachine over reloadRequests is launched in the view model's scope before
        // the flow is stored.
        sp6.M(xx0.v(this), null, null, new SuspendStateMachine(reloadRequests, null, (byte) 24), 3);
        // Must be assigned before the next line reads this.eventsFlow. Otherwise the constructor
        // would pass null to tr3.b.
        this.eventsFlow = reloadRequests;
        nq3 loadFlow = sq3.C(tr3.b(this.eventsFlow, new SubscriptionLoaderLambda((byte) 0, null, this)), dispatcher);
        g31 loadScope = z15.O(xx0.v(this), dispatcher);
        gk1 started = pg9.a;
        // Every flow built after this line reads this.signals, so this assignment must come first.
        this.signals = is4.K(loadFlow, loadScope, started, 1);
        this.signalsFlow = new VipTimeConverter(this.signals, (byte) 24);
        // Each VipTimeConverter over signals uses a different kind byte, 19 to 24, and each Mapper
        // a different one, 7 to 9. Reusing a byte would repeat a projection.
        VipTimeConverter actionSource = new VipTimeConverter(this.signals, (byte) 19);
        this.actionFlow = new ActionFlow(actionSource, (byte) 23);
        VipTimeConverter firstSource = new VipTimeConverter(this.signals, (byte) 20);
        Mapper mapper = new Mapper(firstSource, this, (byte) 7);
        VipTimeConverter secondSource = new VipTimeConverter(this.signals, (byte) 21);
        Mapper mapper2 = new Mapper(secondSource, this, (byte) 8);
        VipTimeConverter thirdSource = new VipTimeConverter(this.signals, (byte) 22);
        Mapper mapper3 = new Mapper(thirdSource, this, (byte) 9);
        fa1 latest = tr3.b(new VipTimeConverter(this.signals, (byte) 23), new SubscriptionLoaderLambda((byte) 1, null, this));
        ContinuationWorker combiner = new ContinuationWorker(3, null, (byte) 19);
        // Joins mapper with the loader output over signals, using the ContinuationWorker as the
        // combining function.
        CombineFlow combined = new CombineFlow(mapper, latest, combiner, (byte) 4);
        // The cast throws ClassCastException when statusHolder.c is not an ht1.
        ht1 statusFlow = (ht1) statusHolder.c;
        SubscriptionStateBuilder subscriptionStateBuilder = new SubscriptionStateBuilder(this, null);
        // These five sources, including inProgress, drive monthlyState through the builder.
        nq3[] sources = {combined, mapper2, mapper3, statusFlow, this.inProgress};
        this.monthlyState = is4.N(a8g.s(new FlowCollectDispatcher(sources, subscriptionStateBuilder, (byte) 15)), z15.O(xx0.v(this), stateDispatcher), started, new DataState(null, null));
        nq3 configFlow = configHolder.a;
        // yearlyState combines signals, inProgress and the ThrottleFlow over the config flow,
        // using a wh4 of kind 2.
        this.yearlyState = is4.N(a8g.s(z15.p(this.signals, this.inProgress, a8g.s(new ThrottleFlow(configFlow, (byte) 25)), new wh4(4, null, (byte) 2))), z15.O(xx0.v(this), stateDispatcher), started, new DataState(null, null));
    }
}
