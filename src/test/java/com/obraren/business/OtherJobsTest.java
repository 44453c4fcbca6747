package com.obraren.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.app.StringCipher;
import com.obraren.business.account.LoginFacade;
import com.obraren.business.account.WeixinLoginBean;
import com.obraren.business.aystzmb38.Gkednb1Activity;
import com.obraren.business.aystzmb38.Yxwkkc2Activity;
import com.obraren.business.module.abtest.AbTestManager;
import com.obraren.idiomactivityservice.model.router.IdiomActivityService;
import com.obraren.tool.bucket.AppBootstrap;
import com.obraren.wifipro.application.AppStartConfig;
import com.sellatra.wifi.hotspot.legitimatediscount.OptimismlinerActivity;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.AuthCallback;

@RunWith(RobolectricTestRunner.class)
public class OtherJobsTest {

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
        assertEquals("[failure cancel, failure error]", results.toString());
    }

    @Test
    public void idiomActivityServiceIsFoundByItsRoute() {
        Object service = ARouter.getInstance().build("/idiomactivityservice/provider/IdiomActivityService").navigation();
        assertTrue(service instanceof IdiomActivityService);
    }

    @Test
    public void proxyShellWithoutProxyClosesAndFillerScreenOpensTheNext() {
        assertTrue(Robolectric.buildActivity(OptimismlinerActivity.class).setup().get().isFinishing());
        Yxwkkc2Activity filler = Robolectric.buildActivity(Yxwkkc2Activity.class).setup().get();
        filler.openGkednb1Screen();
        assertEquals(Gkednb1Activity.class.getName(),
                shadowOf(filler).getNextStartedActivity().getComponent().getClassName());
    }

    private static AbTestManager.AbCallback abRecordTo(String name, List<String> results) {
        return new AbTestManager.AbCallback() {
            @Override
            public void onSuccess(String value) {
                results.add(name + " success " + value);
            }

            @Override
            public void onFailure2() {
                results.add(name + " failure");
            }
        };
    }

    /**
     * The grouping server answers a failure, then an empty list (to a fetch without a callback), then a list
     * with an empty entry: each waiting callback is answered once, and the last from the other entries.
     */
    @Test
    public void abGroupingsAnswerEachWaitingCallbackOnce() throws Exception {
        String grouping = new JSONObject().put("code", 7)
                .put("configData", new JSONObject().put(StringCipher.encrypt(""), "B").toString()).toString();
        AtomicReference<String> answer = new AtomicReference<>("");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = answer.get().getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(body.length == 0 ? 500 : 200, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        Field config = AppBootstrap.class.getDeclaredField("initCallback");
        config.setAccessible(true);
        Object appConfig = config.get(null);
        config.set(null, new AppStartConfig(RuntimeEnvironment.getApplication()) {
            @Override
            public String getHostUrl() {
                return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            }
        });
        Field requesting = AbTestManager.class.getDeclaredField("requesting");
        requesting.setAccessible(true);
        List<String> results = new ArrayList<>();
        try {
            String[] answers = {"", "[]", "[null," + grouping + "]"};
            AbTestManager.AbCallback[] callbacks = {abRecordTo("first", results), null, abRecordTo("second", results)};
            for (int step = 0; step < answers.length; step++) {
                answer.set(answers[step]);
                AbTestManager.getInstance().fetchAbValue(7, callbacks[step]);
                for (int i = 0; i < 500 && requesting.getBoolean(null); i++) {
                    Thread.sleep(10);
                    shadowOf(Looper.getMainLooper()).idle();
                }
            }
        } finally {
            config.set(null, appConfig);
            server.stop(0);
        }
        assertEquals("[first failure, second success B]", results.toString());
    }
}
