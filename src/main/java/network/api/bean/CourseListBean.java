/*
 * Observable row model for a course-list entry. Only status notifies listeners, so a view bound to
 * status refreshes on setStatus, while views bound to other fields change only on a full rebind.
 */
package network.api.bean;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.telnodex.yst_a1.BR;

/**
 * One course, visit or activity of a student's day. Status 0 is not signed in, 1 signed in.
 */
public class CourseListBean extends BaseObservable {
    private String id;
    private String course_name;
    private String date;
    private String class_date;
    private String class_time;
    private String class_time_text;
    private String class_room_text;
    private String teacher_text;
    private String teacher_name;
    /**
     * A reply without this key leaves status at 0, the not-signed-in value.
     */
    private int status;
    /**
     * Defaults to 0 when the key is absent, and its setter does not notify bound views.
     */
    private int arrive_confirm;
    /**
     * Text fields stay null when their key is absent; AppUtils.formatStr shows a null or empty
     * text as --.
     */
    private String stu_name;
    private String stu_nickname;
    private String title;
    private String address;
    private String start_time;
    private String end_time;
    private String order_date;
    private String order_time;
    private String inviter_name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCourse_name() {
        return course_name;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getClass_date() {
        return class_date;
    }

    public void setClass_date(String class_date) {
        this.class_date = class_date;
    }

    public String getClass_time() {
        return class_time;
    }

    public void setClass_time(String class_time) {
        this.class_time = class_time;
    }

    public String getClass_time_text() {
        return class_time_text;
    }

    public void setClass_time_text(String class_time_text) {
        this.class_time_text = class_time_text;
    }

    public String getClass_room_text() {
        return class_room_text;
    }

    public void setClass_room_text(String class_room_text) {
        this.class_room_text = class_room_text;
    }

    public String getTeacher_text() {
        return teacher_text;
    }

    public void setTeacher_text(String teacher_text) {
        this.teacher_text = teacher_text;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    @Bindable
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
        // This notifies even when the value is unchanged, so expressions on status re-run on every
        // call.
        notifyPropertyChanged(BR.status);
    }

    public int getArrive_confirm() {
        return arrive_confirm;
    }

    /**
     * Unlike setStatus, this changes the value silently; views bound to it keep the old value
     * until the binding rebinds.
     */
    public void setArrive_confirm(int arrive_confirm) {
        this.arrive_confirm = arrive_confirm;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getOrder_date() {
        return order_date;
    }

    public void setOrder_date(String order_date) {
        this.order_date = order_date;
    }

    public String getOrder_time() {
        return order_time;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public String getInviter_name() {
        return inviter_name;
    }

    /**
     * Like every setter except setStatus, this changes only the field; call notifyChange or rebind
     * to show the new value.
     */
    public void setInviter_name(String inviter_name) {
        this.inviter_name = inviter_name;
    }
}
