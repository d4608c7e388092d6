/*
 * Holds an enable flag plus image and link strings, all required with no defaults.
 */
package com.bratanix.tech.models

data class BannerC(val enable:Boolean, val image:String, val link:String)
