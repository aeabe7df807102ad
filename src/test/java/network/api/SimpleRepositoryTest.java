/*
 * Feeds hand-written JSON bodies straight into SimpleRepository.OkCallBack.onResponse and records
 * which BaseHttpCallBack method fires, with its arguments, as a string. The empty braces make each
 * Recorder an anonymous subclass, which keeps its type argument (SignTypeBean, String or Void)
 * readable through reflection. The cases show that the handling of "data" follows that type.
 */
package network.api;

import static org.junit.Assert.assertEquals;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import network.api.bean.SignTypeBean;

import retrofit2.Response;

/**
 * How SimpleRepository hands a server's answer to its callbacks.
 */
@RunWith(RobolectricTestRunner.class)
public class SimpleRepositoryTest {

    /** Records each callback as one line. */
    static class Recorder<T> extends BaseHttpCallBack<T> {
        /**
         * One entry per callback, in call order; each test reads only the first.
         */
        final List<String> calls = new ArrayList<>();

        @Override
        public void success(T data, String msg) {
            // A SignTypeBean is shown through isCourse(), so the line doesn't depend on the bean's
            // toString.
            calls.add("success " + (data instanceof SignTypeBean ? "course=" + ((SignTypeBean) data).isCourse() : data) + " " + msg);
        }

        @Override
        public void empty() {
            calls.add("empty");
        }

        @Override
        public void failure(int code, String msg) {
            calls.add("failure " + code + " " + msg);
        }
    }

    /**
     * onResponse gets a null Call and a successful Retrofit response, so no network is involved.
     * The list is read right after the call, so the callback must fire before onResponse returns.
     */
    private static <T> List<String> answer(Recorder<T> recorder, String body) {
        new SimpleRepository.OkCallBack<>(recorder).onResponse(null,
                Response.success(ResponseBody.create(MediaType.parse("application/json"), body)));
        return recorder.calls;
    }

    @Test
    public void successParsesDataIntoTheCallbacksType() {
        // For an object type, an object in data becomes the bean. An empty-string data gives
        // empty(). A plain string where an object is expected gives failure with code 0.
        assertEquals("success course=true ok", answer(new Recorder<SignTypeBean>() {
        }, "{\"code\":200,\"msg\":\"ok\",\"data\":{\"course\":true}}").get(0));
        assertEquals("empty", answer(new Recorder<SignTypeBean>() {
        }, "{\"code\":200,\"msg\":\"ok\",\"data\":\"\"}").get(0));
        assertEquals("failure 0 数据返回不是规定格式", answer(new Recorder<SignTypeBean>() {
        }, "{\"code\":200,\"msg\":\"ok\",\"data\":\"签到成功\"}").get(0));
    }

    @Test
    public void stringAndVoidCallbacks() {
        // For String, string data is passed through as is, and missing data gives empty(). For
        // Void, even an object in data gives success with null.
        assertEquals("success 签到成功 ok", answer(new Recorder<String>() {
        }, "{\"code\":200,\"msg\":\"ok\",\"data\":\"签到成功\"}").get(0));
        assertEquals("empty", answer(new Recorder<String>() {
        }, "{\"code\":200,\"msg\":\"ok\"}").get(0));
        assertEquals("success null ok", answer(new Recorder<Void>() {
        }, "{\"code\":200,\"msg\":\"ok\",\"data\":{\"a\":\"b\"}}").get(0));
    }

    @Test
    public void failuresCarryTheBestMessage() {
        // A 400 takes errMsg inside data over the top-level msg. A 401 without data keeps msg. A
        // body that isn't JSON, or is empty, fails with code 0 and a fixed message.
        assertEquals("failure 400 短信未开通", answer(new Recorder<String>() {
        }, "{\"code\":400,\"msg\":\"bad\",\"data\":{\"errMsg\":\"短信未开通\"}}").get(0));
        assertEquals("failure 401 请先绑定", answer(new Recorder<String>() {
        }, "{\"code\":401,\"msg\":\"请先绑定\"}").get(0));
        assertEquals("failure 0 数据返回不是规定格式", answer(new Recorder<String>() {
        }, "<html>502</html>").get(0));
        assertEquals("failure 0 返回数据为空", answer(new Recorder<String>() {
        }, "").get(0));
    }
}
