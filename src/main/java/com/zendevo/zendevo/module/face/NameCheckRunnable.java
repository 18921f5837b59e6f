/*
 * Runs on the shared executor after the dialog closes. It saves the new name for the base id in
 * the local database. Only when that update reports success does it post a RenameRequestRunnable
 * to the activity's main handler; otherwise nothing is shown.
 */
package com.zendevo.zendevo.module.face;

import app.database.DatabaseQueries;

class NameCheckRunnable implements Runnable {
    final EditNameClickListener editListener;
    final String newName;

    NameCheckRunnable(EditNameClickListener editListener, String newName) {
        this.editListener = editListener;
        this.newName = newName;
    }

    @Override
    public void run() {
        boolean updated = DatabaseQueries.updateBaseFaceName(newName, editListener.baseId);
        if (updated) {
            editListener.activity.mainHandler.post(new RenameRequestRunnable(this));
        }
    }
}
