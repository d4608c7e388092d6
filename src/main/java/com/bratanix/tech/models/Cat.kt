/*
 * Holds an Int id with title and image strings, all required.
 */
package com.bratanix.tech.models

data class Cat(val id:Int,val title:String, val image:String)
