/*
 * Bundles string fields, an Int version and Ads; only message_url is nullable, and it defaults to
 * null.
 */
package com.bratanix.tech.models

data class AppData(val sig:String,val version:Int,val updateLink:String,val updateSize:String,val message:String,val message_url:String?=null,
val update_web:String,val more_apps:String, val telegram:String,val ads:Ads)
