/*
 * Result code fixed at construction, with data that can be set later. UserLoginManager treats code
 * 0 as success and casts the data to KSUserEntity.
 */
package com.telvovex.sdk.common.result;

/**
 * 请求结果：结果码（0 为成功）与数据
 */
public class BaseResult<T> {

    private final int code;
    private T data;

    public BaseResult(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
