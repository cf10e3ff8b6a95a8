package com.syvero.toon.common.utils.sync;

/**
 * A sync task; status 2 means it failed.
 */
public class TaskEntity {
    private final int status;

    public TaskEntity(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
