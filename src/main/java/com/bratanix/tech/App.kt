package com.bratanix.tech

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.room.Room
import app.network.ConnectivityInterceptor
import com.bratanix.tech.di.MyDatabase
import com.google.gson.Gson
import okhttp3.OkHttpClient

/**
 * The application: holds the objects that the view models take.
 */
class App : Application() {

    val preferences: SharedPreferences by lazy { getSharedPreferences("rtstv", Context.MODE_PRIVATE) }

    val gson = Gson()

    val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder().addInterceptor(ConnectivityInterceptor(this)).build()
    }

    val database: MyDatabase by lazy {
        Room.databaseBuilder(this, MyDatabase::class.java, "rts")
            .addMigrations(MyDatabase.MIGRATION_1_2, MyDatabase.MIGRATION_2_3)
            .build()
    }
}
