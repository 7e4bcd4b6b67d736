/*
 * Runs once per process to set up app-wide services: it stores itself in a static instance, starts
 * OneSignal push messaging and the Koin dependency graph from appModule, and installs MultiDex
 * first. It also owns one Volley request queue, created on first use; requests added through
 * either addToRequestQueue overload get a tag, so cancelPendingRequests can cancel them by that
 * tag.
 */
package com.brirenia.workoutmusic.activities

import android.app.Application
import android.content.Context
import android.text.TextUtils
import androidx.multidex.MultiDex
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley
import com.onesignal.OneSignal
import com.brirenia.workoutmusic.appModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class MyApplication : Application() {
    private var mRequestQueue: RequestQueue? = null
    companion object {
        private const val ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID"
        val TAG: String = MyApplication::class.java.simpleName
        /**
         * The getter is synchronized, and the private setter means only onCreate assigns it.
         */
        @get:Synchronized
        var instance: MyApplication? = null
            private set
    }

    override fun onCreate() {
        super.onCreate()
        instance = this

        // Onesignal
        OneSignal.initWithContext(this)
        OneSignal.setAppId(ONESIGNAL_APP_ID)

        // Di
        startKoin {
            androidContext(this@MyApplication)
            modules(appModule)
        }

    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // attachBaseContext runs before onCreate, so the extra dex files are loaded before any
        // setup code needs them.
        MultiDex.install(this)
    }

    val requestQueue: RequestQueue
        get() {
            // Built with the application context so the queue outlives any activity; later calls
            // return the same queue.
            if (mRequestQueue == null) {
                mRequestQueue = Volley.newRequestQueue(applicationContext)
            }
            return mRequestQueue!!
        }

    fun <T> addToRequestQueue(req: Request<T>, tag: String?) {
        // set the default tag if tag is empty
        req.tag = if (TextUtils.isEmpty(tag)) TAG else tag
        requestQueue.add(req)
    }

    fun <T> addToRequestQueue(req: Request<T>) {
        req.tag = TAG
        requestQueue.add(req)
    }

    fun cancelPendingRequests(tag: Any?) {
        // When no request was ever queued, the queue does not exist and there is nothing to
        // cancel, so none is created here.
        if (mRequestQueue != null) {
            mRequestQueue!!.cancelAll(tag)
        }
    }
}
