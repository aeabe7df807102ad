package network.api.bean;

import java.util.ArrayList;

/**
 * Reply envelope whose data is a list of students.
 */
public class StudentList {
    public int code;
    public String msg;
    public ArrayList<StuItem> data;
}
