// Stand-in for the Backtrace crash-reporting client (backtraceio.library, backtrace-android: not served by the
// registries here). It records what it would submit (reports, breadcrumbs, the attributes each report carries) in
// memory instead of posting it to the Backtrace server. Only the members the project calls.
package backtraceio.library;

import android.content.Context;
import backtraceio.library.enums.BacktraceBreadcrumbType;
import backtraceio.library.metrics.BacktraceMetrics;
import backtraceio.library.models.database.BacktraceDatabaseSettings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BacktraceClient {
    /** The clients made, latest last. */
    public static final List<BacktraceClient> CLIENTS = Collections.synchronizedList(new ArrayList<>());

    /** The attributes every report carries; the caller changes them as its state changes. */
    public Map<String, Object> attributes;
    public final BacktraceMetrics metrics = new BacktraceMetrics();
    public final BacktraceCredentials credentials;
    /** What send() recorded: each report's exception with the attributes it carried then. */
    public final List<Map<String, Object>> reports = Collections.synchronizedList(new ArrayList<>());
    public final List<String> breadcrumbs = Collections.synchronizedList(new ArrayList<>());
    public boolean proguard;
    public boolean anr;
    public boolean nativeIntegration;

    public BacktraceClient(Context context, BacktraceCredentials credentials, BacktraceDatabaseSettings database,
                           Map<String, Object> attributes) {
        this.credentials = credentials;
        this.attributes = new HashMap<>(attributes);
        CLIENTS.add(this);
    }

    public void enableProguard() {
        proguard = true;
    }

    public void enableBreadcrumbs(Context context, EnumSet<BacktraceBreadcrumbType> types) {
    }

    public void enableAnr() {
        anr = true;
    }

    public void enableNativeIntegration() {
        nativeIntegration = true;
    }

    public void addBreadcrumb(String message) {
        breadcrumbs.add(message);
    }

    public void send(Exception exception) {
        Map<String, Object> report = new HashMap<>(attributes);
        report.put("exception", exception);
        reports.add(report);
    }
}
