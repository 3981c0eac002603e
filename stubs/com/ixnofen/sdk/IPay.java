package com.ixnofen.sdk;

/**
 * Stand-in for the JZSDK host framework: the pay part of a channel plug-in.
 */
public interface IPay {

    void pay(PayParams data);

    boolean isSupportMethod(String methodName);

    String getOrderExtension();
}
