/*
 * Builds fixed dialog tables once, in the static initializer. These are a destination id, a tag, a
 * list of four paywall flow configs, and ALL_DIALOGS, which joins two further dialog configs with
 * that list through oi1.Z0.
 */
package unnamed;

import com.lordavex.fast.simplevpnpro.ui.appunlock.AppUnlockDialog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class DialogRegistry {
   public static final int DESTINATION_ID;
   public static final String TAG;
   public static final List PAYWALL_DIALOGS;
   public static final ArrayList ALL_DIALOGS;

   static {
      AppUtils.singletonSet(2131363496);
      DESTINATION_ID = 2131363496;
      TAG = "survey_and_paywall";
      PaywallConfig[] paywallConfigs = new PaywallConfig[]{
         PaywallFlowConfig.QUICK_OFFER_ALL.config,
         PaywallFlowConfig.QUICK_OFFER_FIRST.config,
         PaywallFlowConfig.ONE_TIME.config,
         PaywallFlowConfig.APP_UNLOCK.config
      };
      PAYWALL_DIALOGS = iy8.F(paywallConfigs);
      Iterable entries = PaywallFlowConfig.ENTRIES;
      ArrayList ids = new ArrayList<>(pi1.r0(entries, 10));

      // Collects each flow's config id from PaywallFlowConfig.ENTRIES, boxed as an Integer.
      for (PaywallFlowConfig flow : (Iterable<PaywallFlowConfig>)entries) {
         ids.add(Integer.valueOf(flow.config.id));
      }

      oi1.x1(ids);
      Collection paywallDialogs = (Collection)PAYWALL_DIALOGS;
      nl8 factory;
      // The two extra configs are the app unlock dialog under id 2131363171 and a notification
      // request dialog under id -1. Each is given what ml8.a returns for its class.
      ALL_DIALOGS = oi1.Z0((Iterable)iy8.F(new PaywallConfig[]{new PaywallConfig(2131363171, (factory = ml8.a).b(AppUnlockDialog.class), "AppUnlockDialog"), new PaywallConfig(-1, factory.b(RationalizeDialogFragment.class), "notification_request_dialog")}), paywallDialogs);
   }
}
