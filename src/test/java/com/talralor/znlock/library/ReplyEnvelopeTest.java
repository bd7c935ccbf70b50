/*
 * Feeds BaseResponse envelopes, parsed from JSON with Gson, through RxUtils.handleResult and
 * checks what subscribers receive. The run helper wraps one reply in an Observable, subscribes a
 * TestObserver and idles the main looper so that work posted there finishes before the assertions.
 * The cases cover success with and without data, delivery to a finished screen, an error state,
 * and the invalid-token state that notifies StateEventListener.
 */
package com.talralor.znlock.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talralor.znlock.library.api.ApiException;
import com.talralor.znlock.library.api.BaseResponse;
import com.talralor.znlock.library.base.BaseView;
import com.talralor.znlock.library.base.RxObserver;
import com.talralor.znlock.library.utils.RxUtils;
import com.talralor.znlock.library.utils.StateEventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

/** The reply envelope turned into data or ApiException (RxUtils.handleResult). */
@RunWith(RobolectricTestRunner.class)
public class ReplyEnvelopeTest {

    private TestObserver<List<String>> run(String json) {
        // The anonymous TypeToken keeps the generic BaseResponse<List<String>> type, so Gson knows
        // to parse data as a list of strings.
        BaseResponse<List<String>> reply = new Gson().fromJson(json,
                new TypeToken<BaseResponse<List<String>>>() { }.getType());
        TestObserver<List<String>> observer = Observable.just(reply)
                .compose(RxUtils.<List<String>>handleResult()).test();
        shadowOf(Looper.getMainLooper()).idle();
        return observer;
    }

    @Test
    public void successEmitsDataOnceThenCompletes() {
        TestObserver<List<String>> observer = run("{\"state\":200,\"message\":\"ok\",\"data\":[\"a\",\"b\"]}");
        observer.assertValueCount(1).assertComplete().assertNoErrors();
        assertEquals(2, observer.values().get(0).size());
    }

    @Test
    public void successWithoutDataOnlyCompletes() {
        run("{\"state\":200,\"message\":\"ok\"}").assertNoValues().assertComplete();
    }

    @Test
    public void replyWithoutDataIsNotDeliveredToAFinishedScreen() {
        // A dynamic proxy of BaseView that acts as a closed screen: isFinished answers true and
        // every other method returns null.
        BaseView finished = (BaseView) Proxy.newProxyInstance(BaseView.class.getClassLoader(),
                new Class<?>[]{BaseView.class}, (proxy, method, args) -> "isFinished".equals(method.getName()) ? true : null);
        List<List<String>> delivered = new ArrayList<>();
        BaseResponse<List<String>> reply = new Gson().fromJson("{\"state\":200,\"message\":\"ok\"}",
                new TypeToken<BaseResponse<List<String>>>() { }.getType());
        Observable.just(reply).compose(RxUtils.<List<String>>handleResult())
                .subscribe(new RxObserver<List<String>>(finished, false) {
                    @Override
                    public void onSuccess(List<String> response) {
                        delivered.add(response);
                    }
                });
        // Delivery may be posted to the main looper, so the looper is idled before checking that
        // onSuccess never ran.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(delivered.isEmpty());
    }

    @Test
    public void errorStateBecomesApiExceptionAndInvalidSessionLogsOut() {
        // A non-200 state produces an ApiException that carries the reply's state and message, and
        // no value is emitted.
        TestObserver<List<String>> observer = run("{\"state\":322,\"message\":\"券已使用\"}");
        observer.assertNoValues().assertError(ApiException.class);
        ApiException e = (ApiException) observer.errors().get(0);
        assertEquals(322, e.getState());
        assertEquals("券已使用", e.getMessage());

        List<String> logouts = new ArrayList<>();
        // The listener records each message broadcast through the StateEventListener singleton. It
        // is removed in finally so it cannot affect other tests that share the singleton.
        StateEventListener.onStateEventListener listener = logouts::add;
        StateEventListener.getInstance().addListener(listener);
        try {
            run("{\"state\":" + BaseResponse.INVALID_TOKEN + ",\"message\":\"登录已失效\"}")
                    .assertError(ApiException.class);
            assertTrue(logouts.contains("登录已失效"));
        } finally {
            StateEventListener.getInstance().removeListener(listener);
        }
    }
}
