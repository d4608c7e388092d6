// Stand-in for the Net library's failed-response error (see ../NetConfig.kt).
package com.drake.net.exception

import java.io.IOException

class ResponseException(val code: Int, message: String) : IOException(message)
