/*
 * Host callback that receives the schedule built when MemberScheduleFragment confirms.
 */
package app.invite;

import com.elrifen.home.model.Schedule;

public interface EditScheduleUI {
    void saveSchedule(Schedule schedule);
}
