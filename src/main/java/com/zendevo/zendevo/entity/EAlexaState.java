/*
 * Converts integer states to enum values, and getStatus converts them back.
 */
package com.zendevo.zendevo.entity;

public enum EAlexaState {
    DISABLE(0),
    SLEEP(1),
    WAKE(2),
    END(3);
    private int _state;

    EAlexaState(int state) {
        _state = state;
    }

    /**
     * Codes 0 to 3 map one to one. Any other code, e.g. 7 or -1, returns DISABLE, so getStatus on
     * the result gives 0, not the input.
     */
    public static EAlexaState getElexaState(int level) {
        switch (level) {
            case 0:
                return DISABLE;
            case 1:
                return SLEEP;
            case 2:
                return WAKE;
            case 3:
                return END;
        }
        return DISABLE;
    }

    public int getStatus() {
        return _state;
    }
}
