/*
 * Response shape: message, numeric code, and a StudentCourse payload in data.
 */
package network.api.bean;

public class TodayTietableList {

    public String   msg;
    public int      code;
    public StudentCourse data;
}
