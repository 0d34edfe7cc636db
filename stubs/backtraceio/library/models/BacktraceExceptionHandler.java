// Stand-in for the Backtrace crash-reporting client (backtraceio.library, backtrace-android: not served by the
// registries here). It records what it would submit (reports, breadcrumbs, the attributes each report carries) in
// memory instead of posting it to the Backtrace server. Only the members the project calls.
package backtraceio.library.models;

import backtraceio.library.BacktraceClient;

/** Reports the exceptions nothing caught through the client, then hands them to the previous handler. */
public final class BacktraceExceptionHandler implements Thread.UncaughtExceptionHandler {
    private final BacktraceClient client;
    private final Thread.UncaughtExceptionHandler previous;

    private BacktraceExceptionHandler(BacktraceClient client, Thread.UncaughtExceptionHandler previous) {
        this.client = client;
        this.previous = previous;
    }

    public static void enable(BacktraceClient client) {
        Thread.setDefaultUncaughtExceptionHandler(new BacktraceExceptionHandler(client, Thread.getDefaultUncaughtExceptionHandler()));
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        client.send(throwable instanceof Exception ? (Exception) throwable : new Exception(throwable));
        if (previous != null) previous.uncaughtException(thread, throwable);
    }
}
