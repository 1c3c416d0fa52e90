/*
 * Ad parameters that also carry the source id, placement and mediation network config for one
 * content ad.
 */
package com.velvovik.internal.content;

import com.velvovik.internal.mediation.MediationNetwork;

import java.util.HashMap;

public final class AdContentParams extends AdParams {
    public final MediationNetwork config;
    public final String sourceId;
    public final String placement;

    public AdContentParams(HashMap map, String sourceId, String placement, MediationNetwork config) {
        super(map);
        this.sourceId = sourceId;
        this.placement = placement;
        this.config = config;
    }

    /**
     * Returns the source id given to the constructor in place of the inherited lookup.
     */
    @Override
    public final String getSourceId() {
        return this.sourceId;
    }
}
