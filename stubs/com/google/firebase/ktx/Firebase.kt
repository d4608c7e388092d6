// Stand-in for Firebase's Kotlin entry point (the ktx artifacts are not served; the service is
// Google's). Only what the app calls: see remoteconfig/FirebaseRemoteConfig.kt.
package com.google.firebase.ktx

object Firebase
