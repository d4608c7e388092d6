/*
 * Pairs a query string with a data string, which are compared by value because this is a data
 * class.
 */
package com.bratanix.tech.models

data class Cache(val query:String, val data:String)
