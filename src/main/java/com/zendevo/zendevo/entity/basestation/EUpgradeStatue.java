package com.zendevo.zendevo.entity.basestation;

/**
 * Upgrades the status
 * <p/>
 * 升级状态
 */
public enum EUpgradeStatue {

    /**
     * Without access
     * <p/>
     * 无获取
     */
    NO_GET_UPGRADE(1),

    /**
     * Upgrade is available
     * <p/>
     * 可升级
     */
    IS_UPGRADE(2),

    /**
     * Unable to upgrade
     * <p/>
     * 不可升级
     */
    NO_UPGRADE(3);

    /**
     * Codes start at 1, not 0, so they never match ordinal(); use getValues.
     */
    private int _type;

    private EUpgradeStatue(int type) {
        _type = type;
    }

    public int getValues () {
        return _type;
    }

}
