package com.telvovex.sdk.export.listener;

import com.telvovex.sdk.export.entity.KSAppEntity;

/**
 * Stand-in for the channel SDK (NoxSDKPlatform): hears the answer of exit.
 */
public interface OnExitListener {

    void finish(NoxEvent<KSAppEntity> event);
}
