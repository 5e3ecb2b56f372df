package com.talvofen.protocol.model;

/**
 * The watch's habit reminder state, one bit per habit.
 */
public class HabitState {
    private int state;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
