package conditions;

/**
 * A condition a retry policy checks before it retries (the interface was missing from the tree; written from its
 * implementors in retry: AttemptLimitCondition, ElapsedTimeRetryCondition and ConnectivityRetryCondition).
 */
public interface RetryCondition {
    /**
     * @param attempt   the attempts made so far.
     * @param startTime when the policy started, on the monotonic clock.
     * @return true if the condition is met.
     */
    boolean check(int attempt, long startTime);
}
