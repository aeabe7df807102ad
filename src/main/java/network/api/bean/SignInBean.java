/*
 * Carries the details of one sign-in as flat string fields, plus the sign type and a
 * CourseListBean, with a toString for inspection. The PRINT_DATA_ constants are plain key strings.
 * Most of them equal a field name, but a few do not, so a key cannot always be used to find its
 * field by name.
 */
package network.api.bean;

public class SignInBean {
    public static final String PRINT_DATA_CLASS_TIME = "class_time";
    public static final String PRINT_DATA_CLASS_DATE = "class_date";
    public static final String PRINT_DATA_STU_NAME = "stu_name";
    public static final String PRINT_DATA_STU_NICKNAME = "stu_nickname";
    /**
     * Key is course_text, while the field holding the course is course_name.
     */
    public static final String PRINT_DATA_COURSE_TEXT = "course_text";
    public static final String PRINT_DATA_TEACHER_NAME = "teacher_name";
    public static final String PRINT_DATA_CLASSROOM_TEXT = "classroom_text";
    /**
     * Key is birthday, while the field is stu_birthday.
     */
    public static final String PRINT_DATA_BIRTHDAY = "birthday";
    /**
     * Differs from PRINT_DATA_CLASS_TIME only by the final s; it matches the class_times field,
     * not class_time.
     */
    public static final String PRINT_DATA_CLASS_TIMES = "class_times";
    public static final String PRINT_DATA_BELONG_CONSULTANT_NAME = "belong_consultant_name";
    public static final String PRINT_DATA_BELONG_TEACHER_NAME = "belong_teacher_name";

    /**
     * Free-form string; nothing in this class checks it against a fixed set of types.
     */
    private String signType;//签到类型
    /**
     * Kept beside the flat fields. Nothing in this class copies values between the two, so each
     * must be filled separately.
     */
    private CourseListBean courseListBean;
    private String class_date;//上课日期
    private String stu_name;//学生姓名
    private String stu_nickname;//学生外号
    private String course_name; //课程名称
    private String class_time;   //上课时间
    private String classroom_text;   //教室
    private String teacher_name;   //教师名字
    /**
     * Stored as text with no format check, so any date shape passes through.
     */
    private String stu_birthday;   //生日
    private String class_times;    //课时
    /**
     * Like belong_teacher_name, this field has a matching PRINT_DATA_ key and appears in toString.
     */
    private String belong_consultant_name;
    private String belong_teacher_name;

    public String getSignType() {
        return signType;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public CourseListBean getCourseListBean() {
        return courseListBean;
    }

    public void setCourseListBean(CourseListBean courseListBean) {
        this.courseListBean = courseListBean;
    }

    public String getClass_date() {
        return class_date;
    }

    public void setClass_date(String class_date) {
        this.class_date = class_date;
    }

    public String getStu_name() {
        return stu_name;
    }

    public void setStu_name(String stu_name) {
        this.stu_name = stu_name;
    }

    public String getStu_nickname() {
        return stu_nickname;
    }

    public void setStu_nickname(String stu_nickname) {
        this.stu_nickname = stu_nickname;
    }

    public String getCourse_name() {
        return course_name;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public String getClass_time() {
        return class_time;
    }

    public void setClass_time(String class_time) {
        this.class_time = class_time;
    }

    public String getClassroom_text() {
        return classroom_text;
    }

    public void setClassroom_text(String classroom_text) {
        this.classroom_text = classroom_text;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public String getStu_birthday() {
        return stu_birthday;
    }

    public void setStu_birthday(String stu_birthday) {
        this.stu_birthday = stu_birthday;
    }

    public String getClass_times() {
        return class_times;
    }

    public void setClass_times(String class_times) {
        this.class_times = class_times;
    }

    public String getBelong_consultant_name() {
        return belong_consultant_name;
    }

    public void setBelong_consultant_name(String belong_consultant_name) {
        this.belong_consultant_name = belong_consultant_name;
    }

    public String getBelong_teacher_name() {
        return belong_teacher_name;
    }

    public void setBelong_teacher_name(String belong_teacher_name) {
        this.belong_teacher_name = belong_teacher_name;
    }

    /**
     * Lists the eleven flat fields only and leaves out signType and courseListBean. A null field
     * prints as 'null' inside the quotes, so it looks the same as the literal text null.
     */
    @Override
    public String toString() {
        return "SignInBean{" +
                "class_date='" + class_date + '\'' +
                ", stu_name='" + stu_name + '\'' +
                ", stu_nickname='" + stu_nickname + '\'' +
                ", course_name='" + course_name + '\'' +
                ", class_time='" + class_time + '\'' +
                ", classroom_text='" + classroom_text + '\'' +
                ", teacher_name='" + teacher_name + '\'' +
                ", stu_birthday='" + stu_birthday + '\'' +
                ", class_times='" + class_times + '\'' +
                ", belong_consultant_name='" + belong_consultant_name + '\'' +
                ", belong_teacher_name='" + belong_teacher_name + '\'' +
                '}';
    }
}
