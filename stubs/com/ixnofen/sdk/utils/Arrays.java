package com.ixnofen.sdk.utils;

/**
 * Stand-in for the JZSDK host framework: its array helper.
 */
public class Arrays {

    public static boolean contain(String[] values, String value) {
        return java.util.Arrays.asList(values).contains(value);
    }
}
