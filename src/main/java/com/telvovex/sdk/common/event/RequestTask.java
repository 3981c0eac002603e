package com.telvovex.sdk.common.event;

import com.telvovex.sdk.common.ui.listener.ResultListener;

/**
 * 等待结果的请求：结果码、数据、标志与收到的结果，结果交给监听者
 */
public class RequestTask {

    private final ResultListener listener;
    private final int code;
    private final Object data;
    private final boolean flag;
    private ResultEvent result;

    public RequestTask(ResultListener listener, int code, Object data, boolean flag) {
        this.listener = listener;
        this.code = code;
        this.data = data;
        this.flag = flag;
    }

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }

    public boolean isFlagSet() {
        return flag;
    }

    public ResultEvent getResult() {
        return result;
    }

    public void setResult(ResultEvent result) {
        this.result = result;
    }

    public void deliver(ResultEvent event) {
        listener.onResult(event);
    }
}
