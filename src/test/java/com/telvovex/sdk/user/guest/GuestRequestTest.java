/*
 * Checks the form body GuestRequest builds for a guest sign-in: fields come in a fixed order,
 * start with the session's request token and the method, end with the SdkConfig values and the
 * platform, and are form-encoded.
 */
package com.telvovex.sdk.user.guest;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.telvovex.sdk.common.request.RequestData;
import com.telvovex.sdk.config.entity.SdkConfig;
import com.telvovex.sdk.user.UserCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class GuestRequestTest {

    private static String body() {
        // A new UserCenter per call, so each body is built from the ShadowBuild values set just
        // before it.
        UserCenter center = new UserCenter(RuntimeEnvironment.getApplication(), new SdkConfig("app-1", "My Game", "ch-9", "mt-1"));
        center.getUserSession().setRequestToken("tok-1");
        return new GuestRequest(center, "http://localhost/guest", center).makeRequestParams(new RequestData());
    }

    @Test
    public void bodyHoldsSessionConfigAndEncodedDevice() {
        ShadowBuild.setModel("Pixel 8");
        String body = body();
        assertTrue(body, body.startsWith("request_token=tok-1&method=generate_user&sign="));
        assertTrue(body, body.contains("&appId=app-1&"));
        // Form encoding turns the space in "Pixel 8" into "+".
        assertTrue(body, body.contains("&model=Pixel+8&"));
        // The test expects a missing IMEI to be written as the text "null" rather than left out.
        assertTrue(body, body.contains("&imei=null&"));
        assertTrue(body, body.endsWith("&appName=My+Game&channelNum=ch-9&monitorToken=mt-1&platform=Android"));
    }

    @Test
    public void noxPhonePrefixOnlyOnNoxDevice() {
        // The from=noxphone field is expected first only once the manufacturer is set to "Nox".
        assertFalse(body().startsWith("from=noxphone&"));
        ShadowBuild.setManufacturer("Nox");
        assertTrue(body().startsWith("from=noxphone&request_token=tok-1&"));
    }
}
