/*
 * Holds one process-wide 401 callback in a singleton that the nested holder class creates lazily
 * on first getInstance. registerCallBack replaces any earlier callback, and getCallBack returns
 * null until one is registered.
 */
package network.api;

public class InterceptorUtil {

    private InterceptorUtil() {}

    public interface InterceptorCallback {
        void on401();
    }

    private InterceptorCallback callback;


    private static class ClzHolder {
        private static InterceptorUtil instance = new InterceptorUtil();
    }

    public static InterceptorUtil getInstance() {
        return ClzHolder.instance;
    }

    public InterceptorCallback getCallBack() {
        return callback;
    }

    public void registerCallBack(InterceptorCallback callback) {
        this.callback = callback;
    }

}
