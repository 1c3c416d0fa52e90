/*
 * Handles each tunnel state change reported as a state string plus additional text. Nothing
 * happens while the reconnect settings are busy; otherwise both strings are logged under
 * "wstunnel_state", recognized states update the shared connection state, and error or
 * disconnected launches a reconnect coroutine that receives the captured settings, notifier,
 * counter, connections, state store, scope and profile name.
 */
package unnamed;

import android.os.Bundle;

import de.ixvetix.openvpn.core.Connection;

public final class VpnStateCallback implements SuspendFunction2 {
    public final Connection[] $connections;
    public final NetworkScope $scope;
    public final String $profileName;
    public final ReconnectState $settings;
    public final Counter $connectionState;
    public final ConnectParams2 $stateStore;
    public final ConnectConfigHolder $notifier;

    public VpnStateCallback(ReconnectState reconnectState, ConnectParams2 connectParams2, Counter counter, NetworkScope networkScope, ConnectConfigHolder connectConfigHolder, Connection[] connections, String profileName) {
        this.$settings = reconnectState;
        this.$stateStore = connectParams2;
        this.$connectionState = counter;
        this.$scope = networkScope;
        this.$notifier = connectConfigHolder;
        this.$connections = connections;
        this.$profileName = profileName;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        String state = (String) obj;
        String additional = (String) obj2;
        state.getClass();
        additional.getClass();
        // The busy flag suppresses logging, state updates and reconnect launches alike, so states
        // reported during that time are dropped.
        if (!this.$settings.busy) {
            Bundle bundle = FloatHash.bundleOf("state", state);
            bundle.putString("additional", StringParser.replace(additional, "\u001b", ""));
            ConnectParams2 connectParams2 = this.$stateStore;
            connectParams2.logger.log(connectParams2.tag, bundle, "wstunnel_state");
            // Switching on hashCode narrows the candidates and equals confirms the match, so a
            // different string with a colliding hash changes nothing; both connecting and
            // wait_connecting map to the connecting state.
            int hashCode = state.hashCode();
            if (hashCode != -775651656) {
                if (hashCode != -1125697598) {
                    if (hashCode == -579210487 && state.equals("connected")) {
                        // Reaching connected resets the counter to zero.
                        this.$connectionState.count = 0;
                        ((ConnectionStateHolder) this.$scope).state.setValue(ConnectionState2.connected);
                    }
                } else if (state.equals("wait_connecting")) {
                    ((ConnectionStateHolder) this.$scope).state.setValue(ConnectionState2.connecting);
                }
            } else if (state.equals("connecting")) {
                ((ConnectionStateHolder) this.$scope).state.setValue(ConnectionState2.connecting);
            }
            // Only an error or a disconnect starts the reconnect coroutine
            if (state.equals("error") || state.equals("disconnected")) {
                final String profileName = this.$profileName;
                Coroutines.launch(this.$scope, null, null, new VpnConnectCoroutine3(this.$settings, this.$notifier, this.$connectionState, this.$connections, this.$stateStore, this.$scope, profileName, null), 3);
            }
        }
        return Unit.INSTANCE;
    }
}
