/*
 * Declares runTask, which takes a Task2 whose execute returns an Object.
 */
package app.callback;

public interface Callback {
    Object runTask(Task2 task);

    interface Task2 {
        Object execute();
    }
}
