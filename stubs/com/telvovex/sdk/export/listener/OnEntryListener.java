package com.telvovex.sdk.export.listener;

import com.telvovex.sdk.export.entity.KSUserRoleEntity;

/**
 * Stand-in for the channel SDK (NoxSDKPlatform): hears the answer of game entry.
 */
public interface OnEntryListener {

    void finish(NoxEvent<KSUserRoleEntity> event);
}
