package com.brirenia.workoutmusic.mssdetail

import android.app.Application

/** Built by KoinGraph; nothing in the app uses it yet. */
class FtpService(private val application: Application, private val fileManager: FileManager)
