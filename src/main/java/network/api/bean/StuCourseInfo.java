/*
 * Serializable holder for six display strings about a student's course: name, course, date, time,
 * room and teacher. All six are given at once through the only constructor and can be changed
 * later by setters. No serialVersionUID is declared, so Java computes one from the class shape.
 * Adding or renaming fields therefore makes earlier serialized copies fail to load.
 */
package network.api.bean;

import java.io.Serializable;

public class StuCourseInfo implements Serializable {
    private String present_stu_name;
    private String present_course_name;
    private String present_date;
    private String present_class_time_text;
    private String present_class_room_text;
    private String present_teacher_text;
    public String getPresent_stu_name() {
        return present_stu_name;
    }

    public void setPresent_stu_name(String present_stu_name) {
        this.present_stu_name = present_stu_name;
    }

    public String getPresent_course_name() {
        return present_course_name;
    }

    public void setPresent_course_name(String present_course_name) {
        this.present_course_name = present_course_name;
    }

    public String getPresent_date() {
        return present_date;
    }

    public void setPresent_date(String present_date) {
        this.present_date = present_date;
    }

    public String getPresent_class_time_text() {
        return present_class_time_text;
    }

    public void setPresent_class_time_text(String present_class_time_text) {
        this.present_class_time_text = present_class_time_text;
    }

    public String getPresent_class_room_text() {
        return present_class_room_text;
    }

    public void setPresent_class_room_text(String present_class_room_text) {
        this.present_class_room_text = present_class_room_text;
    }

    public String getPresent_teacher_text() {
        return present_teacher_text;
    }

    public void setPresent_teacher_text(String present_teacher_text) {
        this.present_teacher_text = present_teacher_text;
    }

    /**
     * Takes six strings in field order. Because all share one type, swapping two arguments such as
     * date and class time still compiles and stores them in the wrong fields. There is no
     * no-argument constructor, so a library that needs one cannot create this class.
     */
    public StuCourseInfo(String present_stu_name, String present_course_name, String present_date, String present_class_time_text,
                         String present_class_room_text, String present_teacher_text) {
        this.present_stu_name = present_stu_name;
        this.present_course_name = present_course_name;
        this.present_date = present_date;
        this.present_class_time_text = present_class_time_text;
        this.present_class_room_text = present_class_room_text;
        this.present_teacher_text = present_teacher_text;
    }
}
