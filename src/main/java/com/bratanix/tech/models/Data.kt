/*
 * Generic wrapper pairing a status string with a payload of type T.
 */
package com.bratanix.tech.models

data class Data<T>(
    val status: String,
    val data:T
)
