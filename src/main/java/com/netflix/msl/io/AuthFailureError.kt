/*
 * Creates one CBOR factory when the holder is first accessed, and ParseError hands that same
 * instance to every caller.
 */
package com.netflix.msl.io

import com.fasterxml.jackson.core.JsonFactory
import com.fasterxml.jackson.core.StreamReadFeature
import com.fasterxml.jackson.dataformat.cbor.CBORFactory
import com.fasterxml.jackson.dataformat.cbor.CBORGenerator

public class AuthFailureError {
    internal object CborHolder {
        @JvmField
        public val factory: CBORFactory = CBORFactory.builder()
            .enable(StreamReadFeature.STRICT_DUPLICATE_DETECTION)
            .disable(JsonFactory.Feature.INTERN_FIELD_NAMES)
            .enable(CBORGenerator.Feature.WRITE_TYPE_HEADER)
            .build()
    }

    public companion object {
        @JvmStatic
        public fun ParseError(): CBORFactory {
            return CborHolder.factory
        }
    }
}
