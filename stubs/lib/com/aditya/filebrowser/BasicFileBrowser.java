/*
 * Stand-in for the BasicFileBrowser library (com.aditya.filebrowser.BasicFileBrowser), written
 * from the app's calls: an activity started with the extra "INITIAL_DIRECTORY".
 */
package com.aditya.filebrowser;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.text.format.Formatter;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.MimeTypeMap;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Lists the files of the directory named by the extra INITIAL_DIRECTORY (the app's files
 * directory when absent): folders first, then files, each by name. Tapping a folder opens it,
 * tapping a file opens it in another app, and back leaves a folder until the initial one is
 * reached.
 */
public class BasicFileBrowser extends Activity {

    private static final String EXTRA_INITIAL_DIRECTORY = "INITIAL_DIRECTORY";

    private File initialDirectory;
    private File currentDirectory;
    private TextView pathView;
    private TextView emptyView;
    private ListView listView;
    private final List<File> entries = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        String initial = getIntent().getStringExtra(EXTRA_INITIAL_DIRECTORY);
        initialDirectory = initial != null ? new File(initial) : getFilesDir();
        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        pathView = new TextView(this);
        pathView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        pathView.setTextColor(Color.WHITE);
        pathView.setBackgroundColor(Color.DKGRAY);
        pathView.setPadding(padding, padding, padding, padding);
        root.addView(pathView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        emptyView = new TextView(this);
        emptyView.setText("This folder is empty");
        emptyView.setPadding(padding, padding, padding, padding);
        root.addView(emptyView);
        listView = new ListView(this);
        listView.setOnItemClickListener((parent, view, position, id) -> open(entries.get(position)));
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        show(initialDirectory);
    }

    /** Lists directory; the row for the parent folder is shown below the initial directory only. */
    private void show(File directory) {
        currentDirectory = directory;
        pathView.setText(directory.getAbsolutePath());
        entries.clear();
        File[] files = directory.listFiles();
        if (files != null) {
            entries.addAll(Arrays.asList(files));
        }
        Collections.sort(entries, (a, b) -> {
            if (a.isDirectory() != b.isDirectory()) {
                return a.isDirectory() ? -1 : 1;
            }
            return a.getName().compareToIgnoreCase(b.getName());
        });
        List<String[]> rows = new ArrayList<>();
        for (File file : entries) {
            String details = file.isDirectory()
                    ? "Folder"
                    : Formatter.formatShortFileSize(this, file.length()) + ", "
                    + DateFormat.getMediumDateFormat(this).format(new Date(file.lastModified()));
            rows.add(new String[]{file.getName(), details});
        }
        listView.setAdapter(new ArrayAdapter<String[]>(this, android.R.layout.simple_list_item_2,
                android.R.id.text1, rows) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                String[] item = getItem(position);
                ((TextView) row.findViewById(android.R.id.text1)).setText(item[0]);
                ((TextView) row.findViewById(android.R.id.text2)).setText(item[1]);
                return row;
            }
        });
        emptyView.setVisibility(entries.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void open(File file) {
        if (file.isDirectory()) {
            show(file);
            return;
        }
        String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.ROOT));
        Uri uri;
        try {
            uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
        } catch (IllegalArgumentException e) {
            Toast.makeText(this, "Cannot share " + file.getName(), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent view = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, mimeType != null ? mimeType : "*/*")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(Intent.createChooser(view, "Open with"));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "No app can open " + file.getName(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        File parent = currentDirectory.getParentFile();
        if (!currentDirectory.equals(initialDirectory) && parent != null) {
            show(parent);
        } else {
            super.onBackPressed();
        }
    }
}
