// Stand-in for the maker's client-logging library (com.netflix.cl, missing from the tree): the device ESN context.
package com.netflix.cl.model.context

import com.netflix.cl.model.Data

class Esn(
    esn: String?
) : Data("esn" to esn)
