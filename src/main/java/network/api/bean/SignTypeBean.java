/*
 * Three flags that say which sign-in kinds are on: course, activity and visit. Each defaults to
 * false when never set, unlike the sample comment that shows all three true.
 */
package network.api.bean;

public class SignTypeBean {

    /**
     * course : true
     * activity : true
     * visit : true
     */

    private boolean course;
    private boolean activity;
    private boolean visit;

    public boolean isCourse() {
        return course;
    }

    public void setCourse(boolean course) {
        this.course = course;
    }

    public boolean isActivity() {
        return activity;
    }

    public void setActivity(boolean activity) {
        this.activity = activity;
    }

    public boolean isVisit() {
        return visit;
    }

    public void setVisit(boolean visit) {
        this.visit = visit;
    }
}
