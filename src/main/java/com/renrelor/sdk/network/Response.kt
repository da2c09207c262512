package com.renrelor.sdk.network

import com.fasterxml.jackson.databind.JsonNode

/**
 * The envelope Net reads when a request is wrapped: {"errno": 0, "msg": "...", "data": ...};
 * errno 0 is success.
 */
class Response(
    var errno: Int = -3,
    var msg: String? = null,
    var data: JsonNode? = null
)
