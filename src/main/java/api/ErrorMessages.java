/*
 * Maps numeric server error codes to localized text through Context.getString. Several codes share
 * one resource, such as 20030 with 30061 and 20081 with 30080, and any code not listed gives an
 * empty string.
 */
package api;

import android.content.Context;

public abstract class ErrorMessages {
    /**
     * context must be non-null for every listed code and for the default, since the default branch
     * also calls getString before returning.
     */
    public static String getErrorMessage(final Context context, final int errorCode) {
        switch (errorCode) {
            case 66: {
                return context.getString(2131953017);
            }
            case 2501: {
                return context.getString(2131953850);
            }
            case 20010: {
                return context.getString(2131952752);
            }
            case 20030:
            case 30061: {
                return context.getString(2131952771);
            }
            case 20050: {
                return context.getString(2131953852);
            }
            case 20060: {
                return context.getString(2131952763);
            }
            case 20062: {
                return context.getString(2131953013);
            }
            case 20070: {
                return context.getString(2131952763);
            }
            case 20080: {
                return context.getString(2131953925);
            }
            case 20081:
            case 30080: {
                return context.getString(2131953845);
            }
            default: {
                context.getString(2131954236);
                return "";
            }
        }
    }
}
