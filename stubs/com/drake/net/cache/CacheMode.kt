// Stand-in for the Net library's cache modes (see NetConfig.kt).
package com.drake.net.cache

enum class CacheMode {
    /** The cached body only; fails when there is none. */
    READ,

    /** The network, then the body is stored. */
    WRITE,

    /** The network (storing the body), else the cached body when the network fails. */
    REQUEST_THEN_READ
}
