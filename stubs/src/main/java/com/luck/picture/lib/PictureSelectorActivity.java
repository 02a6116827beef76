/*
 * Lists only files directly inside the public Pictures folder, matched by file extension, as a
 * plain checkable text list, whereas the PictureSelector gallery queries the device's media store
 * and shows a thumbnail grid.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for PictureSelector 2.x PictureSelectorActivity (not served here): the device gallery.
 * It lists the image (or video) files in the device's Pictures folder (Environment.
 * DIRECTORY_PICTURES on external storage), by name, with the first ones up to the count asked
 * already checked; the button (android:id/button1) returns the checked files' paths with
 * RESULT_OK, Back returns RESULT_CANCELED. BGAPhotoPickerActivity reuses it with its own extras.
 */
public class PictureSelectorActivity extends Activity {
    static final String EXTRA_MIME = "picture_mime_type", EXTRA_MAX = "picture_max_select_num",
            EXTRA_COMPRESS = "picture_compress", EXTRA_RESULT = "extra_result_media";
    private static final List<String> IMAGES = Arrays.asList("jpg", "jpeg", "png", "gif", "webp", "bmp", "heic");
    private static final List<String> VIDEOS = Arrays.asList("mp4", "3gp", "mkv", "webm", "mov", "avi");
    private final ArrayList<String> paths = new ArrayList<>();
    private ListView list;
    private Button ok;
    private int max;

    protected int maxCount() {
        return getIntent().getIntExtra(EXTRA_MAX, 9);
    }

    protected boolean videos() {
        return getIntent().getIntExtra(EXTRA_MIME, 1) == 2;
    }

    /** Paths to check at start; null checks the first files up to the count. */
    protected ArrayList<String> preselected() {
        return null;
    }

    protected Intent result(ArrayList<String> picked) {
        return new Intent().putStringArrayListExtra(EXTRA_RESULT, picked)
                .putExtra(EXTRA_COMPRESS, getIntent().getBooleanExtra(EXTRA_COMPRESS, false));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        max = Math.max(1, maxCount());
        List<String> kinds = videos() ? VIDEOS : IMAGES;
        setTitle(videos() ? "选择视频" : "选择图片");
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        List<String> names = new ArrayList<>();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                String name = file.getName();
                if (file.isFile() && kinds.contains(name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT))) {
                    paths.add(file.getAbsolutePath());
                    names.add(name);
                }
            }
        }
        list = new ListView(this);
        list.setId(android.R.id.list);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        ArrayList<String> preselected = preselected();
        // With no preselection, the first files up to max start checked, whereas the library's
        // gallery starts with nothing checked unless a selection is passed in.
        for (int i = 0, checked = 0; i < paths.size() && checked < max; i++) {
            if (preselected == null || preselected.contains(paths.get(i))) {
                list.setItemChecked(i, true);
                checked++;
            }
        }
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (list.getCheckedItemCount() > max) {
                list.setItemChecked(position, false);
            }
            updateButton();
        });
        TextView empty = new TextView(this);
        empty.setText("图片文件夹中没有可选的文件");
        list.setEmptyView(empty);
        ok = new Button(this);
        ok.setId(android.R.id.button1);
        ok.setOnClickListener(v -> {
            ArrayList<String> picked = new ArrayList<>();
            for (int i = 0; i < paths.size(); i++) {
                if (list.isItemChecked(i)) {
                    picked.add(paths.get(i));
                }
            }
            setResult(RESULT_OK, result(picked));
            finish();
        });
        updateButton();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(empty);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(ok);
        setContentView(root);
    }

    private void updateButton() {
        ok.setText("确定(" + list.getCheckedItemCount() + "/" + max + ")");
    }
}
