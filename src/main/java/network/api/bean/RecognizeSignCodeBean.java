/*
 * Wraps a scanned sign code result, a type string plus a CourseListBean, and can normalise that
 * data in place for display.
 */
package network.api.bean;

public class RecognizeSignCodeBean {
    private String type;
    private CourseListBean data;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public CourseListBean getData() {
        return data;
    }

    public void setData(CourseListBean data) {
        this.data = data;
    }

    /**
     * Matches type case-sensitively. "course" copies class_date, teacher_name and class_time into
     * date, teacher_text and class_time_text. "visit" copies arrive_confirm into status. A null
     * type or data, or any other type, leaves data unchanged.
     */
    public void formatErCodeCourseData() {
        if (type != null) {
            if (type.equals("course")) {
                if (data != null) {
                    data.setDate(data.getClass_date());
                    data.setTeacher_text(data.getTeacher_name());
                    data.setClass_time_text(data.getClass_time());
                }
            } else if (type.equals("visit")) {
                if (data != null) {
                    data.setStatus(data.getArrive_confirm());
                }
            }
        }
    }
}
