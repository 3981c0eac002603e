/*
 * Carries the outcome of a user request back to UserLoginManager: onSuccess and onFailure both
 * pass the owner, request and config kept at construction to UserLoginManager.handleUserResult.
 * ResultHandler acts on Messages by their what code. Most codes hand a RequestTask a result, and
 * some also call the callback it holds weakly. bindHandler lets one callback point at another
 * handler's callback, and only code 201 follows that link through resolveHost.
 */
package com.telvovex.sdk.user;

import android.os.Handler;
import android.os.Message;

import com.telvovex.sdk.common.callback.RequestCallback;
import com.telvovex.sdk.common.event.RequestTask;
import com.telvovex.sdk.common.event.ResultEvent;
import com.telvovex.sdk.common.result.BaseResult;
import com.telvovex.sdk.config.entity.SdkConfig;
import com.nox.client.entity.KSUserEntity;

import java.lang.ref.WeakReference;

/**
 * 用户请求结果回调<br>
 * 成功与失败均交由 UserLoginManager 统一处理
 */
final class UserResultCallback implements RequestCallback<KSUserEntity> {
    private BaseResult request;
    private SdkConfig config;
    private UserLoginManager owner;

    UserResultCallback(UserLoginManager owner, BaseResult request, SdkConfig config) {
        this.owner = owner;
        this.request = request;
        this.config = config;
    }

    /**
     * The response is not read, so success and failure reach UserLoginManager with the same
     * arguments; only the choice of method differs.
     */
    @Override
    public final void onSuccess(BaseResult<KSUserEntity> response) {
        UserLoginManager.handleUserResult(this.owner, this.request, this.config);
    }

    @Override
    public final void onFailure(BaseResult<KSUserEntity> response) {
        UserLoginManager.handleUserResult(this.owner, this.request, this.config);
    }

    /**
     * Set through message 113. While the bound handler's callback is still alive, resolveHost
     * sends outcomes there instead of to this callback.
     */
    private ResultHandler boundHandler;

    final void bindHandler(ResultHandler handler) {
        this.boundHandler = handler;
    }

    /**
     * 已绑定处理器时交给该处理器的回调，否则仍是 host
     */
    static UserResultCallback resolveHost(UserResultCallback host) {
        // Falls back to host when host is null, nothing is bound, or the bound callback has been
        // collected. Example: host A bound to a handler that still holds B yields B.
        UserResultCallback bound = host == null || host.boundHandler == null ? null : host.boundHandler.hostRef.get();
        return bound == null ? host : bound;
    }

    /**
     * 先把任务的结果交给任务本身，再按 success 交给 host 的成功或失败回调
     */
    static void dispatchRequest(UserResultCallback host, boolean success, RequestTask task) {
        ResultEvent result = task.getResult();
        task.deliver(result);
        // A null host, such as a collected one, still lets the task receive its result above; only
        // the callback step is skipped.
        if (host == null) {
            return;
        }
        if (success) {
            host.onSuccess(result);
        } else {
            host.onFailure(result);
        }
    }

    /**
     * 结果码 0 为成功
     */
    static void completeRequest(UserResultCallback host, RequestTask task) {
        // Example: code 0 dispatches as success, and any nonzero code as failure.
        dispatchRequest(host, task.getResult().getCode() == 0, task);
    }

    static final class ResultHandler extends Handler {

        /**
         * Weak so a queued message does not keep the callback alive after its owner lets go of it.
         * Once it is gone, tasks still get their results and the callback's part is skipped.
         */
        private WeakReference<UserResultCallback> hostRef;

        public ResultHandler(UserResultCallback host) {
            this.hostRef = new WeakReference<>(host);
        }

        @Override
        public final void handleMessage(Message msg) {

            // Null once the callback is collected. Cases that use it either check it or pass it to
            // dispatchRequest, which then skips it.
            UserResultCallback host = hostRef.get();

            // Codes not listed are ignored. msg.obj must be a KSUserEntity or null for 103, a
            // ResultHandler for 113, and a RequestTask for every other code, or the cast throws.
            switch (msg.what) {
                case 103: {
                    // Always code 0. A message with no object still succeeds and carries an empty
                    // entity, so the data is never null.
                    ResultEvent<KSUserEntity> result = new ResultEvent<>(0);
                    KSUserEntity entity = new KSUserEntity();
                    if (msg.obj != null) {
                        entity = (KSUserEntity) msg.obj;
                    }
                    result.setData(entity);
                    if (host != null) {
                        host.onSuccess(result);
                    }
                    break;
                }
                case 106: {
                    RequestTask task = (RequestTask) msg.obj;
                    ResultEvent event = new ResultEvent<>(task.getCode());
                    event.setData(task.getData());
                    task.deliver(event);
                    break;
                }
                // Delivers a fixed code whatever the task holds, and never touches the callback.
                case 107:
                    ((RequestTask) msg.obj).deliver(new ResultEvent<>(1145));
                    break;
                // Codes 111, 114 and 115 act alike: the task's stored result goes back to the
                // task, and the callback is not called.
                case 111: {
                    RequestTask task = (RequestTask) msg.obj;
                    task.deliver(task.getResult());
                    break;
                }
                case 113:
                    if (host != null) {
                        host.bindHandler((ResultHandler) msg.obj);
                    }
                    break;
                case 114: {
                    RequestTask task = (RequestTask) msg.obj;
                    task.deliver(task.getResult());
                    break;
                }
                case 115: {
                    RequestTask task = (RequestTask) msg.obj;
                    task.deliver(task.getResult());
                    break;
                }
                case 201: {
                    RequestTask task = (RequestTask) msg.obj;

                    // Unlike 206, this always dispatches with success false and passes the host
                    // through resolveHost first.
                    UserResultCallback.dispatchRequest(UserResultCallback.resolveHost(host), false, task);
                    break;
                }
                case 206: {
                    RequestTask task = (RequestTask) msg.obj;
                    UserResultCallback.dispatchRequest(host, task.isSuccess(), task);
                    break;
                }
                case 207: {
                    RequestTask task = (RequestTask) msg.obj;
                    UserResultCallback.completeRequest(host, task);
                    break;
                }
            }
        }
    }
}
