/*
 * Receives start, result and cancellation notices from the background tasks in this package.
 */
package app.task;

public interface TaskCallback {

    public void onTaskStarted();
    
    public void onTaskResult(Object result);
    
    public void onTaskCancelled();
    
}
