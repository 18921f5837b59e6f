/*
 * Builds read, delete and select statements for tab_systemmsg, each scoped to the signed-in
 * account's CodeCipher-encrypted user tag, with single quotes in message ids doubled.
 */
package app.database;

import app.util.CodeCipher;

import com.zendevo.zendevo.entity.Account;

public abstract class SystemMessageQueries {
    public static String markRead(String id) {
        // Only rows that match both the user tag and the id are marked read, so an id belonging to
        // another account changes nothing.
        return "update tab_systemmsg set read = 1  where usertag='" + CodeCipher.encrypt(Account.getInstance().getUserTag()) + "' and id='" + String.valueOf(id).replace("'", "''") + "'";
    }

    public static String deleteById(String id) {
        return "delete from tab_systemmsg where usertag='" + CodeCipher.encrypt(Account.getInstance().getUserTag()) + "' and id='" + String.valueOf(id).replace("'", "''") + "'";
    }

    static String selectAll() {
        return "select * from tab_systemmsg  where usertag='" + CodeCipher.encrypt(Account.getInstance().getUserTag()) + "'";
    }

}
