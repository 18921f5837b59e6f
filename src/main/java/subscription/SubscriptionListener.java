package subscription;

/**
 * Reports of MsgCameraAdapter's per-camera message subscription switches to their screen
 * (GeneralActivity): a switch turned on or off, a failed change, and the end of a request.
 */
public interface SubscriptionListener {

    void subscriptionOpen();

    void subscriptionClose();

    void subscriptionOperateFail();

    void hideSubscriptionProgress();
}
