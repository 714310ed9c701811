/*
 * Holds three int task counters, all 0 until set; nothing here links task_num_done to
 * task_num_total.
 */
package com.lorranor.live.entity.response;

public class MyTaskInfoBean {

    private int task_day_current;
    /**
     * Defaults to zero, so a done-to-total ratio built from these values must handle a zero
     * divisor.
     */
    private int task_num_total;
    private int task_num_done;

    public int getTask_day_current() {
        return task_day_current;
    }

    public void setTask_day_current(int task_day_current) {
        this.task_day_current = task_day_current;
    }

    public int getTask_num_total() {
        return task_num_total;
    }

    public void setTask_num_total(int task_num_total) {
        this.task_num_total = task_num_total;
    }

    public int getTask_num_done() {
        return task_num_done;
    }

    public void setTask_num_done(int task_num_done) {
        this.task_num_done = task_num_done;
    }
}
