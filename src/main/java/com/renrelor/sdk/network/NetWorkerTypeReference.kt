/*
 * Jackson type token for Response; subclassing keeps its generic type information at runtime.
 */
package com.renrelor.sdk.network

import com.fasterxml.jackson.core.type.TypeReference

class NetWorkerTypeReference : TypeReference<Response>()
