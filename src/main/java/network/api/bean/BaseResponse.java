package network.api.bean;

/**
 * Reply envelope whose data is kept as the JSON text of the data.
 */
public class BaseResponse {
    public int code;
    public String msg;
    public String data;

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
