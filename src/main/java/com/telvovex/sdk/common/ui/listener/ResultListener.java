/*
 * Listener told when a request starts and handed its ResultEvent when it ends.
 */
package com.telvovex.sdk.common.ui.listener;

import com.telvovex.sdk.common.event.ResultEvent;

/**
 * 界面监听请求的开始与结果
 */
public interface ResultListener {

    void onStart();

    void onResult(ResultEvent event);
}
