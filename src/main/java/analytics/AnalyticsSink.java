/*
 * Receives analytics events and user properties, each tagged with an origin string.
 */
package analytics;

import android.os.Bundle;

public abstract interface AnalyticsSink {

    public abstract void logEvent(String origin, String name, Bundle params);

    public abstract void setUserProperty(String origin, String name, Object value);
}
