package network.api;

/**
 * These are action names for the {path} segment of the common YSTApi calls.
 */
public class YstHttpUrl {

    //获取今日课程 stuCourses
    public static final String TODAY_STUDENT_COURSES = "getTodayStuTimetables";
    //获取今日活动 today activities
    public static final String TODAY_STUDENT_ACTIVITIES = "getTodayStuActivities";
    //获取今日家长来访 visits
    public static final String TODAY_STUDENT_VISITS = "getTodayStuVisits";
    //activity sign in
    public static final String SIGN_IN_ACTIVITY = "signinActivity";
    //sign in course
    public static final String SIGN_IN_COURSE = "signin";
    //sign in visit
    public static final String SIGN_IN_VISIT = "signinVisit";
    //获取应用配置信息
    public static final String APP_CONFIG = "getAppConfig";
    //get print data
    public static final String STU_TIMETABLES_DETAIL = "getStuTimetablesDetail";
    //get stu by facial
    public static final String GET_STU_BY_FACE = "getStuByFace";
    //识别二维码 or 条形码
    public static final String RECOGNIZE_SIGN_CODE = "recognizeSignCode";
    //获取签到类型 1=上课 2=离园
    public static final String SIGN_TYPE = "getSignTypes";
}
