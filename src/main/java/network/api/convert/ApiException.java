/*
 * Unchecked exception carrying a numeric error code beside its message; each construction also
 * passes that code, as text, to L.v.
 */
package network.api.convert;

import utils.L;

public class ApiException extends RuntimeException{
    private int errorCode;

    public ApiException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
        L.v("===errorCode====",errorCode+"");
    }

    public int getErrorCode() {
        return errorCode;
    }
}
