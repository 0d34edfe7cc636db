// Stand-in for the maker's client-logging library (com.netflix.cl, missing from the tree): the tracking info that an event carries (written out through its toString()).
package com.netflix.cl.model

interface TrackingInfo
