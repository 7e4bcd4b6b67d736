/*
 * Stand-in for the UnicornFilePicker library, which is not served: forResult starts
 * FilePickerActivity, which lists the files under the root directory whose extension is one of
 * the filters and returns the chosen path in the "filePaths" extra.
 */
package abhishekti7.unicorn.filepicker;

import android.app.Activity;
import android.content.Intent;

public final class UnicornFilePicker {
    private final Activity activity;

    private UnicornFilePicker(Activity activity) {
        this.activity = activity;
    }

    public static UnicornFilePicker from(Activity activity) {
        return new UnicornFilePicker(activity);
    }

    public ConfigBuilder addConfigBuilder() {
        return new ConfigBuilder(activity);
    }

    public static final class ConfigBuilder {
        private final Activity activity;
        private final Intent intent;

        ConfigBuilder(Activity activity) {
            this.activity = activity;
            this.intent = new Intent(activity, FilePickerActivity.class);
        }

        /** Only single choice is offered by the stand-in. */
        public ConfigBuilder selectMultipleFiles(boolean multiple) {
            return this;
        }

        /** The stand-in always lists files. */
        public ConfigBuilder showOnlyDirectory(boolean onlyDirectory) {
            return this;
        }

        public ConfigBuilder setRootDirectory(String rootDirectory) {
            intent.putExtra(FilePickerActivity.EXTRA_ROOT, rootDirectory);
            return this;
        }

        public ConfigBuilder showHiddenFiles(boolean showHidden) {
            intent.putExtra(FilePickerActivity.EXTRA_SHOW_HIDDEN, showHidden);
            return this;
        }

        public ConfigBuilder setFilters(String[] extensions) {
            intent.putExtra(FilePickerActivity.EXTRA_FILTERS, extensions);
            return this;
        }

        /** The list always has dividers. */
        public ConfigBuilder addItemDivider(boolean divider) {
            return this;
        }

        public ConfigBuilder build() {
            return this;
        }

        public void forResult(int requestCode) {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
