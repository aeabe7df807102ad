/*
 * Response shape: numeric code, a string-to-string data map and a message.
 */
package network.api.bean;

import java.util.HashMap;

public class Result {

    public int code;
    public HashMap<String, String> data;
    public String msg;
}
