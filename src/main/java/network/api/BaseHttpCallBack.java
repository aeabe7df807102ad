/*
 * Result callback that SimpleRepository calls with parsed data, empty data or a failure.
 */
package network.api;

public abstract class BaseHttpCallBack<TNetData> {

    public abstract void success(TNetData data, String msg);

    public abstract void empty();

    public abstract void failure(int code, String msg);
}
