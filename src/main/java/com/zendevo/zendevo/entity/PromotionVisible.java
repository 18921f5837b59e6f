/*
 * Holds two integers, display and free, each 0 until set; the class has no logic beyond getters
 * and setters.
 */
package com.zendevo.zendevo.entity;

public class PromotionVisible {
    private int display;
    private int free;

    public int getDisplay() {
        return display;
    }

    public int getFree() {
        return free;
    }

    public void setDisplay(int display) {
        this.display = display;
    }

    public void setFree(int free) {
        this.free = free;
    }
}
