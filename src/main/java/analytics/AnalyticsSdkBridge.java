/*
 * Adapts an AppMeasurementSdk object to AnalyticsSink and keeps it as a lazily built process-wide
 * singleton. getInstance checks its arguments and builds the SDK once from the context and a
 * one-entry Bundle. logEvent and setUserProperty forward to the SDK only when every check from the
 * connector helper class passes.
 */
package analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzff;
import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.firebase.e_2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import events.EventSubscriber;

public  class AnalyticsSdkBridge implements AnalyticsSink {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile AnalyticsSink instance;
    final Map listeners;
    final AppMeasurementSdk measurementSdk;

    AnalyticsSdkBridge(AppMeasurementSdk measurementSdk) {
        Preconditions.checkNotNull(measurementSdk);
        this.measurementSdk = measurementSdk;
        this.listeners = new ConcurrentHashMap();
    }

    /**
     * The arguments are checked on every call, but only the first successful call uses them; later
     * calls return that same instance. When app.t() is true, it subscribes a no-op handler run
     * inline and stores app.s() under dataCollectionDefaultEnabled.
     */
    public static AnalyticsSink getInstance(e_2 app, Context context, EventSubscriber subscriber) {
        Preconditions.checkNotNull(app);
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(subscriber);
        Preconditions.checkNotNull(context.getApplicationContext());
        if(instance == null) {
            synchronized(AnalyticsSdkBridge.class) {
                if(instance == null) {
                    Bundle params = new Bundle(1);
                    if(app.t()) {
                        subscriber.subscribe(com.google.firebase.b_2.class, Runnable::run, event -> {
                        });
                        params.putBoolean("dataCollectionDefaultEnabled", app.s());
                    }

                    instance = new AnalyticsSdkBridge(zzff.zzg(context, null, null, null, params).zzd());
                }
            }
        }

        return instance;
    }

    @Override
    public void logEvent(String origin, String name, Bundle params) {
        // A null params is replaced with an empty Bundle. A caller's own Bundle is modified in
        // place by the "_r" entry added below.
        Bundle eventParams = params == null? new Bundle():params;
        if(com.google.firebase.analytics.connector.internal.b_2.c(origin)
                && com.google.firebase.analytics.connector.internal.b_2.b(name, eventParams)
                && com.google.firebase.analytics.connector.internal.b_2.a(origin, name, eventParams)) {
            // Only for origin "clx" with event "_ae": "_r" is set to 1 before forwarding.
            if("clx".equals(origin) && "_ae".equals(name)) {
                eventParams.putLong("_r", 1L);
            }

            this.measurementSdk.logEvent(origin, name, eventParams);
        }
    }

    @Override
    public void setUserProperty(String origin, String name, Object value) {
        // The property is dropped unless both the origin check and the origin-and-name check pass.
        if(com.google.firebase.analytics.connector.internal.b_2.c(origin)
                && com.google.firebase.analytics.connector.internal.b_2.d(origin, name)) {
            this.measurementSdk.setUserProperty(origin, name, value);
        }
    }


}
