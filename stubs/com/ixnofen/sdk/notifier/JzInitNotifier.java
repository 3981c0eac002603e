package com.ixnofen.sdk.notifier;

/**
 * Stand-in for the JZSDK host framework: the answer of the host's service init.
 */
public interface JzInitNotifier {

    void onSuccess(String objectJson);

    void onFailed();
}
