/*
 * Chinese messages used by NetResultParseHelper for empty data, missing error text, an expired
 * token and network failure.
 */
package com.cynelin.common.utils

public const val NET_RESULT_EMPTY = "服务器数据为空"
public const val NET_ERRMSG_EMPTY = "异常消息为空"
public const val TOKEN_ERROR = "token失效"
public const val NET_ERROR = "网络开小差了~\n稍等一下，再试试！"
