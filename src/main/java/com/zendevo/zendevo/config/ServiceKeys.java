package com.zendevo.zendevo.config;

/**
 * Keys under which a screen leaves the objects that EventMessageService reads from the
 * application cache: the handler that receives the events, and the camera to poll.
 */
public final class ServiceKeys {
    public static final String EVENT_HANDLER = "event_message_service_handler";
    public static final String CAMERA = "event_message_service_camera";

    private ServiceKeys() {
    }
}
