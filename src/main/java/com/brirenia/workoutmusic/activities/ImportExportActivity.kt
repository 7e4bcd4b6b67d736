/*
 * Lets the user export stored Tinnitus records to a CSV file and import records back from one.
 * onCreate asks for storage permissions and starts loading every record into allMoods on a
 * background coroutine. The export button writes allMoods as a dated CSV in Downloads, so the
 * export depends on that load having finished; until then the list is empty and only the header is
 * written. The import button opens a file picker, and its result comes back through
 * onActivityResult, which hands each chosen path to createEntry. createEntry parses the rows and
 * saves them one at a time through the view model.
 */
package com.brirenia.workoutmusic.activities

import abhishekti7.unicorn.filepicker.UnicornFilePicker
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Environment
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.github.doyaaaaaken.kotlincsv.dsl.csvReader
import com.github.doyaaaaaken.kotlincsv.dsl.csvWriter
import com.github.doyaaaaaken.kotlincsv.util.CSVFieldNumDifferentException
import com.google.android.gms.ads.AdRequest
import com.google.android.material.snackbar.Snackbar
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.karumi.dexter.listener.single.PermissionListener
import com.brirenia.workoutmusic.R
import com.brirenia.workoutmusic.data.Tinnitus
import com.brirenia.workoutmusic.databinding.ActivityImportExportBinding
import com.brirenia.workoutmusic.homeVm
import com.brirenia.workoutmusic.toast
import com.brirenia.workoutmusic.utils.Utils2
import com.brirenia.workoutmusic.viewmodels.HomeViewModel
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named

class ImportExportActivity: AppCompatActivity() {

    /**
     * Koin supplies this view model, looked up under the homeVm qualifier.
     */
    private val viewModel: HomeViewModel by viewModel(named(homeVm))

    lateinit var binding: ActivityImportExportBinding
    /**
     * Holds the last path returned by the picker; it is only ever written.
     */
    private lateinit var selectedFiles: String
    /**
     * Starts empty and is replaced by retrieveUserData, so an export run before the load finishes
     * writes no data rows.
     */
    var allMoods: List<Tinnitus> = listOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityImportExportBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Asks for both storage permissions at startup if either one is missing, but the screen
        // goes on loading regardless.
        if (!checkPermission()) {
            requestPermission()
        }

        retrieveUserData()

        binding.actionBar.tvTitle.setText(R.string.import_export_head)

        binding.actionBar.btnBack.setOnClickListener {
            finish()
        }
        // Each button checks again, so a permission refused at startup triggers a new request
        // instead of running the action.
        binding.importActBtn.setOnClickListener {
            if (checkPermission()) {
                importData()
            } else {
                requestPermission()
            }
        }
        binding.exportActBtn.setOnClickListener {
            if (checkPermission()) {
                promptDataExport()
            } else {
                requestPermission()
            }
        }

        // Loads a banner ad into the layout's ad view.
        val adRequest = AdRequest.Builder().build()
        binding.bannerAdView.loadAd(adRequest)
    }

    /**
     * Used only for the runtime permission request; the result callback just delegates to the
     * superclass.
     */
    private val REQ_CODE = 101101

    private fun checkPermission(): Boolean {
        // True only when both read and write storage are granted.
        return ContextCompat.checkSelfPermission(this, READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
    }

    private fun requestPermission() {
        ActivityCompat.requestPermissions(
            this,
            arrayOf(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE),
            REQ_CODE
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    private fun retrieveUserData() {
        // Reads viewModel.moods on the IO dispatcher and stores the list in allMoods. The scope is
        // created here and is not tied to the activity's lifecycle.
        CoroutineScope(Dispatchers.IO).launch {
            allMoods = viewModel.moods
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The request code is not checked, so any RESULT_OK result is read as a picker result
        // carrying the "filePaths" extra.
        if(resultCode == Activity.RESULT_OK){
            val filePaths = data?.getStringArrayListExtra("filePaths")!!

            // The picker is set to single selection, but the loop imports every path the list
            // holds, in order.
            for (file in filePaths) {
                selectedFiles = file
                createEntry(file)
            }

        }
    }

    private fun importData() {
        Dexter.withContext(this)
                .withPermissions(
                        READ_EXTERNAL_STORAGE,
                        WRITE_EXTERNAL_STORAGE
                )
                .withListener(object : MultiplePermissionsListener {
                    override fun onPermissionRationaleShouldBeShown(
                        permissions: List<PermissionRequest>?,
                        token: PermissionToken?
                    ) {}
                    // The picker opens once Dexter finishes checking, whatever the report
                    // contains.
                    override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
                        UnicornFilePicker.from(this@ImportExportActivity)
                            .addConfigBuilder()
                            .selectMultipleFiles(false)
                            .showOnlyDirectory(false)
                            .setRootDirectory(Environment.getExternalStorageDirectory().absolutePath) // Optional, root directory for file picker
                            .showHiddenFiles(false)
                            .setFilters(arrayOf("csv"))
                            .addItemDivider(true)
                            .build()
                            .forResult(9999)
                    }
                }).check()
    }


    private fun promptDataExport() {

        // This one format builds the file name and also each row's Date column, so a file exported
        // on one day is named workoutExported- plus that day in year-month-day form plus .csv.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val exportFileName = "workoutExported-" + dateFormat.format(Date()) + ".csv"

        Dexter.withContext(this)
            .withPermission(
                WRITE_EXTERNAL_STORAGE
            )
            .withListener(object : PermissionListener {
                // The whole export runs inside this callback, so nothing is written unless the
                // write permission is granted.
                override fun onPermissionGranted(response: PermissionGrantedResponse?) {
                    // Any exception from locating Downloads or writing the rows becomes a toast,
                    // and the snackbar is shown only after writing completes.
                    try {
                        val downloadsFolder =
                            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)

                        val newFile = File(downloadsFolder, exportFileName)
                        val csvWriter = csvWriter()
                        // append = false replaces an existing file with the same name, so a second
                        // export on the same day overwrites the first.
                        csvWriter.open(newFile, append = false) {
                            // Header
                            writeRow(listOf("Entry", "Date", "Day", "Notes"))
                            // Data
                            for (mood in allMoods) {
                                // Each record's stored millisecond timestamp is turned into a
                                // Calendar time so that it can be formatted with the shared
                                // pattern.
                                val cal = Calendar.getInstance()
                                cal.timeInMillis = mood.date
                                val date = dateFormat.format(cal.time)
                                // The columns are id, date, mood name and notes; import reads
                                // columns 1 to 3 and ignores the id, so the header and column
                                // order match what createEntry expects.
                                writeRow(listOf(mood.id, date, Utils2.moodIntToString(mood.tinnitus), mood.notes))
                            }
                        }
                        // An indefinite snackbar stays until the user taps CLOSE; the empty action
                        // still dismisses it.
                        val snack = Snackbar.make(binding.importExportConstraintLayout, getString(
                            R.string.data_has_been_saved_in_the
                        ) + "Storage > Downloads > " + exportFileName, Snackbar.LENGTH_INDEFINITE)
                        snack.setAction(getString(R.string.CLOSE)) { }
                        snack.show()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        toast(this@ImportExportActivity, "Error writing file")
                    }
                }


                // A denied write permission only shows a toast; no file is created.
                override fun onPermissionDenied(response: PermissionDeniedResponse?) {
                    toast(this@ImportExportActivity, "Permission was denied", Toast.LENGTH_SHORT)
                }

                override fun onPermissionRationaleShouldBeShown(
                    permission: PermissionRequest?,
                    token: PermissionToken?
                ) {
                }
            }).check()

    }

    private fun createEntry(selectedFile: String) {
        val csvFile = File(selectedFile)
        // A file with only a header, or an empty one, gives fewer than two rows and is rejected
        // with a toast. A row whose field count differs from the header's is rejected as a bad
        // date.
        val rows: List<List<String>> = try {
            csvReader().readAll(csvFile)
        } catch (e: CSVFieldNumDifferentException) {
            toast(this, getString(R.string.invalid_date_format), Toast.LENGTH_SHORT)
            return
        }
        if (rows.size < 2) {
            toast(this, getString(R.string.no_data_to_import))
            return
        }
        // Row 0 is the header and is skipped. Each data row needs at least four fields: date, mood
        // name and note are read from columns 1 to 3, and column 0 is never read. A shorter row is
        // rejected as a bad date.
        for (i in 1 until rows.size) {
            val row: List<String> = rows[i]
            // For example, a row with only three fields never reaches dateToMillis and is given
            // -1, so it produces the same invalid-date toast as a date that cannot be parsed.
            var date = if (row.size < 4) -1L else Utils2.dateToMillis(row[1])
            if (date == -1L) {
                toast(this, getString(R.string.invalid_date_format), Toast.LENGTH_SHORT)
                return
            }
            // moodStringToInt gives -1 for a name it cannot map, and that stops the import at this
            // row.
            val mood = Utils2.moodStringToInt(row[2])
            if (mood == -1) {
                toast(this, getString(R.string.invalid_mood_in_csv), Toast.LENGTH_SHORT)
                return
            }
            val note = row[3]
            // Builds the record from column 2 (mood), column 1 (date) and column 3 (note), in that
            // order.
            val tinnitus = Tinnitus(mood, date, note)
            viewModel.saveMood(tinnitus)
        }
        // The success snackbar appears only when every data row has been saved.
        val snack = Snackbar.make(
            binding.importExportConstraintLayout,
            getString(R.string.data_imported),
            Snackbar.LENGTH_INDEFINITE
        )
        snack.setAction(getString(R.string.CLOSE)) { }
        snack.show()
    }
}
