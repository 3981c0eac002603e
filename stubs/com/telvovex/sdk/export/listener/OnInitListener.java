package com.telvovex.sdk.export.listener;

import com.telvovex.sdk.export.entity.KSAppEntity;

/**
 * Stand-in for the channel SDK (NoxSDKPlatform): hears the answer of init.
 */
public interface OnInitListener {

    void finish(NoxEvent<KSAppEntity> event);
}
