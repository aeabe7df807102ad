/*
 * Pairs a student name with that student's visits, each a CourseListBean; the list is stored as
 * given and is null until set.
 */
package network.api.bean;

import java.util.List;

public class StudentVisitBean {

    private String stu_name;
    private List<CourseListBean>   visits;

    public String getStu_name() {
        return stu_name;
    }

    public void setStu_name(String stu_name) {
        this.stu_name = stu_name;
    }

    public List<CourseListBean> getVisits() {
        return visits;
    }

    public void setVisits(List<CourseListBean> visits) {
        this.visits = visits;
    }
}
