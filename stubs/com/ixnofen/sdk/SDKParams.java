package com.ixnofen.sdk;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the JZSDK host framework: the channel's parameters, by name.
 */
public class SDKParams {

    private final Map<String, String> params;

    public SDKParams(Map<String, String> params) {
        this.params = new HashMap<>(params);
    }

    public String getString(String name) {
        return params.get(name);
    }
}
