/*
 * Bundles link details, optional header, body and hash, a banner, a message and related channels.
 */
package com.bratanix.tech.models

data class ChannelItem(
    val link: String,
    val api: String,
    val type: Int,
    val header: String?,
    val body: String?,
    val hash: String?,
    val banner: BannerC,
    val message: String,
    val related: List<Channel>
)
