package com.brirenia.workoutmusic.mssdetail

/** Built by KoinGraph; nothing in the app uses it yet. */
class FileManager
