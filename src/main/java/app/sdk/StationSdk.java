package app.sdk;

/**
 * BaseStationApi under the name that the base-station presenters use for it.
 */
public interface StationSdk extends BaseStationApi {
}
