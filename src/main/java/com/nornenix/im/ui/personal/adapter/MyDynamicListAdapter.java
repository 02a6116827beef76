/*
 * Renders a feed of posts: each row shows the poster's head image, name, sex icon, age and city,
 * the text, time and like and comment counts, then an image grid, a single image or a video
 * player. The flag passed at construction decides whether a delete control can appear. Image taps
 * go to the listener stored by onClickImage with the row position, the tapped image index and the
 * URL list, while head and name taps go through the base adapter's child-click listener.
 */
package com.nornenix.im.ui.personal.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nornenix.baselibrary.utils.CommonUtil;
import com.nornenix.baselibrary.utils.EmptyUtil;
import com.nornenix.baselibrary.utils.RecyclerViewUtil;
import com.nornenix.im.common.callback.OnImagesClickListener;
import com.nornenix.im.common.utils.GlideUtil;
import com.nornenix.im.common.utils.SPManager;
import com.nornenix.im.ui.main.adapter.ImageAdapter;
import com.nornenix.im.ui.personal.bean.DynamicListBean;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.tt.qd.tim.qiqi.R;

import java.util.ArrayList;
import java.util.List;

public class MyDynamicListAdapter extends BaseQuickAdapter<DynamicListBean.DataBean.CircleOfFriendsListBean, BaseViewHolder> {
    /**
     * Set on each row's player together with its row position, so the player library can tell
     * which list row's video is playing.
     */
    public String TAG = "MyDynamicListAdapter";
    /**
     * 0 shows the delete control on the logged-in account's own posts, 1 hides it on every post;
     * any other value leaves its visibility untouched.
     */
    private int flag;
    /**
     * Read inside the click handlers built in convert, so onClickImage has to be called before any
     * image is tapped.
     */
    private OnImagesClickListener onImagesClickListener;

    public MyDynamicListAdapter(List<DynamicListBean.DataBean.CircleOfFriendsListBean> data, int flag) {
        super(R.layout.layout_item_dynamic1, data);
        this.flag = flag;
    }

    private int onClickItem;

    public int getOnClickItem() {
        return onClickItem;
    }

    public void setOnClickItem(int onClickItem) {
        this.onClickItem = onClickItem;
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicListBean.DataBean.CircleOfFriendsListBean item) {

        GlideUtil.load((ImageView) helper.getView(R.id.dynamic_user_head_civ), item.getMemberHead());
        helper.setText(R.id.dynamic_user_name, (String) item.getMemberNickName());
        // Sex 1 picks the boy icon; every other value, including 0, picks the girl icon.
        if (item.getMemberSex() == 1) {
            helper.setImageResource(R.id.dynamic_user_sex, R.mipmap.user_sex_boy);
        } else {
            helper.setImageResource(R.id.dynamic_user_sex, R.mipmap.user_sex_girl);
        }
        if (flag == 0) {
            // Member id is turned into text to compare with the stored account id; the click
            // listener is registered only when the control is shown.
            if (SPManager.getAccountId().equals(item.getMemerId() + "")) {
                helper.setGone(R.id.dynamic_comment_delete, true);
                helper.addOnClickListener(R.id.dynamic_comment_delete);
            } else {
                helper.setGone(R.id.dynamic_comment_delete, false);
            }
        } else if (flag == 1) {
            helper.setGone(R.id.dynamic_comment_delete, false);
        }

        helper.setText(R.id.dynamic_user_age, item.getMemberAge() + "");
        // City view is hidden when EmptyUtil reports the city empty, and shown with its text
        // otherwise.
        if (!EmptyUtil.isEmpty(item.getCity())) {
            helper.setGone(R.id.dynamic_user_city, true);
            helper.setText(R.id.dynamic_user_city, item.getCity());
        } else {
            helper.setGone(R.id.dynamic_user_city, false);
        }

        helper.setText(R.id.dynamic_content, item.getContext());
        helper.setText(R.id.dynamic_content_time, item.getAddTimeStr());
        helper.setText(R.id.dynamic_like_num, item.getLikeSize() + "");
        helper.setText(R.id.dynamic_comment_num, item.getCommentSize() + "");

        StandardGSYVideoPlayer videoPlayer = helper.getView(R.id.item_dynamic_video);
        RecyclerView rlv = helper.getView(R.id.dynamic_content_rlv);
        // The image field holds one URL or several joined by commas; the contains check chooses
        // between the grid and the single image.
        if (!EmptyUtil.isEmpty(item.getImages())) {
            ArrayList<String> images = new ArrayList<>();
            if (item.getImages().contains(",")) {
                // Example: a,b,c splits into three entries, each passed through
                // GlideUtil.checkUrl, and the grid gets a new ImageAdapter on every bind.
                String[] imgs = item.getImages().split(",");
                for (int i = 0; i < imgs.length; i++) {
                    images.add(GlideUtil.checkUrl(imgs[i]));
                }

                rlv.setVisibility(View.VISIBLE);
                helper.setGone(R.id.item_dynamic_image, false);
                ImageAdapter imageAdapter = new ImageAdapter(images, 65, 0.3);
                RecyclerViewUtil.setGridNoScrollLayout(rlv, mContext, 3, 5, 5, R.color.white);
                rlv.setAdapter(imageAdapter);
                // The adapter position is read when the tap happens rather than at bind time, so
                // it matches the row even after rows shift.
                imageAdapter.setOnItemClickListener((adapter, view1, position) -> {
                    onImagesClickListener.onChildImageClick(view1, helper.getAdapterPosition(), position, imageAdapter.getData());
                });
            } else {
                rlv.setVisibility(View.GONE);
                // Single-image case: only the one ImageView shows, and its tap reports index 0
                // with a one-entry list.
                helper.setGone(R.id.item_dynamic_image, true);
                ImageView imageView = helper.getView(R.id.item_dynamic_image);
                GlideUtil.load(imageView, item.getImages());
                imageView.setOnClickListener(view -> {
                    List<String> data = new ArrayList<>();
                    // The listener gets the checkUrl form of the string, while the view itself is
                    // loaded from the raw string.
                    data.add(GlideUtil.checkUrl(item.getImages()));
                    onImagesClickListener.onChildImageClick(view, helper.getAdapterPosition(), 0, data);
                });
            }
        } else {
            // No images: both the grid and the single image are hidden.
            rlv.setVisibility(View.GONE);
            helper.setGone(R.id.item_dynamic_image, false);
        }


        // A video takes priority over the image views: both are hidden even if images were set
        // above, and the player is sized 211 by 159 dp.
        if (!EmptyUtil.isEmpty(item.getVideo())) {
            helper.setGone(R.id.item_dynamic_image, false);
            rlv.setVisibility(View.GONE);
            videoPlayer.setVisibility(View.VISIBLE);
            ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Glide's frame option takes microseconds, so the thumbnail is the frame 4 seconds
            // into the video, center-cropped.
            Glide.with(mContext)
                    .load("http://media.example/" + item.getVideo())
                    .apply(new RequestOptions()
                                    .frame(4000000)
                                    .centerCrop())
                    .into(imageView);
            CommonUtil.setViewWidthAndHeight(mContext, videoPlayer, DensityUtils.dip2px(mContext, 211), DensityUtils.dip2px(mContext, 159));
            new GSYVideoOptionBuilder().setThumbImageView(imageView).build(videoPlayer);
            videoPlayer.setUpLazy("http://media.example/" + item.getVideo(), true, null, null, null);
            videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    videoPlayer.startWindowFullscreen(mContext, false, true);
                }
            });
            videoPlayer.setPlayTag(TAG);
            // Pairs with TAG so the player is matched to this row.
            videoPlayer.setPlayPosition(helper.getAdapterPosition());
            videoPlayer.setAutoFullWithSize(true);
            videoPlayer.setReleaseWhenLossAudio(false);
            videoPlayer.setShowFullAnimation(true);
            videoPlayer.setIsTouchWiget(false);
            videoPlayer.getTitleTextView().setVisibility(View.GONE);
            videoPlayer.getBackButton().setVisibility(View.GONE);

        } else {
            // Without a video only the player is hidden; the image views keep the state set above.
            videoPlayer.setVisibility(View.GONE);
        }
        helper.addOnClickListener(R.id.dynamic_user_head_civ);
        helper.addOnClickListener(R.id.dynamic_user_name);
    }

    public void onClickImage(OnImagesClickListener onImagesClickListener) {
        this.onImagesClickListener = onImagesClickListener;
    }
}
