// Stand-in for the maker's client-logging library (com.netflix.cl, missing from the tree): the A/B test allocations context.
package com.netflix.cl.model.context

import com.netflix.cl.model.Data
import org.json.JSONObject

class TestAllocations(
    allocations: JSONObject?
) : Data("allocations" to allocations)
