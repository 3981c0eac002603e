/*
 * Turns the game's role info into a KSUserRoleEntity, stores it on the YeshenSDK singleton, then
 * tells the Nox platform about a role creation or a game entry depending on the role type. The
 * role info is uploaded through JZGameManager after that, whatever the type.
 */
package com.ixnofen.sdk.yeshen;

import android.app.Activity;

import com.telvovex.sdk.NoxSDKPlatform;
import com.telvovex.sdk.export.entity.KSUserRoleEntity;
import com.telvovex.sdk.export.listener.NoxEvent;
import com.telvovex.sdk.export.listener.OnCreateRoleListener;
import com.telvovex.sdk.export.listener.OnEntryListener;
import com.ixnofen.sdk.IRold;
import com.ixnofen.sdk.RoleInfo;
import com.ixnofen.sdk.plugin.JZGameManager;
import com.ixnofen.sdk.utils.Arrays;

public class YeshenRole implements IRold {

    private static final String TAG = YeshenRole.class.getSimpleName();

    private static final boolean ISDEBUG=true;

    /**
     * Only this method name makes isSupportMethod return true, so callers checking any other role
     * method get false.
     */
    private String[] supportedMethods = {
            "submitGameRoleInfo"
    };

    public YeshenRole(Activity activity) {

    }

    @Override
    public boolean isSupportMethod(String method) {
        return Arrays.contain(supportedMethods, method);
    }

    @Override
    public void submitGameRoleInfo(RoleInfo data) {
        KSUserRoleEntity ksUserRoleEntity = new KSUserRoleEntity();
        ksUserRoleEntity.setServerId(data.getServerID());
        ksUserRoleEntity.setServerName(data.getServerName());
        ksUserRoleEntity.setRoleId(data.getGameRoleID());
        ksUserRoleEntity.setRoleName(data.getGameRoleName());
        ksUserRoleEntity.setRoleGrade(data.getGameRoleLevel());
        ksUserRoleEntity.setGender(data.getGameRoleGender());
        ksUserRoleEntity.setProfessionId(data.getProfessionId());
        ksUserRoleEntity.setProfessionName(data.getProfession());
        ksUserRoleEntity.setVip(data.getVipLevel());
        ksUserRoleEntity.setPartyId(data.getPartyId());
        ksUserRoleEntity.setPartyName(data.getPartyName());
        ksUserRoleEntity.setRoleCreateTime(Long.valueOf(data.getRoleCreateTime()));
        // Stored before the type check, so the SDK keeps the latest role even when the type is
        // neither "1" nor "2".
        YeshenSDK.getInstance().setKsUserRoleEntity(ksUserRoleEntity);
        // Role type "1" means a new role and "2" means entering the game; any other value skips
        // both Nox calls but still stores the entity and uploads the info.
        if (data.getRoletype().equals("1")){// 创建角色
            //创建角色
            NoxSDKPlatform.getInstance().noxCreateRole(ksUserRoleEntity, new OnCreateRoleListener() {
                // The finish results of both Nox calls are ignored, so a failed create or entry is
                // not reported back to the game.
                @Override
                public void finish(NoxEvent<KSUserRoleEntity> event) {
                }
            });
        }else if (data.getRoletype().equals("2")){// 进入游戏

            // 进入游戏
            NoxSDKPlatform.getInstance().noxEntryGame(ksUserRoleEntity, new OnEntryListener() {
                @Override
                public void finish(NoxEvent<KSUserRoleEntity> event) {
                }
            });
        }
        // Runs for every role type, after the Nox call has been started.
        JZGameManager.getInstance().uploadRoleInfo(data);
    }
}
