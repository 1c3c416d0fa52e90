/*
 * Lazy provider for an AlwaysNotifyService, where caseId picks what to build. The options are the
 * premium status, a connect action for the notification, a notification builder, the
 * hide_always_notify setting, a shared flow of VPN state, a throttled feature-toggle flow, or, for
 * any other case, a state flow combining VPN, settings, premium and hide state. Cases that read an
 * injected service field call throwUninitialized while that field is still null, so they must run
 * after injection.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Intent;

import com.lordavex.alwaysnotify.AlwaysNotifyService;
import com.lordavex.fast.simplevpnpro.services.vpn.VpnControlReceiver;

public final class ServiceProviderFunction implements DurationProvider {
  public final byte caseId;
  public final AlwaysNotifyService service;

  public ServiceProviderFunction(AlwaysNotifyService service, byte caseId) {
    this.caseId = caseId;
    this.service = service;
  }

  @Override
  public final Object invoke() {
    byte caseId = this.caseId;
    AlwaysNotifyService service = this.service;
    switch (caseId) {
      case 0: {
        SessionStore premiumStatusRepository = service.premiumStatusRepository;
        if (premiumStatusRepository != null) {
          return premiumStatusRepository.status;
        }
        WorkerFactoryAdapter.throwUninitialized("premiumStatusRepository");
        // Reached only if throwUninitialized returns, in which case throw null raises a
        // NullPointerException.
        throw null;
      }
      case 1: {
        int notificationId = AlwaysNotifyService.NOTIFICATION_ID;
        String label = service.getString(2132017228);
        Intent intent = new Intent(service, VpnControlReceiver.class);
        intent.setAction("vpn.ACTION_CONNECT");
        // 67108864 is PendingIntent.FLAG_IMMUTABLE. The broadcast uses request code 1 with the
        // vpn.ACTION_CONNECT intent aimed at VpnControlReceiver.
        PendingIntent broadcast = PendingIntent.getBroadcast(service, 1, intent, 67108864);
        broadcast.getClass();
        return new NotificationAction(0, broadcast, label);
      }
      case 2: {
        NotificationFactory notificationFactory = service.notificationFactory;
        if (notificationFactory != null) {
          NotificationBuilder builder = NotificationFactory.create(notificationFactory, "vpn-service-info", null, 14);
          // Cleared on this builder only, after the factory has created it with the string
          // vpn-service-info and 14.
          builder.ongoing = false;
          return builder;
        }
        WorkerFactoryAdapter.throwUninitialized("notificationFactory");
        throw null;
      }
      case 3: {
        PreferenceStore settingRepository = service.settingRepository;
        if (settingRepository != null) {
          // Passes false as the fallback argument for the hide_always_notify key.
          return settingRepository.getBoolean("hide_always_notify", false);
        }
        WorkerFactoryAdapter.throwUninitialized("settingRepository");
        throw null;
      }
      case 4: {
        ConnectResult vpnService = service.vpnService;
        if (vpnService != null) {
          StateFlow2 state = vpnService.service.state;
          return AppUtils.wrapWithSharing(new CompletionFlow(state, (byte) 0));
        }
        WorkerFactoryAdapter.throwUninitialized("vpnService");
        throw null;
      }
      case 5: {
        FeatureToggles featureToggles = service.featureToggles;
        if (featureToggles != null) {
          Flow3 flow = featureToggles.flow;
          return new ThrottleFlow(flow, (byte) 0);
        }
        WorkerFactoryAdapter.throwUninitialized("featureTogglesRepo");
        throw null;
      }
      default: {
        // Reading the three lazy flows here forces their creation. StatusCombiner receives the
        // four sources through combine.
        Flow3 combined =
            AppUtils.wrapWithSharing(
                WorkerFactoryAdapter.combine(
                    (Flow3) service.vpnStateFlow.getValue(),
                    (Flow3) service.settingsStateFlow.getValue(),
                    (Flow3) service.premiumFlow.getValue(),
                    service.hideNotification,
                    new StatusCombiner(service, null)));
        CoroutineScope2 coroutineScope = service.coroutineScope;
        if (coroutineScope != null) {
          // Starts as Boolean.TRUE until the combined flow emits, and uses TimeoutPolicy(0,
          // Long.MAX_VALUE) as the sharing policy in coroutineScope.
          return Flows.stateIn(
              combined, coroutineScope, new TimeoutPolicy(0L, Long.MAX_VALUE), Boolean.TRUE);
        }
        WorkerFactoryAdapter.throwUninitialized("coroutineScope");
        throw null;
      }
    }
  }
}
