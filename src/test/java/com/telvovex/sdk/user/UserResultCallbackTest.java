/*
 * Tests UserResultCallback.ResultHandler by posting messages to it on Robolectric's main looper.
 * Each test checks two effects: the events given to a recording ResultListener, and the users
 * saved through a real DbHelper and UserDao. Each send builds a new callback around a stored
 * request for user u1, so the message code and the request code can be varied separately.
 */
package com.telvovex.sdk.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.nox.client.entity.KSUserEntity;
import com.telvovex.sdk.common.context.SdkContext;
import com.telvovex.sdk.common.db.DbHelper;
import com.telvovex.sdk.common.event.RequestTask;
import com.telvovex.sdk.common.event.ResultEvent;
import com.telvovex.sdk.common.result.BaseResult;
import com.telvovex.sdk.common.ui.listener.ResultListener;
import com.telvovex.sdk.config.entity.SdkConfig;
import com.telvovex.sdk.user.db.UserDao;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UserResultCallbackTest {

    private DbHelper dbHelper;
    private UserDao dao;
    private UserResultCallback callback;
    /**
     * Every event the listener receives, in order.
     */
    private final List<ResultEvent> delivered = new ArrayList<>();
    private final ResultListener listener = new ResultListener() {
        @Override
        public void onStart() {
        }

        @Override
        public void onResult(ResultEvent event) {
            delivered.add(event);
        }
    };

    @Before
    public void setUp() {
        // A real SQLite helper on the Robolectric application, closed after each test.
        dbHelper = new DbHelper(RuntimeEnvironment.getApplication());
        dao = new UserDao(new SdkContext(RuntimeEnvironment.getApplication()), dbHelper);
    }

    @After
    public void tearDown() {
        dbHelper.close();
    }

    /** Sends one message to a ResultHandler whose callback holds a request with this code. */
    private void send(int what, Object obj, int requestCode) {
        KSUserEntity user = new KSUserEntity();
        user.setUid("u1");
        user.setUserType(2);
        // On a 103 message this request's code decides whether anything is saved, and its data is
        // the user that gets stored.
        BaseResult<KSUserEntity> request = new BaseResult<>(requestCode);
        request.setData(user);
        callback = new UserResultCallback(new UserLoginManager(dao), request, new SdkConfig("app-1", "game", "ch", "mt"));
        new UserResultCallback.ResultHandler(callback).obtainMessage(what, obj).sendToTarget();
        // Runs the posted message so its effects are visible when send returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void successMessageSavesTheStoredRequestUser() {
        // Message 103 with request code 5 saves nothing; the same message with code 0 saves u1.
        send(103, null, 5);
        assertNull(dao.findLastUser());
        send(103, null, 0);
        assertEquals("u1", dao.findLastUser().getUser().getUid());
    }

    @Test
    public void taskMessagesDeliverToTheTaskListener() {
        // 107 delivers an event with code 1145 whatever the task's code is, while 106 delivers the
        // task's own code and data.
        send(107, new RequestTask(listener, 7, "data", false), 0);
        assertEquals(1145, delivered.get(0).getCode());
        send(106, new RequestTask(listener, 7, "data", false), 0);
        assertEquals(7, delivered.get(1).getCode());
        assertEquals("data", delivered.get(1).getData());
    }

    @Test
    public void completeRequestHandsResultToTaskThenOwner() {
        RequestTask task = new RequestTask(listener, 7, null, false);
        ResultEvent<KSUserEntity> result = new ResultEvent<>(0);
        task.setResult(result);
        // 207 hands the task's stored result object itself to the listener, and the owner then
        // saves the request's user.
        send(207, task, 0);
        assertSame(result, delivered.get(0));
        assertEquals("u1", dao.findLastUser().getUser().getUid());
    }

    @Test
    public void taskStillGetsItsResultOnceTheCallbackIsCollected() {
        RequestTask task = new RequestTask(listener, 7, null, false);
        task.setResult(new ResultEvent<>(0));
        // With a null callback, message 207 still hands the task's result to its listener.
        new UserResultCallback.ResultHandler(null).obtainMessage(207, task).sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, delivered.get(0).getCode());
    }
}
