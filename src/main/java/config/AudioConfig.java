package config;

/**
 * The audio settings a player or talk sender is built with; the callers pass none yet (null).
 */
public class AudioConfig {
}
