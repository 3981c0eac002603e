package com.telvovex.sdk.export.listener;

import com.nox.client.entity.KSUserEntity;

/**
 * Stand-in for the channel SDK (NoxSDKPlatform): hears the answer of login and account switch.
 */
public interface OnLoginListener {

    void finish(NoxEvent<KSUserEntity> event);
}
