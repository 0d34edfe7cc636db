package retry;

/**
 * The state a retry condition keeps between attempts (the interface was missing from the tree; its only
 * implementor, NoopRetryState, keeps none, so the interface declares nothing).
 */
public interface RetryState {
}
