package app.util;

import java.util.Observable;

/**
 * The app-wide observable that screens watch for state messages (an ObservableMessage each).
 */
public class StateObservable extends Observable {
    private static final StateObservable INSTANCE = new StateObservable();

    public static StateObservable getInstance() {
        return INSTANCE;
    }
}
