package status

import com.netflix.mediaclient.android.app.Status

/** The status a failed MSL request reports (missing from the tree): the agents' [Status]. */
typealias RequestStatus = Status
