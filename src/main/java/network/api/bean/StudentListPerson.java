/*
 * Serializable so it can travel in an Intent or Bundle; writing it works only if StuItem and the
 * list instance are serializable too.
 */
package network.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A student list handed between screens.
 */
public class StudentListPerson implements Serializable {
    private List<StuItem> data;
    private int code;
    private String msg;

    public List<StuItem> getData() {
        return data;
    }

    public void setData(List<StuItem> data) {
        this.data = data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
