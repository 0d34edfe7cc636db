/*
 * A retry condition that reports true once its policy's attempt count reaches a fixed limit. It
 * logs the count and the limit under the policy's tag in both outcomes. Its four message fragments
 * are decoded once at class load by its own XOR decoder, and the other retry classes also call
 * that decoder for their strings.
 */
package retry;

import com.netflix.mediaclient.Log;

import conditions.RetryCondition;

public class AttemptLimitCondition implements RetryCondition {

    /**
     * Read on every check for attemptCount() and tag, so the condition reflects the policy's
     * current state rather than a snapshot.
     */
    final RetryPolicy2 policy;

    private final int limit;
    static String belowLimitPrefix;
    static String belowLimitSuffix;
    static String reachedLimitSuffix;
    static String reachedLimitPrefix;

    public static char[] xorTable;

    static {
        AttemptLimitCondition.initStrings(false);
    }

    public AttemptLimitCondition(RetryPolicy2 retryPolicy, int limit) {
        this.policy = retryPolicy;
        this.limit = limit;
    }

    /**
     * Same XOR scheme as the other decoders, but the table recurrence uses a different constant.
     * Each entry lies in 0..62 because of the % 63. The table is shared by every caller in the
     * retry package.
     */
    public static String decodeXor(String s) {
        if(xorTable == null) {
            xorTable = new char[32767];
            char x = 3;
            for(int i = 0; i < xorTable.length; i++) {
                x = (char)((x + (x ^ i) + 65) % 63);
                xorTable[i] = x;
            }
        }
        char[] arr = new char[s.length()];
        char[] charArray = s.toCharArray();
        for(int i = 0; i < s.length(); i++) {
            char x = (char)(xorTable[i] ^ charArray[i]);
            arr[i] += x;
        }
        return new String(arr);
    }

    /**
     * With force true it calls itself once with false, so the four assignments run twice. With
     * false they run once, as the static initializer does.
     */
    public static void initStrings(boolean force) {
        if (force)
            initStrings(false);
        AttemptLimitCondition.reachedLimitPrefix = AttemptLimitCondition.decodeXor("");
        reachedLimitSuffix = decodeXor("");
        belowLimitPrefix = decodeXor("");
        AttemptLimitCondition.belowLimitSuffix = AttemptLimitCondition.decodeXor("");
    }

    /**
     * Condition that is met once the attempt limit is reached.
     *
     * @param attempt   not used.
     * @param startTime not used.
     * @return true if the attempt limit is reached, false if it is not.
     */
    @Override
    public boolean check(final int attempt, final long startTime) {
        // The count is read once so the comparison and both log lines use the same value. For
        // example, with limit 3, counts 0 to 2 return false and counts of 3 or more return true.
        final int count = policy.attemptCount();
        if (count >= limit) {
            final StringBuilder sb = new StringBuilder(belowLimitSuffix);
            sb.append(count);
            sb.append(belowLimitPrefix);
            sb.append(limit);
            Log.debug(policy.tag, sb.toString());
            return true;
        }
        final StringBuilder sb2 = new StringBuilder(reachedLimitPrefix);
        sb2.append(count);
        sb2.append(reachedLimitSuffix);
        sb2.append(limit);
        Log.debug(policy.tag, sb2.toString());
        return false;
    }

}
