/*
 * Mutable configuration record for one withdrawal task, filled through setters and read through
 * getters with no validation. EventManager fetches a task by id through ROXNormalManager and
 * reports its reward amount when a withdrawal event is sent.
 */
package com.alnelix.app.entity;

/**
 * 自定义的提现任务配置实体类
 */
public class WithdrawTaskConfigBean {
    private int orderId = 0;
    private String taskId = null;
    /**
     * Sent as the amount of the withdraw event. It stays 0.0 when never set, which is also the
     * amount EventManager reports when no task is found for the id.
     */
    private double rewardAmount = 0.0d;
    private double costAssetsAmount = 0.0d;
    private int frequencyType = 0;
    private int frequency = 0;

    public double getCostAssetsAmount () {
        return costAssetsAmount;
    }

    public int getFrequency () {
        return frequency;
    }

    public int getFrequencyType () {
        return frequencyType;
    }

    public int getOrderId () {
        return orderId;
    }

    public double getRewardAmount () {
        return rewardAmount;
    }

    public String getTaskId () {
        return taskId;
    }

    public void setCostAssetsAmount (double costAssetsAmount) {
        this.costAssetsAmount = costAssetsAmount;
    }

    public void setFrequency (int frequency) {
        this.frequency = frequency;
    }

    public void setFrequencyType (int frequencyType) {
        this.frequencyType = frequencyType;
    }

    public void setOrderId (int orderId) {
        this.orderId = orderId;
    }

    public void setRewardAmount (double rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public void setTaskId (String taskId) {
        this.taskId = taskId;
    }
}
