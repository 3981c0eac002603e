/*
 * A BaseResult type for ResultListener.onResult that adds nothing beyond code and data.
 */
package com.telvovex.sdk.common.event;

import com.telvovex.sdk.common.result.BaseResult;

/**
 * 交给界面监听者的请求结果
 */
public class ResultEvent<T> extends BaseResult<T> {

    public ResultEvent(int code) {
        super(code);
    }
}
