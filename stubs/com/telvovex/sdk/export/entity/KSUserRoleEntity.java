package com.telvovex.sdk.export.entity;

/**
 * Stand-in for the channel SDK (NoxSDKPlatform): the game's role.
 */
public class KSUserRoleEntity {

    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    private String roleGrade;
    private String gender;
    private String professionId;
    private String professionName;
    private String vip;
    private String partyId;
    private String partyName;
    private Long roleCreateTime;

    public String getRoleId() {
        return roleId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleGrade(String roleGrade) {
        this.roleGrade = roleGrade;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setProfessionId(String professionId) {
        this.professionId = professionId;
    }

    public void setProfessionName(String professionName) {
        this.professionName = professionName;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public void setPartyId(String partyId) {
        this.partyId = partyId;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public void setRoleCreateTime(Long roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }
}
