package com.brirenia.workoutmusic.viewmodels

import androidx.lifecycle.ViewModel
import com.brirenia.workoutmusic.mssdetail.FtpService

/** Built by KoinGraph; nothing in the app uses it yet. */
class MSSViewModel(private val ftpService: FtpService) : ViewModel()
