/*
 * Builds the objects the whole app shares: the preferences file, one Gson, an OkHttpClient that
 * puts every call through ConnectivityInterceptor, the Room database and the AdsManager. All but
 * gson are lazy, so each one is built on first read and then reused. onCreate hands the client to
 * Net, so the client is built at startup. AdsManager is built later and pulls in preferences when
 * it is first read.
 */
package com.bratanix.tech

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.room.Room
import app.ads.AdsManager
import app.network.ConnectivityInterceptor
import com.bratanix.tech.di.MyDatabase
import com.drake.net.NetConfig
import com.google.gson.Gson
import okhttp3.OkHttpClient

/**
 * The application: holds the objects that the view models take.
 */
class App : Application() {

    /**
     * The tests open a preferences file by this same name, so what they write is what the app
     * reads.
     */
    val preferences: SharedPreferences by lazy { getSharedPreferences("rtstv", Context.MODE_PRIVATE) }

    val gson = Gson()

    val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder().addInterceptor(ConnectivityInterceptor(this)).build()
    }

    /**
     * Room runs these migrations in order when it opens an older file. If a step is missing,
     * opening the database fails.
     */
    val database: MyDatabase by lazy {
        Room.databaseBuilder(this, MyDatabase::class.java, "rts")
            .addMigrations(MyDatabase.MIGRATION_1_2, MyDatabase.MIGRATION_2_3)
            .build()
    }

    /** Reads the stored ad settings when first used, after Splash has stored them. */
    val adsManager: AdsManager by lazy { AdsManager(this, preferences, gson) }

    override fun onCreate() {
        super.onCreate()
        // Net's host is set from API_URL once remote config is activated (Splash).
        NetConfig.initialize(context = this, client = okHttpClient)
    }
}
