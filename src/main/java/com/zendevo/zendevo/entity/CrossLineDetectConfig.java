package com.zendevo.zendevo.entity;

/**
 * A line-crossing rule as the camera keeps it: the line from (x0, y0) to (x1, y1) in the
 * camera's 0..10000 picture range, and the direction that alarms (0 A to B, 1 B to A, 2 both).
 * Sent as JSON, so the field names are the keys the camera reads and answers with.
 */
public class CrossLineDetectConfig {
    private int x0;
    private int y0;
    private int x1;
    private int y1;
    private int direction;

    public void setX0(int x0) {
        this.x0 = x0;
    }

    public void setY0(int y0) {
        this.y0 = y0;
    }

    public void setX1(int x1) {
        this.x1 = x1;
    }

    public void setY1(int y1) {
        this.y1 = y1;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }
}
