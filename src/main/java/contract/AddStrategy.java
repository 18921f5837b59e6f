package contract;

import app.sdk.CommandCallback;

import com.zendevo.zendevo.entity.Camera;

/**
 * One way of logging in to a camera that is being added (P2P or LAN). The presenters run it and
 * stop retrying once their retry count reaches getMaxRetry.
 */
public interface AddStrategy {
    void execute(Camera camera, CommandCallback callback);

    int getMaxRetry();
}
