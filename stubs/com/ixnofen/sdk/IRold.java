package com.ixnofen.sdk;

/**
 * Stand-in for the JZSDK host framework: the role part of a channel plug-in.
 */
public interface IRold {

    boolean isSupportMethod(String methodName);

    void submitGameRoleInfo(RoleInfo data);
}
