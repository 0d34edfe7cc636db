/*
 * A retry condition that returns true once more time has passed since the given start time than
 * the configured timeout. Time is measured with SystemClock.elapsedRealtime(). It logs the elapsed
 * time and the limit under the policy's tag either way, and its fragments come from
 * AttemptLimitCondition's decoder at class load.
 */
package retry;

import android.os.SystemClock;

import com.netflix.mediaclient.Log;

import conditions.RetryCondition;

public class ElapsedTimeRetryCondition implements RetryCondition {
   private final long timeoutMillis;
   final RetryPolicy2 policy;
   static String withinLimitSuffix;
   static String exceededSuffix;
   static String elapsedPrefix;

   static {
      initStrings(false);
   }

   @Override
   public boolean check(int attempt, long startTime) {
      // startTime must be on the same timebase as elapsedRealtime for this difference to be
      // meaningful. The test is strictly greater: with a timeout of 5000, an elapsed 5000 returns
      // false and 5001 returns true.
      long elapsed = SystemClock.elapsedRealtime() - startTime;
      StringBuilder sb;
      if(elapsed > this.timeoutMillis) {
         sb = new StringBuilder(elapsedPrefix);
         Log.debug(this.policy.tag, sb.append(elapsed).append(exceededSuffix).append(this.timeoutMillis).toString());
         return true;
      } else {
         sb = new StringBuilder(elapsedPrefix);
         Log.debug(this.policy.tag, sb.append(elapsed).append(withinLimitSuffix).append(this.timeoutMillis).toString());
         return false;
      }
   }

   public ElapsedTimeRetryCondition(RetryPolicy2 policy, long timeoutMillis) {
      this.policy = policy;
      this.timeoutMillis = timeoutMillis;
   }

   public static void initStrings(boolean force) {
      if(force) {
         initStrings(false);
      }

      withinLimitSuffix = AttemptLimitCondition.decodeXor("");
      exceededSuffix = AttemptLimitCondition.decodeXor("");
      elapsedPrefix = AttemptLimitCondition.decodeXor("");
   }
}
