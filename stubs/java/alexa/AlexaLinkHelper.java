// Stand-in for the Amazon side of Alexa app-to-app account linking (Login with Amazon token
// exchange, the Amazon user profile and the Alexa skill-enablement call), which can't be had here.
// Every Amazon call answers "not linked" (null), so AlexaAccountLinkActivity shows its link-failed
// state; opening the Alexa app hands a view intent to the system.
package alexa;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

public final class AlexaLinkHelper {

    private static final String ALEXA_APP_URL = "https://alexa.amazon.com/spa/index.html";

    private AlexaLinkHelper() {
    }

    /**
     * Amazon access token for the authorization code, or null when it can't be had.
     */
    public static String exchangeCode(String authCode) {
        return null;
    }

    /**
     * Amazon user id of the token's owner, or null.
     */
    public static String fetchUserId(String accessToken) {
        return null;
    }

    /**
     * Enables the skill for the user with the app's grant code; the link id, or null.
     */
    public static String linkAccount(String userId, String accessToken, String grantCode) {
        return null;
    }

    public static void openAlexaAppLink(Activity activity) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ALEXA_APP_URL)));
        } catch (ActivityNotFoundException e) {
            // No app can open the link; the screen stays as it is.
        }
    }
}
