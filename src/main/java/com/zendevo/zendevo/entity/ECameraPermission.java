/*
 * Maps integer permission levels from -1 to 2 onto roles.
 */
package com.zendevo.zendevo.entity;

public enum ECameraPermission {
    UNKNOW(-1),
    VISITOR(0),
    OPERATER(1),
    ADMIN(2);

    private int _permission;

    private ECameraPermission(int level) {
        _permission = level;
    }

    /**
     * Levels 0, 1 and 2 map to their roles. Everything else, -1 included, gives UNKNOW, so
     * getPermission returns -1 for any unmapped level.
     */
    public static ECameraPermission getTypeOf(int level) {
        switch (level) {
            case 0:
                return VISITOR;
            case 1:
                return OPERATER;
            case 2:
                return ADMIN;
            default:
                return UNKNOW;
        }
    }

    public int getPermission() {
        return _permission;
    }
}
