/*
 * An empty RetryState implementation that declares no members of its own.
 */
package retry;

public final class NoopRetryState implements RetryState {
}
