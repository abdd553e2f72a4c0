package request;

/**
 * Identifies one stored request.
 */
public class RequestKey {
}
