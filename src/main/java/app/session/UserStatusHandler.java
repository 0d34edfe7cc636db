/*
 * Receives user status callbacks and logs each one. It drives the socket client held in the shared
 * static activeController. On logout it disconnects that client, or logs a warning when there is
 * none. On login it re-arms the heartbeat timer. Then it either calls disconnect with both flags
 * true when the client is connected, or calls connect when it is not.
 */
package app.session;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.service.user.UserAgent;
import com.netflix.mediaclient.service.user.UserStatusListener;

public final class UserStatusHandler implements UserStatusListener {

  public static final PlatformHolder logger;
  /**
   * Static, so it is shared by every handler instance; when it is null, login events only log.
   */
  public static RealtimeSocketClient activeController;

  @Override
  public final void onUserStatusRefreshed() {
    Log.debug(UserStatusHandler.logger.getLogTag(), PlatformAgent.decodeString(""));
  }

  @Override
  public final void onUserStatusUpdated(boolean status) {
    Log.debug(UserStatusHandler.logger.getLogTag(), PlatformAgent.decodeString(""));
  }

  @Override
  public final void onUserStatusReset() {

  }

  @Override
  public final void onUserLogout(UserAgent.LogoutReason reason) {
    String msg = (UserStatusHandler.logger.getLogTag());
    StringBuilder sb = new StringBuilder();
    sb.append(PlatformAgent.decodeString(""));
    sb.append(reason);
    String logMsg = sb.toString();
    if (logMsg == null) {
      logMsg = PlatformAgent.decodeString("");
    }
    Log.debug(msg, logMsg);
    // Reading the static field into a local once means the null check and the calls below act on
    // the same object.
    RealtimeSocketClient controller = UserStatusHandler.activeController;
    if (controller != null) {
      String logTag = controller.logTag;
      String logMsg2 = PlatformAgent.decodeString("");
      Log.debug(logTag, logMsg2);
      controller.disconnect(PlatformAgent.decodeString(""), false, false);
      return;
    }
    String logTag2 = UserStatusHandler.logger.getLogTag();
    String logMsg3 = PlatformAgent.decodeString("");
    Log.warn(logTag2, logMsg3);
  }

  @Override
  public final void onLoginStatusChanged(boolean loggedIn) {
    String msg = (UserStatusHandler.logger.getLogTag());
    StringBuilder sb = new StringBuilder();
    sb.append(PlatformAgent.decodeString(""));
    sb.append(loggedIn);
    String logMsg = sb.toString();
    if (logMsg == null) {
      logMsg = PlatformAgent.decodeString("");
    }
    Log.debug(msg, logMsg);
    if (loggedIn) {
      RealtimeSocketClient controller = UserStatusHandler.activeController;
      if (controller != null) {
        String logTag = controller.logTag;
        String logMsg2 = PlatformAgent.decodeString("");
        Log.debug(logTag, logMsg2);
        // removeCallbacks cancels any pending run of the heartbeat task first, so only one delayed
        // run stays queued.
        controller.handler.removeCallbacks(controller.heartbeatTask);
        String logTag2 = controller.logTag;
        String logMsg3 = PlatformAgent.decodeString("");
        Log.debug(logTag2, logMsg3);
        controller.handler.postDelayed(controller.heartbeatTask, controller.pongTimeoutMs);
        ConnectionState state = controller.connectionState;
        // A connected client takes the disconnect path and returns, so connect below runs only
        // when the client is not connected.
        if (state.isConnected()) {
          String reason = PlatformAgent.decodeString("");
          controller.disconnect(reason, true, true);
          return;
        }
        String connectMsg2 = PlatformAgent.decodeString("");
        // This re-arms the heartbeat a second time; removeCallbacks cancels the run posted just
        // above, so only one run stays queued.
        controller.handler.removeCallbacks(controller.heartbeatTask);
        String logTag4 = controller.logTag;
        String logMsg4 = PlatformAgent.decodeString("");
        Log.debug(logTag4, logMsg4);
        controller.handler.postDelayed(controller.heartbeatTask, controller.pongTimeoutMs);
        controller.connect(connectMsg2, false);
      }
    }
  }

  static {
    // The static initializer assigns the final logger when the class is initialized, before any
    // callback can read it.
    logger = new PlatformHolder(null);
  }
}
