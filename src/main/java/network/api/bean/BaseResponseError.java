package network.api.bean;

/**
 * The data of a failed reply.
 */
public class BaseResponseError {
    private String errMsg;

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }
}
