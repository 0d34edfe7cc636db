// Stand-in for the maker's client-logging library (com.netflix.cl, missing from the tree): one stat value.
package com.netflix.cl.model.game

import com.netflix.cl.model.Data

class StatItem(
    name: Any?,
    value: Any?,
    aggregation: Any? = null
) : Data("name" to name, "value" to value, "aggregation" to aggregation)
