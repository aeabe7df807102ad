/*
 * Reports an outcome as either a string result or a failure message.
 */
package common;

public interface SimpleCallback {
    void success(String data);
    void fail(String message);
}
