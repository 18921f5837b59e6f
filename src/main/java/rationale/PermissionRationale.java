package rationale;

/**
 * Title and message of the dialog that tells the user why a permission is asked for, or what to
 * do in the system settings after it was refused.
 */
public class PermissionRationale {
    private final String title;
    private final String message;

    public PermissionRationale(String title, String message) {
        this.title = title;
        this.message = message;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
