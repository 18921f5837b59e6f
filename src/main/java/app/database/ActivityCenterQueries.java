/*
 * Builds SQL text for tab_activity_center that is scoped to the signed-in account, whose user tag
 * is stored in encrypted form through CodeCipher.
 */
package app.database;

import app.util.CodeCipher;

import com.zendevo.zendevo.entity.Account;

public abstract class ActivityCenterQueries {
    public static String deleteById(String id) {
        // Single quotes in id are doubled so they stay inside the literal, so a'b becomes 'a''b';
        // a null id becomes the text null.
        return "delete from tab_activity_center where usertag='" + CodeCipher.encrypt(Account.getInstance().getUserTag()) + "' and id='" + String.valueOf(id).replace("'", "''") + "'";
    }

    static String selectAll() {
        return "select * from tab_activity_center  where usertag='" + CodeCipher.encrypt(Account.getInstance().getUserTag()) + "'";
    }

    public static String markAllRead() {
        return "update tab_activity_center set read = 1  where usertag='" + CodeCipher.encrypt(Account.getInstance().getUserTag()) + "'";
    }
}
