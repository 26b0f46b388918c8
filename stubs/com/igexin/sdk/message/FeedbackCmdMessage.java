/*
 * Stand-in for the Getui push SDK's receipt result (action 10006): the task, the action fed
 * back, its result and when.
 */
package com.igexin.sdk.message;

public class FeedbackCmdMessage extends GTCmdMessage {

    /** The action of a receipt result. */
    public static final int ACTION = 10006;

    private final String taskId;
    private final String actionId;
    private final String result;
    private final long timeStamp;

    public FeedbackCmdMessage(String appid, String pkgName, String clientId, String taskId,
                              String actionId, String result, long timeStamp) {
        super(appid, pkgName, clientId, ACTION);
        this.taskId = taskId;
        this.actionId = actionId;
        this.result = result;
        this.timeStamp = timeStamp;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getActionId() {
        return actionId;
    }

    public String getResult() {
        return result;
    }

    public long getTimeStamp() {
        return timeStamp;
    }
}
