/*
 * Checks that BindTelGuideHandler, on a result, passes the dialog's guide info to
 * BindTelPresenter, which logs it under the tag "bind_tel", and that the presenter's completion
 * callback then runs.
 */
package com.telvovex.sdk.user.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telvovex.sdk.common.event.ResultEvent;
import com.telvovex.sdk.user.ui.model.BindTelGuideInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BindTelGuideHandlerTest {

    @Test
    public void resultHandsGuideInfoToPresenterThenCompletes() {
        // A one-element array lets the lambda set the flag, since a captured local must stay
        // effectively final.
        boolean[] completed = {false};
        BindTelGuideDialog dialog = new BindTelGuideDialog(RuntimeEnvironment.getApplication(), new BindTelGuideInfo("bind your phone"));
        new BindTelGuideHandler(dialog, new BindTelPresenter(() -> completed[0] = true)).onResult(new ResultEvent<>(0));
        assertEquals("guide info: bind your phone", ShadowLog.getLogsForTag("bind_tel").get(0).msg);
        assertTrue(completed[0]);
    }
}
