/*
 * Holds a pending request's code, data and success flag together with the listener that receives
 * its outcome. A result can be stored with setResult; it is kept apart from whatever deliver
 * sends.
 */
package com.telvovex.sdk.common.event;

import com.telvovex.sdk.common.ui.listener.ResultListener;

/**
 * 等待结果的请求：结果码、数据、是否成功与收到的结果，结果交给监听者
 */
public class RequestTask {

    private final ResultListener listener;
    private final int code;
    private final Object data;
    private final boolean success;
    private ResultEvent result;

    public RequestTask(ResultListener listener, int code, Object data, boolean success) {
        this.listener = listener;
        this.code = code;
        this.data = data;
        this.success = success;
    }

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public ResultEvent getResult() {
        return result;
    }

    public void setResult(ResultEvent result) {
        this.result = result;
    }

    /**
     * Passes the given event straight to the listener without reading the stored result, so a
     * caller that wants that result passes getResult().
     */
    public void deliver(ResultEvent event) {
        listener.onResult(event);
    }
}
