/*
 * A mediation unit that carries one AdBridge for applyResponse to detach.
 */
package com.velvovik.adapters.google.core;

import com.velvovik.mediation.core.MediationUnit;

public interface BridgeHolder extends MediationUnit {

    void setBridge(AdBridge bridge);

    AdBridge getBridge();
}
