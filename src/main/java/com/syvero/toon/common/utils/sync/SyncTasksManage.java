/*
 * A singleton that records every ended sync task and forwards it to the one registered callback.
 * Both methods lock the instance, so the replay in setSyncCallBack and the delivery in taskEnded
 * never interleave. The callback runs while that lock is held.
 */
package com.syvero.toon.common.utils.sync;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the sync tasks that have ended; a newly set callback is handed each of them at once,
 * then each one that ends later.
 */
public class SyncTasksManage {
    private static final SyncTasksManage INSTANCE = new SyncTasksManage();
    /**
     * Entries are only ever added, so each later setSyncCallBack replays the whole history.
     */
    private final List<Ended> ended = new ArrayList<>();
    private ISyncTaskCallBack callBack;

    public static SyncTasksManage getInstance() {
        return INSTANCE;
    }

    public synchronized void setSyncCallBack(ISyncTaskCallBack callBack) {
        this.callBack = callBack;
        // E.g. if two tasks ended earlier, the new callback is called twice here, then once for
        // each later taskEnded.
        for (Ended task : ended) {
            task.handTo(callBack);
        }
    }

    public synchronized void taskEnded(TaskEntity task, int taskGroupId, int taskLevelId, boolean groupDone) {
        Ended end = new Ended(task, taskGroupId, taskLevelId, groupDone);
        ended.add(end);
        if (callBack != null) {
            end.handTo(callBack);
        }
    }

    private static final class Ended {
        final TaskEntity task;
        final int taskGroupId;
        final int taskLevelId;
        final boolean groupDone;

        Ended(TaskEntity task, int taskGroupId, int taskLevelId, boolean groupDone) {
            this.task = task;
            this.taskGroupId = taskGroupId;
            this.taskLevelId = taskLevelId;
            this.groupDone = groupDone;
        }

        void handTo(ISyncTaskCallBack callBack) {
            callBack.syncTaskCallBack(task, taskGroupId, taskLevelId, groupDone);
        }
    }
}
