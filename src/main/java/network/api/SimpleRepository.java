/*
 * Sends generic GET, POST and file requests through YSTApi and turns each raw response into a
 * BaseHttpCallBack call. OkCallBack reads the body as text, parses it as a BaseResponse envelope
 * and dispatches on its code: 200 leads to success or empty, and any other code to failure. The
 * type that data is parsed into is taken at runtime from the callback's generic superclass, so
 * callers pass a subclass that fixes the type argument, such as an anonymous new
 * BaseHttpCallBack<StudentList>() {...}. Local transport and format problems are reported with
 * code 0.
 */
package network.api;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import network.api.bean.BaseResponse;
import network.api.bean.BaseResponseError;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 基础请求类
 * TNetData content data
 */
public class SimpleRepository {

    public static <TNetData> void requestCommonGet(String action, Map<String, Object> params, BaseHttpCallBack<TNetData> callback) {
        if (params == null) {
            params = new HashMap<>(0);
        }
        RetrofitYST.getApi().ystCommonGet(action, params).enqueue(new OkCallBack<>(callback));
    }

    public static <TNetData> void requestFile(String action, String pic, BaseHttpCallBack<TNetData> callback) {
        RetrofitYST.getApi().ystFile(action, pic).enqueue(new OkCallBack<>(callback));
    }

    public static <TNetData> void requestCommonPost(String action, Map<String, Object> params, BaseHttpCallBack<TNetData> callback) {
        if (params == null) {
            params = new HashMap<>(0);
        }
        RetrofitYST.getApi().ystCommonPost(action, params).enqueue(new OkCallBack<>(callback));
    }

    /**
     * Returns the first type argument of clazz's direct superclass, and throws when that
     * superclass is raw, as with a class that extends BaseHttpCallBack without a type argument.
     */
    private static Type getClazzGenericType(Class clazz) {
        Type type = clazz.getGenericSuperclass();
        if (type instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        } else {
            ParameterizedType p = (ParameterizedType) type;
            if (p == null || p.getActualTypeArguments().length == 0) {
                throw new NullPointerException(clazz.getSimpleName() + " not has any generic type");
            } else {
                return p.getActualTypeArguments()[0];
            }
        }
    }

    /**
     * Adapts Retrofit's Callback to BaseHttpCallBack, and each path below returns after at most
     * one BaseHttpCallBack call.
     */
    static class OkCallBack<TNetData> implements Callback<ResponseBody> {

        private final BaseHttpCallBack<TNetData> callback;

        OkCallBack(BaseHttpCallBack<TNetData> callback) {
            this.callback = callback;
        }

        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            BaseResponse baseNetData;
            // 读取返回数据，出现异常则认为是返回数据的问题
            try {
                baseNetData = null;
                ResponseBody body = response.body();
                // Retrofit leaves body null for non-2xx HTTP responses, so HTTP errors also end
                // here with code 0.
                if (body == null) {
                    callback.failure(0, "返回数据为空");
                    return;
                }
                // string() reads the whole body, and an IOException here falls to the outer catch
                // and reports 返回数据异常.
                String result = body.string();

                if (TextUtils.isEmpty(result)) {
                    callback.failure(0, "返回数据为空");
                    return;
                }

                // Parse errors are swallowed and leave baseNetData null, which is reported below
                // as a format failure.
                try {
                    baseNetData = JSONObject.parseObject(result, BaseResponse.class);
                } catch (Exception ex) {
                    //数据解析异常。不需要处理。
                }
            } catch (Exception ex) {
                callback.failure(0, "返回数据异常");
                return;
            }

            if (baseNetData == null) {
                callback.failure(0, "数据返回不是规定格式");
                return;
            }

            if (baseNetData.code == 200) {
                //成功
                Type type = getClazzGenericType(callback.getClass());
                // Void callbacks get null data and only the message, whatever data holds.
                if ("class java.lang.Void".equals(type.toString())) {
                    callback.success(null, baseNetData.getMsg());
                    return;
                }

                // String callbacks receive the data string unparsed, and blank data counts as
                // empty.
                if ("class java.lang.String".equals(type.toString())) {
                    if (TextUtils.isEmpty(baseNetData.getData())) {
                        callback.empty();
                        return;
                    }
                    callback.success((TNetData) baseNetData.getData(), baseNetData.getMsg());
                    return;
                }

                if (TextUtils.isEmpty(baseNetData.getData())) {
                    //空数据
                    callback.empty();
                } else {
                    // Data that does not fit the callback's type goes to failure like other
                    // malformed answers.
                    TNetData data;
                    try {
                        // Any other type is parsed from the data string with fastjson, so a
                        // StudentList callback gets a StudentList built from data.
                        data = JSONObject.parseObject(baseNetData.getData(), type);
                    } catch (Exception ex) {
                        callback.failure(0, "数据返回不是规定格式");
                        return;
                    }
                    callback.success(data, baseNetData.getMsg());
                }

            } else {
                //失败
                if (!TextUtils.isEmpty(baseNetData.getData())) {
                    // A parsable error object with a message in data takes precedence over the
                    // top-level msg. Parse errors and an error object without a message fall back
                    // to msg.
                    try {
                        BaseResponseError errorData = JSONObject.parseObject(baseNetData.getData(), BaseResponseError.class);
                        if (errorData != null && !TextUtils.isEmpty(errorData.getErrMsg())) {
                            callback.failure(baseNetData.code, errorData.getErrMsg());
                            return;
                        }
                    } catch (Exception ex) {
                        //数据解析异常。不需要处理。
                    }
                }
                // The envelope's code is passed through, so failure codes here come from the
                // server, unlike the 0 used for local problems.
                callback.failure(baseNetData.code, baseNetData.msg);
            }
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            // Throwable.getMessage() may return null, so failure can receive a null message.
            callback.failure(0, t.getMessage());
        }
    }
}
