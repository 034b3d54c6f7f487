/*
 * Maps raw integers to TaskId, TaskType and TaskStatus. Each lookup scans the enum's values in
 * order and returns the first match, or that enum's UNKNOWN constant if none matches. It also
 * holds a mutable list of twelve TaskId ids.
 */
package app.home.task;

import java.util.ArrayList;
import java.util.Arrays;

public final class TaskIdLookup {
    /**
     * This is a mutable ArrayList, so callers can add or remove ids at runtime. It holds every
     * TaskId except UNKNOWN, with H5_GAME placed before GAMEWALL.
     */
    public static final ArrayList<Integer> visibleTaskIds = new ArrayList<>(
            Arrays.asList(new Integer[] {
                    TaskId.BIND_PHONE.id,
                    TaskId.RANDOM_COINS.id,
                    TaskId.STEP_DRAW_COINS.id,
                    TaskId.SIGN_IN.id,
                    TaskId.SHARE_TO_FRIEND.id,
                    TaskId.INPUT_INVITE_CODE.id,
                    TaskId.INVITE_FRIEND.id,
                    TaskId.VIDEO_AD.id,
                    TaskId.LOOK.id,
                    TaskId.H5_GAME.id,
                    TaskId.GAMEWALL.id,
                    TaskId.WECHAT_MINI.id
            }));

    public static final TaskId findTaskId(int id) {
        for (TaskId taskId : TaskId.values()) {
            if (id == taskId.id) {
                return taskId;
            }
        }

        // For example, findTaskId(25) returns SHARE_TO_FRIEND, and findTaskId(99) finds no match
        // and falls through to UNKNOWN. findTaskId(-1) also returns UNKNOWN, through the loop
        // itself.
        return TaskId.UNKNOWN;
    }

    public static final TaskType findTaskType(int value) {
        for (TaskType taskType : TaskType.values()) {
            if (value == taskType.value) {
                return taskType;
            }
        }

        // For example, findTaskType(7) returns UNKNOWN, since no TaskType has the value 7.
        return TaskType.UNKNOWN;
    }

    public static final TaskStatus findTaskStatus(int value) {
        for (TaskStatus taskStatus : TaskStatus.values()) {
            if (value == taskStatus.value) {
                return taskStatus;
            }
        }

        // For example, findTaskStatus(1) returns UNKNOWN, since the TaskStatus values are 0, 2, 3
        // and -1.
        return TaskStatus.UNKNOWN;
    }
}
