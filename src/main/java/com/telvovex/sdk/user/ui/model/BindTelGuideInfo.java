/*
 * Immutable holder of one guide text, handed to BindTelGuideDialog.
 */
package com.telvovex.sdk.user.ui.model;

/**
 * 绑定手机引导信息
 */
public final class BindTelGuideInfo {

    private final String info;

    public BindTelGuideInfo(String info) {
        this.info = info;
    }

    public String getInfo() {
        return info;
    }
}
