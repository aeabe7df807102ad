package network.api.bean;

import java.util.List;

/**
 * A student's courses of today.
 */
public class StudentCourse {
    public String stu_name;
    public List<CourseListBean> courses;

    public List<CourseListBean> getCourses() {
        return courses;
    }
}
