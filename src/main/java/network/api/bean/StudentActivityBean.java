/*
 * Holds one student's name and activity entries, with each entry a CourseListBean; getActivities
 * returns the held list itself, or null if none was set.
 */
package network.api.bean;

import java.util.List;

/**
 * A student's activities of today.
 */
public class StudentActivityBean {
    private String stu_name;
    private List<CourseListBean> activities;

    public String getStu_name() {
        return stu_name;
    }

    public void setStu_name(String stu_name) {
        this.stu_name = stu_name;
    }

    public List<CourseListBean> getActivities() {
        return activities;
    }

    public void setActivities(List<CourseListBean> activities) {
        this.activities = activities;
    }
}
