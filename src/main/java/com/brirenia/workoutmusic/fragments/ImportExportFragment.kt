/*
 * Lets the user export saved entries to a CSV file and import entries back from one, using the
 * system document picker for both directions. When the view is created, a background coroutine
 * copies the entries from the view model into allMoods, and the two buttons are wired up. On API
 * 26 and below, each button first checks storage permissions and only requests them when they are
 * missing. An import runs on IO, reads every line, splits it on commas and saves each data row
 * through the view model. An export writes a header and then one line per entry from allMoods.
 */
package com.brirenia.workoutmusic.fragments

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.ads.AdRequest
import com.google.android.material.snackbar.Snackbar
import com.brirenia.workoutmusic.R
import com.brirenia.workoutmusic.activities.MainActivity
import com.brirenia.workoutmusic.data.Tinnitus
import com.brirenia.workoutmusic.databinding.FragmentImportExportBinding
import com.brirenia.workoutmusic.homeVm
import com.brirenia.workoutmusic.utils.Utils2
import com.brirenia.workoutmusic.viewmodels.HomeViewModel
import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named

class ImportExportFragment : Fragment() {
    /**
     * Set in onAttach by a cast, so attaching to any other activity type throws
     * ClassCastException; setupUI then uses it for the toolbar and drawer.
     */
    private lateinit var mainActivity: MainActivity
    private val viewModel by viewModel<HomeViewModel>(qualifier = named(homeVm))
    /**
     * Starts empty, so an export made before retrieveUserData's coroutine assigns it writes only
     * the header line.
     */
    var allMoods = listOf<Tinnitus>()
    private lateinit var selectedFiles: String
    private lateinit var binding:FragmentImportExportBinding
    /**
     * Registered while the fragment is being constructed, as registerForActivityResult requires;
     * the picker returns null when the user cancels.
     */
    private val importResultLauncher =
        registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri: Uri? ->
            uri?.let {
                Log.d("ImportExportFragment", "Selected file URI: $it")
                importFile(it)
            } ?: run {
                Log.d("ImportExportFragment", "No file selected")
                Toast.makeText(requireContext(), "No file selected", Toast.LENGTH_SHORT).show()
            }
        }

    /**
     * The string passed to launch becomes the suggested file name; a cancelled save returns null
     * and is ignored.
     */
    private val exportResultLauncher =
        registerForActivityResult(ActivityResultContracts.CreateDocument("text/csv")) { uri: Uri? ->
            uri?.let { exportFile(it) }
        }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding=FragmentImportExportBinding.inflate(inflater, container, false)
        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // retrieveUserData does not wait for its coroutine, so allMoods may still be empty when a
        // button is tapped.
        retrieveUserData()
        setupUI()
    }
    private fun setupUI(){
        binding.toolbar.title = getString(R.string.import_export_head)
        mainActivity.setSupportActionBar(binding.toolbar)
        mainActivity.setupNavigationDrawer(binding.toolbar)
        binding.importActBtn.setOnClickListener {
            // At or below API 26 both storage permissions must be held before the picker opens;
            // newer versions go straight to the picker.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
                if (checkPermission()) {
                    importData()
                } else {
                    requestPermission()
                }
            } else {
                importData()
            }
        }

        binding.exportActBtn.setOnClickListener {

            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
                if (checkPermission()) {
                    promptDataExport()
                } else {
                    requestPermission()
                }
            } else {
                promptDataExport()
            }

        }
//display anuncio
        val adRequest: AdRequest = AdRequest.Builder().build()
        binding.bannerAdView.loadAd(adRequest)
    }
    /**
     * Returns true only when both the read and the write permission are granted; either one
     * missing counts as not granted.
     */
    private fun checkPermission(): Boolean {
        val writePermission = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val readPermission = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
        return writePermission == PackageManager.PERMISSION_GRANTED && readPermission == PackageManager.PERMISSION_GRANTED
    }

    private fun requestPermission() {
        // 101101 is the request code for the storage permission request
        requestPermissions(
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE),
            101101
        )
    }

    /**
     * Only shows a toast and does not start the pending import or export, so the user has to tap
     * the button again. An empty result array counts as denied.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 101101) {
            if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                Toast.makeText(requireContext(), getString(R.string.permission_granted), Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(requireContext(), getString(R.string.permission_denied), Toast.LENGTH_SHORT).show()
            }
        }
    }
    private fun retrieveUserData() {
        CoroutineScope(Dispatchers.IO).launch {
            // allMoods keeps the list read at this moment, and the shown code does not assign it
            // again after an import.
            allMoods = viewModel.moods
        }
    }
    private fun importData() {
            // These MIME types filter what the picker offers; the chosen URI arrives in
            // importResultLauncher's callback.
            importResultLauncher.launch(arrayOf("text/csv", "text/*", "application/vnd.ms-excel"))
    }

    private fun promptDataExport() {
        try {
            // Locale.US keeps ASCII digits in the name, which looks like workoutExported- followed
            // by year-month-day and .csv.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            val defaultFileName = "workoutExported-${dateFormat.format(Date())}.csv"
            exportResultLauncher.launch(defaultFileName)

        } catch (e: ActivityNotFoundException) {
            Log.e("ImportExportFragment", "Error exporting data: ${e.message}", e)
            Toast.makeText(requireContext(), getString(R.string.no_app_to_handle_csv), Toast.LENGTH_LONG).show()
        }
    }

    private fun importFile(uri: Uri) {
        // File work runs on IO, and ends with the screen's view; each Toast switches to Main first.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            try {
                Log.d("ImportExportFragment", "Importing file from URI: $uri")
                // openInputStream can return null, which the run branch below reports. The whole
                // file is read into memory before any row is saved.
                requireContext().contentResolver.openInputStream(uri)?.use { inputStream ->
                    BufferedReader(InputStreamReader(inputStream)).use { reader ->
                        val data = reader.readLines().map { it.split(",") }
                        Log.d("ImportExportFragment", "Read ${data.size} rows from file")
                        // Runs inside the try, so an exception thrown here, such as a row with
                        // fewer than four fields failing at row[3], ends in the catch below. Rows
                        // saved before that failure stay saved.
                        processImportedData(data)
                    }
                } ?: run {
                    withContext(Dispatchers.Main) {
                        Log.d("ImportExportFragment", "Failed to open input stream")
                        Toast.makeText(requireContext(), "Failed to open file", Toast.LENGTH_SHORT).show()
                    }
                }
            } catch (e: Exception) {
                // Catches failures both from opening and reading the file and from parsing and
                // saving its rows.
                Log.e("ImportExportFragment", "Error reading file", e)
                withContext(Dispatchers.Main) {
                    Toast.makeText(requireContext(), "Error reading file", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    suspend fun processImportedData(data: List<List<String>>) {
        // An empty file, or one with only a header line, has fewer than two rows, so nothing is
        // saved.
        if (data.size < 2) {
            withContext(Dispatchers.Main) {
                Toast.makeText(requireContext(), getString(R.string.no_data_to_import), Toast.LENGTH_SHORT).show()
            }
            return
        }
        // The first row is the header
        val rows = data.subList(1, data.size)
        // Column 0, the id written by exportFile, is ignored. Columns 1, 2 and 3 hold the date,
        // the mood text and the notes. Because split does not handle quotes, a note such as "a,b"
        // keeps only "a".
        rows.forEach { row ->
            Log.d("MainActivity", "row" + row)
            val moodDateInMillis = Utils2.dateToMillis(row[1])
            // A result of -1 means the date could not be parsed. The return stops the whole import
            // at this row, while earlier rows are already saved.
            if(moodDateInMillis == -1L){
                withContext(Dispatchers.Main) {
                    Toast.makeText(requireContext(),  getString(R.string.invalid_date_format), Toast.LENGTH_SHORT).show()
                }
                return
            }
            val mood = Utils2.moodStringToInt(row[2])
            // A result of -1 means the mood text was not recognised; the import stops here just as
            // it does for a bad date.
            if(mood == -1){
                withContext(Dispatchers.Main) {
                    Toast.makeText(requireContext(), getString(R.string.invalid_mood_in_csv), Toast.LENGTH_SHORT).show()
                }
                return
            }
            val notes = row[3]
            val tinnitus = Tinnitus(mood, moodDateInMillis, notes)
            // Each row is saved as soon as it passes both checks, so an import is not
            // all-or-nothing.
            viewModel.saveMood(tinnitus)
            Log.d("MainActivity", "mode" + viewModel.moods)
        }
        // The success snackbar stays until the user taps CLOSE, whose empty action only dismisses
        // it.
        withContext(Dispatchers.Main) {
            Snackbar.make(binding.importExportConstraintLayout , getString(R.string.data_imported), Snackbar.LENGTH_INDEFINITE).setAction(getString(
                R.string.CLOSE)) {}.show()
        }
    }

    private fun exportFile(uri: Uri) {
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            try {
                // A null stream shows a toast and ends the coroutine without writing anything.
                requireContext().contentResolver.openOutputStream(uri)?.use { outputStream ->
                    OutputStreamWriter(outputStream).use { writer ->
                        writer.write("Entry,Date,Day,Notes\n")

                        // For id 7, each entry becomes a line like "7,<yyyy-MM-dd>,<mood
                        // text>,<notes>". The mood text goes in the Day column, which
                        // processImportedData reads back as column 2. Notes are written as they
                        // are, so a note containing commas adds columns on re-import.
                        allMoods.forEach { entry ->
                            val calendar = Calendar.getInstance()
                            calendar.timeInMillis = entry.date
                            // The date is formatted in the device's default time zone, so the day
                            // written depends on where the export runs.
                            val date = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.time)
                            val moodString = Utils2.moodIntToString(entry.tinnitus)
                            writer.write("${entry.id},${date},${moodString},${entry.notes}\n")
                        }

                        withContext(Dispatchers.Main) {
                            // The message ends with the last segment of the chosen URI, not
                            // necessarily the file name the user sees.
                            Snackbar.make(
                                binding.importExportConstraintLayout,
                                getString(R.string.data_has_been_saved_in_the) + " " + uri.lastPathSegment,
                                Snackbar.LENGTH_INDEFINITE
                            ).setAction(getString(R.string.CLOSE)) { }.show()
                        }
                    }
                } ?: run {
                    withContext(Dispatchers.Main) {
                        Toast.makeText(requireContext(), "Failed to create file", Toast.LENGTH_SHORT).show()
                    }
                    return@launch
                }
            } catch (e: Exception) {
                // Also covers failures while writing; lines written before the failure may remain
                // in the file.
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    Toast.makeText(requireContext(), "Error writing file", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }



    override fun onAttach(context: Context) {
        super.onAttach(context)
        mainActivity = context as MainActivity
    }

}
