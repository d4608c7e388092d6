/*
 * Groups two required, non-null Ad entries named start and unity.
 */
package com.bratanix.tech.models

data class Ads(val start: Ad,val unity: Ad)
