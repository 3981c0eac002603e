/*
 * Callback for a typed request that receives the whole BaseResult, both code and data, on either
 * outcome.
 */
package com.telvovex.sdk.common.callback;

import com.telvovex.sdk.common.result.BaseResult;

/**
 * 请求回调
 */
public interface RequestCallback<T> {

    void onSuccess(BaseResult<T> response);

    void onFailure(BaseResult<T> response);
}
