package g6

/**
 * The outcome of a handle request, under the name the handle screen imports it by (missing from the tree): the
 * player identity's status enum.
 */
typealias RequestStatus = com.netflix.nfgsdk.internal.playeridentity.ParseError
