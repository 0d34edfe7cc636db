/*
 * An abstract policy that holds a synchronized list of conditions and decides whether another
 * attempt may start. Callers must call enable() first. tryRetry() then runs checkConditions() and,
 * when a retry is allowed, passes control to the subclass through setWaiting(true). Subclasses
 * supply attemptCount(), which conditions read back through the policy, and the shared log
 * messages are decoded at class load.
 */
package retry;

import com.netflix.mediaclient.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import conditions.RetryCondition;
import time.TimeSource;

public abstract class RetryPolicy2 {
    static String noConditionsMessage;
    protected List<RetryCondition> conditions;
    protected AtomicBoolean enabled;
    protected AtomicBoolean exhausted;
    protected long startTime;
    static String defaultTag;
    static String notEnabledMessage;
    static String alreadyExhaustedMessage;
    static String conditionCountPrefix;
    protected String tag;
    static String initialTag;
    static {
        initStrings(false);
    }
    /**
     * Null conditions are dropped, so the list never holds null, which checkConditions relies on
     * when it calls check on each entry.
     */
    public void addCondition(RetryCondition retryCondition) {
        if (retryCondition == null) {
            return;
        }
        this.conditions.add(retryCondition);
    }

    /**
     * startTime is fixed at construction, so time-based conditions measure from when the policy
     * was created, not from enable(). tag is assigned twice, and defaultTag is the value that
     * remains.
     */
    public RetryPolicy2() {
        this.tag = RetryPolicy2.initialTag;
        this.startTime = TimeSource.MonotonicClock.now();
        this.exhausted = new AtomicBoolean(false);
        this.enabled = new AtomicBoolean(false);
        this.conditions = Collections.synchronizedList(new ArrayList<RetryCondition>());
        tag = defaultTag;
    }

    public static void initStrings(boolean force) {
        if (force)
            initStrings(false);
        RetryPolicy2.noConditionsMessage = AttemptLimitCondition.decodeXor("");
        RetryPolicy2.alreadyExhaustedMessage = AttemptLimitCondition.decodeXor("");
        RetryPolicy2.notEnabledMessage = AttemptLimitCondition.decodeXor("");
        RetryPolicy2.conditionCountPrefix = AttemptLimitCondition.decodeXor("");
        RetryPolicy2.initialTag = AttemptLimitCondition.decodeXor("");
        RetryPolicy2.defaultTag = AttemptLimitCondition.decodeXor("");
    }

    /**
     * Checks the conditions and, if a retry is allowed, calls setWaiting(true).
     */
    public boolean tryRetry() {
        if (checkConditions()) {
            setWaiting(true);
            return true;
        }
        return false;
    }

    public abstract int attemptCount();

    public abstract void setWaiting(final boolean b);

    /**
     * @return true if this retry policy has been exhausted.
     */
    public boolean isExhausted() {
        return exhausted.get();
    }

    /**
     * @return true if a retry is allowed, false if the policy is not enabled,
     *         already exhausted or a condition (a limit reached) is met.
     */
    public boolean checkConditions() {
        // The order of the checks matters. Not-enabled comes first, then exhausted, and only then
        // are the conditions asked. The first condition returning true denies the retry, and later
        // conditions are not called. An empty list allows the retry. For example, with an attempt
        // limit of 3 and attemptCount() at 3, the limit condition returns true and this method
        // returns false.
        if (!enabled.get()) {
            Log.warn(this.tag, RetryPolicy2.notEnabledMessage);
            return false;
        }
        if (this.exhausted.get()) {
            Log.debug(this.tag, RetryPolicy2.alreadyExhaustedMessage);
            return false;
        }
        if (this.conditions.size() > 0) {
            final StringBuilder sb = new StringBuilder(RetryPolicy2.conditionCountPrefix);
            sb.append(this.conditions.size());
            Log.debug(this.tag, sb.toString());
            for (final RetryCondition retryCondition : this.conditions) {
                if (retryCondition.check(attemptCount(), startTime)) {
                    return false;
                }
            }
            return true;
        }
        Log.debug(this.tag, RetryPolicy2.noConditionsMessage);
        return true;
    }

    public void enable() {
        enabled.set(true);
    }
}
