/*
 * Describes one ad unit of a mediation network: its network, placement label, JSON settings string
 * and level. The JSON constructor maps the id field to a network through resolveNetwork.
 * resolveNetwork returns fixed networks for some ids, then a network already registered at the id.
 * Otherwise it builds one from the net field and stores it at that id in the shared list.
 * initParameters parses settings into parameters. getDisplayName gives the network alias or name,
 * followed by the placement when there is one.
 */
package com.velvovik.internal.mediation;

import com.velvovik.adapters.solrivia.AdUtils;
import com.velvovik.internal.content.AdParams;
import com.velvovik.internal.services.AdsService;
import com.velvovik.mediation.LabeledUnit;

import java.util.ArrayList;

import org.json.JSONObject;

import unnamed.CollectionUtils;
import unnamed.EqualityUtils;

public final class MediationUnit extends AdParams implements LabeledUnit {

    public final MediationNetwork network;
    public final String placement;
    public final String settings;
    public final int level;

    public MediationUnit(MediationNetwork network, String placement, String settings, int level) {
        super(null);
        this.network = network;
        this.placement = placement;
        this.settings = settings;
        this.level = level;
    }

    public MediationUnit(JSONObject json) {
        this(resolveNetwork(json),
                json.optString("label"),
                json.optString("settings"),
                json.optInt("lvl", 0));
    }

    public MediationUnit(MediationNetwork network, String placement, int defaults) {
        // When the bit with value 2 is set in defaults, placement becomes empty: defaults 3 gives
        // "", defaults 1 keeps placement.
        this(network, (defaults & 2) != 0 ? "" : placement, "", 0);
    }

    @Override
    public final String getLabel() {
        return placement;
    }

    @Override
    public final void initParameters() {
        String key;
        try {
            // Settings that fail to parse are logged at level 6, and parameters keeps its previous
            // value.
            parameters = AdUtils.parseJsonMap(settings);
        } catch (AssertionError error) {
            throw error;
        } catch (Throwable error) {
            key = "Invalid json " + getDisplayName() + ": " + settings;
            AdUtils.logStackTrace(error,
                    AdUtils.appendWithSeparator(key, ' '),
                    AdsService.instance,
                    6);
        }
    }

    public final String getDisplayName() {
        String name;
        // With no alias, network name X and placement main, this gives X_main; an empty placement
        // gives just X.
        if (placement.length() == 0) {
            name = network.alias;
            if (name == null) {
                name = network.name;
            }

            return name;
        } else {
            name = network.alias;
            if (name == null) {
                name = network.name;
            }

            return name + '_' + placement;
        }
    }

    @Override
    public final String toString() {
        return getDisplayName();
    }

    private static MediationNetwork resolveNetwork(JSONObject json) {
        // A missing id defaults to 1.
        int id = json.optInt("id", 1);

        // These ids are mapped to fixed networks before the registry is consulted.
        if (id == 14) {
            return MediationNetwork.mergedNetwork;
        }
        if (id == 29 || id == 77) {
            return MediationNetwork.replacedNetwork;
        }
        if (id == 44 || id == 53) {
            return MediationNetwork.mergedNetwork;
        } else if (id == 67) {
            return AdUtils.findMediationById(2);
        } else if (id == 68) {
            return AdUtils.findMediationById(26);
        }

        // Lookup and registration happen under MediationNetwork.lock, so concurrent calls for one
        // id see each other's registration.
        synchronized (MediationNetwork.lock) {
            MediationNetwork networkInstance = (MediationNetwork) CollectionUtils.getOrNull(id, MediationNetwork.networks);
            if (networkInstance != null) {
                return networkInstance;
            }

            String netName = json.opt("net") != null ? json.opt("net").toString() : null;
            MediationNetwork networkInstance2;
            // A net value of AdMob creates a DSPExchange network with first argument 30 instead of
            // looking the name up.
            if (EqualityUtils.isEqual(netName, "AdMob")) {
                networkInstance2 = new MediationNetwork(30, id, "DSPExchange", null, null);
            } else {
                if (netName == null) {
                    netName = "Custom";
                    networkInstance2 = new MediationNetwork(32, id, netName, null, null);
                } else {
                    // A network found by name is returned without being stored at this id.
                    networkInstance = AdUtils.findMediationByName(netName);
                    if (networkInstance != null) {
                        return networkInstance;
                    }

                    networkInstance2 = new MediationNetwork(32, id, netName, null, null);
                }
            }

            // Register the new network at its id, growing the list as needed
            if (id >= 0) {
                ArrayList networks;
                // The list is padded with nulls up to index id. At size 10 and id 12, nulls go in
                // at 10, 11 and 12, then set fills 12. A negative id is returned but never stored.
                for (networks = MediationNetwork.networks; networks.size() <= id; networks.add(null)) {
                }

                networks.set(id, networkInstance2);
            }

            return networkInstance2;
        }
    }
}
