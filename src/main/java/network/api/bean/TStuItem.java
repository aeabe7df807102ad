/*
 * Wraps a list of StuItem entries in its public data field.
 */
package network.api.bean;

import java.util.List;

/**
 * Description:「教师」学生列表对象
 */

public class TStuItem {

    public List<StuItem> data;
}
