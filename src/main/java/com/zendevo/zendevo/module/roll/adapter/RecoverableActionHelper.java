/*
 * Returns the RemoteAction a RecoverableSecurityException offers the user to grant the denied
 * access.
 */
package com.zendevo.zendevo.module.roll.adapter;

import android.app.RecoverableSecurityException;
import android.app.RemoteAction;

public abstract class RecoverableActionHelper
{

    public static RemoteAction getUserAction(RecoverableSecurityException e)
    {
        return e.getUserAction();
    }
}
