package com.ixnofen.sdk;

/**
 * Stand-in for the JZSDK host framework: the user part of a channel plug-in.
 */
public abstract class JZUserAdapter {

    public abstract void login();

    public abstract void logout();

    public abstract void exit();

    public abstract void switchLogin();

    public abstract boolean isSupportMethod(String methodName);
}
