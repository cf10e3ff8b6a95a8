/*
 * Receives one ended sync task with its group id, level id and group-done flag.
 */
package com.syvero.toon.common.utils.sync;

public interface ISyncTaskCallBack {
    void syncTaskCallBack(TaskEntity task, int taskGroupId, int taskLevelId, boolean groupDone);
}
