/*
 * An ad entry with a required id, three flags that default to false, and adNumber, which defaults
 * to 5.
 */
package com.bratanix.tech.models

data class Ad(val id:String, val enabled:Boolean=false, val ad1:Boolean=false, val ad2:Boolean=false,val adNumber:Int=5)
