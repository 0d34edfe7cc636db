package app.logging

/** The client-logging agent under the package VolleyRequestAgent names (missing from the tree): [logging.LogFlusherImpl]. */
typealias LogFlusherImpl = logging.LogFlusherImpl
