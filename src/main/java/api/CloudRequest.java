package api;

/**
 * ApiResponse under the name that some callbacks give it.
 */
public interface CloudRequest extends ApiResponse {
}
