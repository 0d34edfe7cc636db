/*
 * A retry condition that never ends retrying by itself: check returns false on both branches. It
 * only logs a message when the connectivity provider reports no network. Its tag and message are
 * decoded at class load through AttemptLimitCondition's decoder.
 */
package retry;

import com.netflix.mediaclient.Log;

import conditions.RetryCondition;

public final class ConnectivityRetryCondition implements RetryCondition {
   public final ConnectivityProvider connectivity;
   public final RetryState state;
   static String logTag;
   static String noConnectivityMessage;

   static {
      initStrings(false);
   }

   public ConnectivityRetryCondition(ConnectivityProvider connectivity, NoopRetryState state) {
      this.connectivity = connectivity;
      this.state = state;
   }

   /**
    * Always returns false; logs when no network is available.
    */
   @Override
   public boolean check(int attempt, long startTime) {
      // A null network from the provider is the one case treated as having no connectivity.
      if(this.connectivity.getNetwork() == null) {
         Log.debug(logTag, noConnectivityMessage);
         return false;
      } else {
         return false;
      }
   }

   public static void initStrings(boolean force) {
      if(force) {
         initStrings(false);
      }

      logTag = AttemptLimitCondition.decodeXor("");
      noConnectivityMessage = AttemptLimitCondition.decodeXor("");
   }
}
