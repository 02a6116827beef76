package cn.bingoogolapple.photopicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Stand-in for BGAPhotoPicker BGANinePhotoLayout (not served here): shows up to nine of the
 * given photo urls (or paths) in a three-column grid, loaded with Glide.
 */
public class BGANinePhotoLayout extends GridLayout {

    public BGANinePhotoLayout(Context context) {
        this(context, null);
    }

    public BGANinePhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(3);
    }

    public void setData(ArrayList<String> photos) {
        removeAllViews();
        int size = (int) (90 * getResources().getDisplayMetrics().density);
        for (int i = 0; photos != null && i < photos.size() && i < 9; i++) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LayoutParams params = new LayoutParams();
            params.width = size;
            params.height = size;
            addView(image, params);
            Glide.with(getContext()).load(photos.get(i)).into(image);
        }
    }
}
