/*
 * Builds one of the service's flows, scopes or launched jobs, with the caseIndex fixed at
 * construction picking which one invoke returns. Cases 0, 2 and 7 first need a late-initialized
 * state or repository field and fail through Intrinsics.throwUninitialized when it is null. Cases
 * 4 to 7 start collection with Flows.launch in the scope from scopeHolder under a zero
 * TimeoutPolicy; the rest build a flow, scope or wrapper without launching it.
 */
package unnamed;

import com.lordavex.fast.simplevpnpro.services.vpn.unionservice.VPNCommonService;

public final class VpnStateSupplier implements DurationProvider {
   public final byte caseIndex;
   public final VPNCommonService service;

   public VpnStateSupplier(VPNCommonService service, byte caseIndex) {
      this.caseIndex = caseIndex;
      this.service = service;
   }

   @Override
   public final Object invoke() {
      switch (this.caseIndex) {
         case 0:
            if (this.service.whitelistState == null) {
               Intrinsics.throwUninitialized("whitelistState");
               // throw null is reached only if throwUninitialized returns, and then throws
               // NullPointerException.
               throw null;
            }

            SourceFlow whitelistFlow = this.service.whitelistState.stateFlow;
            // The bypass flag is read with false as its default and combined with the whitelist
            // state flow.
            PreferenceFlow bypassAvailable = this.service.preferences().getFlag("whitelist_bypass_available", false);
            SuspendSession combiner = new SuspendSession(3, null, (byte) 9);
            return AppUtils.wrapWithSharing(new CombineFlow(whitelistFlow, bypassAvailable, combiner, (byte) 4));
         case 1:
            // Joins the default dispatcher with the service's IO dispatcher, adds the service
            // context and turns the result into a scope.
            return Intrinsics.scopeOf(FloatStateFactory.create(DispatcherProvider.getDefault(),
                  this.service.ioDispatcher()).plus(this.service.context));
         case 2:
            if (this.service.premiumRepo == null) {
               Intrinsics.throwUninitialized("premiumRepo");
               throw null;
            }

            ValueFlow premiumFlow = this.service.premiumRepo.premiumFlow;
            return new VipTimeConverter(premiumFlow, (byte) 25);
         case 3:
            ServiceCollector firstCollector = new ServiceCollector(this.service, null, (byte) 0);
            return new ActionFlow(firstCollector, (byte) 19);
         case 4:
            FilteredFlow connectionChanges = FlowBuilder.build(this.service.connectionFlow, new StartParams(3, null, (byte) 13));
            VpnServiceCollector vpnCollector = new VpnServiceCollector((byte) 0, this.service);
            return Flows.launch(new CatchFlow(connectionChanges, vpnCollector, (byte) 2), (CoroutineScope3) this.service.scopeHolder.getValue(), new TimeoutPolicy(0L, 0L), 1);
         case 5:
            return Flows.launch(FlowBuilder.build((Flow3) this.service.vpnStatus.getValue(), new StartParams(3, null, (byte) 12)), (CoroutineScope3) this.service.scopeHolder.getValue(), new TimeoutPolicy(0L, 0L), 1);
         case 6:
            MutableStateFlow connectionFlow = this.service.connectionFlow;
            FilteredFlow reducedFlow = FlowBuilder.build(new Reducer(connectionFlow, (byte) 16), new StartParams(3, null, (byte) 14));
            CarBalanceErrorHandler errorHandler = new CarBalanceErrorHandler(this.service, null, (byte) 0);
            return Flows.launch(new CatchFlow(reducedFlow, errorHandler, (byte) 2), (CoroutineScope3) this.service.scopeHolder.getValue(), new TimeoutPolicy(0L, 0L), 1);
         case 7:
            if (this.service.currentLocationRepo == null) {
               Intrinsics.throwUninitialized("currentLocationRepo");
               throw null;
            }

            Flow3 localityFlow = this.service.currentLocationRepo.localityFlow;
            return Flows.launch(new CollectorAdapter(localityFlow, (byte) 2), (CoroutineScope3) this.service.scopeHolder.getValue(), new TimeoutPolicy(0L, 0L), 1);
         case 8:
            // Reads the status value once, at invoke time, so the throttle wraps that snapshot
            // rather than the flow.
            StatusValue status = (StatusValue) this.service.statusFlow.getValue();
            return new ThrottleFlow(status, (byte) 10);
         default:
            // Same shape as case 3 but with collector variant 1; every code from 9 up, and each
            // negative code, lands here.
            ServiceCollector secondCollector = new ServiceCollector(this.service, null, (byte) 1);
            return new ActionFlow(secondCollector, (byte) 19);
      }
   }
}
