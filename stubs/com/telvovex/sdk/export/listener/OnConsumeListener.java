package com.telvovex.sdk.export.listener;

import com.telvovex.sdk.export.entity.KSConsumeEntity;

/**
 * Stand-in for the channel SDK (NoxSDKPlatform): hears the answer of consume.
 */
public interface OnConsumeListener {

    void finish(NoxEvent<KSConsumeEntity> event);
}
