package cn.bingoogolapple.photopicker.activity;

import android.content.Context;
import android.content.Intent;

import com.luck.picture.lib.PictureSelectorActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * Stand-in for BGAPhotoPicker BGAPhotoPickerActivity (not served here): the device gallery of
 * PictureSelectorActivity for images, returning the picked paths as the string list extra
 * "EXTRA_SELECTED_PHOTOS". There is no camera, so cameraFileDir is not used.
 */
public class BGAPhotoPickerActivity extends PictureSelectorActivity {
    private static final String EXTRA_SELECTED_PHOTOS = "EXTRA_SELECTED_PHOTOS", EXTRA_MAX_CHOOSE_COUNT = "EXTRA_MAX_CHOOSE_COUNT";

    @Override
    protected int maxCount() {
        return getIntent().getIntExtra(EXTRA_MAX_CHOOSE_COUNT, 1);
    }

    @Override
    protected boolean videos() {
        return false;
    }

    @Override
    protected ArrayList<String> preselected() {
        return getIntent().getStringArrayListExtra(EXTRA_SELECTED_PHOTOS);
    }

    @Override
    protected Intent result(ArrayList<String> picked) {
        return new Intent().putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, picked);
    }

    public static ArrayList<String> getSelectedPhotos(Intent intent) {
        return intent.getStringArrayListExtra(EXTRA_SELECTED_PHOTOS);
    }

    public static class IntentBuilder {
        private final Intent intent;

        public IntentBuilder(Context context) {
            intent = new Intent(context, BGAPhotoPickerActivity.class);
        }

        public IntentBuilder cameraFileDir(File cameraFileDir) {
            return this;
        }

        public IntentBuilder maxChooseCount(int maxChooseCount) {
            intent.putExtra(EXTRA_MAX_CHOOSE_COUNT, maxChooseCount);
            return this;
        }

        /** Photos to show checked; null checks the first ones up to the count. */
        public IntentBuilder selectedPhotos(ArrayList<String> selectedPhotos) {
            intent.putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, selectedPhotos);
            return this;
        }

        /** Image loading pauses while scrolling in the library; this list loads no images. */
        public IntentBuilder pauseOnScroll(boolean pauseOnScroll) {
            return this;
        }

        public Intent build() {
            return intent;
        }
    }
}
