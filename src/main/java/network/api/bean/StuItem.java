/*
 * Serializable student entry holding public id and name strings.
 */
package network.api.bean;

import java.io.Serializable;

/**
 * Description:学生信息对象
 */

public class StuItem implements Serializable {

    public String id;
    public String name;
}
