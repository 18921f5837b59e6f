/*
 * Abstract Thread base whose static running flag is a single value shared by every subclass and
 * instance, not held per thread.
 */
package app.station.view;

public abstract class PollThread extends Thread {
    public static boolean running;

}
