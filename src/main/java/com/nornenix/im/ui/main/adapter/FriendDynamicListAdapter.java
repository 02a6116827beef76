/*
 * Binds one post per row on a friend's detail page, using the same media rules as the main feed
 * adapter. The row shows text, time, like and comment counts, city and media, but no author
 * details and no delete button. Images become a grid or a single view, and a video replaces both.
 * The only taps passed out are image taps, which go to the listener given to onClickImage.
 */
package com.nornenix.im.ui.main.adapter;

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
import com.nornenix.im.ui.main.bean.RidersDynamicListBean;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.tt.qd.tim.qiqi.R;

import java.util.ArrayList;
import java.util.List;

public class FriendDynamicListAdapter extends BaseQuickAdapter<RidersDynamicListBean.DataBean, BaseViewHolder> {

    private int onClickItem;
    private OnImagesClickListener onImagesClickListener;
    public String TAG = "FriendDynamicListAdapter";

    public FriendDynamicListAdapter(List<RidersDynamicListBean.DataBean> data) {
        super(R.layout.friend_detail_dynamic_item, data);
    }


    public int getOnClickItem() {
        return onClickItem;
    }

    public void setOnClickItem(int onClickItem) {
        this.onClickItem = onClickItem;
    }

    @Override
    protected void convert(BaseViewHolder holder, RidersDynamicListBean.DataBean item) {
        holder.setText(R.id.dynamic_content, item.getContext());
        holder.setText(R.id.dynamic_content_time, item.getAddTimeStr());
        holder.setText(R.id.dynamic_like_num, item.getLikeSize() + "");
        holder.setText(R.id.dynamic_comment_num, item.getCommentSize() + "");

        StandardGSYVideoPlayer jzvdStd = holder.getView(R.id.item_dynamic_video);
        RecyclerView rvContent = holder.getView(R.id.dynamic_content_rlv);

        // The city view shows only when the city is non-empty, and it is hidden otherwise so
        // recycled rows do not keep an old city.
        if (!EmptyUtil.isEmpty(item.getCity())) {
            holder.setGone(R.id.dynamic_user_city, true);
            holder.setText(R.id.dynamic_user_city, item.getCity());
        } else {
            holder.setGone(R.id.dynamic_user_city, false);
        }

        if (!EmptyUtil.isEmpty(item.getImages())) {
            ArrayList<String> images = new ArrayList<>();
            // For example, "x,y,z" becomes three checkUrl'd URLs in a three-column grid with wider
            // spacing and a transparent divider.
            if (item.getImages().contains(",")) {
                String[] split = item.getImages().split(",");
                for (int j = 0; j < split.length; j++) {
                    images.add(GlideUtil.checkUrl(split[j]));
                }
                rvContent.setVisibility(View.VISIBLE);
                holder.setGone(R.id.item_dynamic_image, false);
                ImageAdapter imageAdapter = new ImageAdapter(images, 16, 0.3);
                RecyclerViewUtil.setGridNoScrollLayout(rvContent, mContext, 3, 8, 8, R.color.colorTransparent);
                rvContent.setAdapter(imageAdapter);
                // getAdapterPosition is read when the tap happens and may be
                // RecyclerView.NO_POSITION if the row is being removed. The listener must already
                // be set.
                imageAdapter.setOnItemClickListener((adapter1, view1, position) -> onImagesClickListener.onChildImageClick(view1, holder.getAdapterPosition(), position,
                        imageAdapter.getData()));
            } else {
                rvContent.setVisibility(View.GONE);
                holder.setGone(R.id.item_dynamic_image, true);
                ImageView ivImage = holder.getView(R.id.item_dynamic_image);
                // The view loads the raw string, while the tap hands over the checkUrl form.
                GlideUtil.load(ivImage, item.getImages());
                ivImage.setOnClickListener(view -> {
                    List<String> imgs = new ArrayList<>();
                    imgs.add(GlideUtil.checkUrl(item.getImages()));
                    onImagesClickListener.onChildImageClick(view, holder.getAdapterPosition(), 0, imgs);
                });
            }
        } else {
            rvContent.setVisibility(View.GONE);
            // With no images, both image views are cleared, because recycled rows may carry an
            // earlier post's media.
            holder.setGone(R.id.item_dynamic_image, false);
        }

        // A video overrides any images chosen above, hiding the grid and the single image.
        if (!EmptyUtil.isEmpty(item.getVideo())) {
            holder.setGone(R.id.item_dynamic_image, false);
            rvContent.setVisibility(View.GONE);
            jzvdStd.setVisibility(View.VISIBLE);
            ImageView ivThumb = new ImageView(mContext);
            ivThumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(mContext)
                    .load("http://media-host.example/" + item.getVideo())
                    .apply(new RequestOptions().frame(4000000L).centerCrop())
                    .into(ivThumb);

            CommonUtil.setViewWidthAndHeight(mContext, jzvdStd, DensityUtils.dip2px(mContext, 211),
                    DensityUtils.dip2px(mContext, 159));
            new GSYVideoOptionBuilder()
                    .setThumbImageView(ivThumb)
                    .build(jzvdStd);

            // The URL is only recorded here, and playback setup waits until the user starts it.
            jzvdStd.setUpLazy("http://media-host.example/" + item.getVideo(), true, null, null, null);
            jzvdStd.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    jzvdStd.startWindowFullscreen(mContext, false, true);
                }
            });
            jzvdStd.setPlayTag(TAG);
            // Records the row position as of this bind.
            jzvdStd.setPlayPosition(holder.getAdapterPosition());
            jzvdStd.setAutoFullWithSize(true);
            jzvdStd.setReleaseWhenLossAudio(false);
            jzvdStd.setShowFullAnimation(true);
            jzvdStd.setIsTouchWiget(false);
            jzvdStd.getTitleTextView().setVisibility(View.GONE);
            jzvdStd.getBackButton().setVisibility(View.GONE);
        } else {
            // Needed because a recycled row that last held a video would otherwise keep the player
            // visible.
            jzvdStd.setVisibility(View.GONE);
        }
    }

    public void onClickImage(OnImagesClickListener onImagesClickListener) {
        this.onImagesClickListener = onImagesClickListener;
    }
}
