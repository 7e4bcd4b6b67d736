package com.brirenia.workoutmusic.viewmodels

import androidx.lifecycle.ViewModel
import com.brirenia.workoutmusic.mssdetail.FileManager
import com.brirenia.workoutmusic.mssdetail.FtpService
import com.brirenia.workoutmusic.mssdetail.NotificationManager

/** Built by KoinGraph; nothing in the app uses it yet. */
class MSSDetailViewModel(
    private val ftpService: FtpService,
    private val fileManager: FileManager,
    private val notificationManager: NotificationManager
) : ViewModel()
