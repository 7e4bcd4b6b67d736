/* Stand-in for the UnicornFilePicker library (see UnicornFilePicker): the picking screen. */
package abhishekti7.unicorn.filepicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class FilePickerActivity extends Activity {
    static final String EXTRA_ROOT = "root";
    static final String EXTRA_SHOW_HIDDEN = "showHidden";
    static final String EXTRA_FILTERS = "filters";

    private final List<String> paths = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String root = getIntent().getStringExtra(EXTRA_ROOT);
        String[] filters = getIntent().getStringArrayExtra(EXTRA_FILTERS);
        collect(new File(root == null ? "/" : root), filters == null ? null : Arrays.asList(filters),
                getIntent().getBooleanExtra(EXTRA_SHOW_HIDDEN, false));
        Collections.sort(paths);
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, paths));
        list.setOnItemClickListener((parent, view, position, id) -> {
            ArrayList<String> chosen = new ArrayList<>();
            chosen.add(paths.get(position));
            setResult(RESULT_OK, new Intent().putStringArrayListExtra("filePaths", chosen));
            finish();
        });
        setContentView(list);
    }

    private void collect(File dir, List<String> filters, boolean showHidden) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (!showHidden && file.isHidden()) {
                continue;
            }
            if (file.isDirectory()) {
                collect(file, filters, showHidden);
            } else {
                String name = file.getName();
                String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
                if (filters == null || filters.contains(extension)) {
                    paths.add(file.getAbsolutePath());
                }
            }
        }
    }
}
