/*
 * Covers three separate jobs under Robolectric. They are the sign-in facade that the web bridge
 * reaches, the lookup of the idiom activity service through ARouter by its path, and the start-up
 * behavior of two screens. Callbacks are recorded as strings, so a test can compare the whole
 * outcome in order.
 */
package com.obraren.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.business.account.LoginFacade;
import com.obraren.business.account.WeixinLoginBean;
import com.obraren.business.aystzmb38.Gkednb1Activity;
import com.obraren.business.aystzmb38.Yxwkkc2Activity;
import com.obraren.idiomactivityservice.model.router.IdiomActivityService;
import com.sellatra.wifi.hotspot.legitimatediscount.OptimismlinerActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import unnamed.AuthCallback;

@RunWith(RobolectricTestRunner.class)
public class OtherJobsTest {

    /**
     * Generic, so one list can collect callbacks typed for different results. Success drops the
     * value, and failure keeps its message.
     */
    private static <T> AuthCallback<T> recordTo(List<String> results) {
        return new AuthCallback<T>() {
            @Override
            public void onSuccess(T result) {
                results.add("success");
            }

            @Override
            public void onFailure(String msg) {
                results.add("failure " + msg);
            }
        };
    }

    /**
     * Sign-in for the web bridge: no sign-in SDK is here, so WeChat cancels and the server sign-in fails.
     */
    @Test
    public void signInEndsInFailureWithoutASignInSdk() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> results = new ArrayList<>();
        LoginFacade.loginWithWeixin(activity, OtherJobsTest.<WeixinLoginBean>recordTo(results));
        LoginFacade.loginWithServer(OtherJobsTest.<JSONObject>recordTo(results));
        // No looper is idled, so both calls must report synchronously and in call order for the
        // list to hold both entries.
        assertEquals("[failure cancel, failure error]", results.toString());
    }

    @Test
    public void idiomActivityServiceIsFoundByItsRoute() {
        // navigation() returns the object registered for this path. instanceof also fails on null,
        // so a missing route fails the test.
        Object service = ARouter.getInstance().build("/idiomactivityservice/provider/IdiomActivityService").navigation();
        assertTrue(service instanceof IdiomActivityService);
    }

    @Test
    public void proxyShellWithoutProxyClosesAndFillerScreenOpensTheNext() {
        // The proxy shell is expected to finish during setup when no proxy is present.
        assertTrue(Robolectric.buildActivity(OptimismlinerActivity.class).setup().get().isFinishing());
        Yxwkkc2Activity filler = Robolectric.buildActivity(Yxwkkc2Activity.class).setup().get();
        // openGkednb1Screen is called directly, and the next started intent must name
        // Gkednb1Activity.
        filler.openGkednb1Screen();
        assertEquals(Gkednb1Activity.class.getName(),
                shadowOf(filler).getNextStartedActivity().getComponent().getClassName());
    }
}
