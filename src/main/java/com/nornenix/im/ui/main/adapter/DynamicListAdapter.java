/*
 * Binds each post to a feed row: author head, name, sex icon, age, city, text, time, like and
 * comment counts, and media. Media picks one of three layouts. A comma-separated image string
 * fills a three-column grid through ImageAdapter. A single image fills one ImageView. A video sets
 * up a lazily started GSY player with a thumbnail taken from the same URL, and it hides both image
 * views. Image taps go to the listener given to onClickImage. Delete, head and name taps are
 * registered as child clicks for the host. flag decides whether the delete button may appear.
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
import com.nornenix.im.common.utils.SPManager;
import com.nornenix.im.ui.main.bean.RidersDynamicListBean;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.tt.qd.tim.qiqi.R;

import java.util.ArrayList;
import java.util.List;

public class DynamicListAdapter extends BaseQuickAdapter<RidersDynamicListBean.DataBean, BaseViewHolder> {

    public String TAG = "DynamicListAdapter";
    private int onClickItem;
    private int flag;//0：本人的动态显示删除按钮  1：不显示删除按钮
    private OnImagesClickListener onImagesClickListener;

    public DynamicListAdapter(List<RidersDynamicListBean.DataBean> data, int flag) {
        super(R.layout.layout_item_dynamic1, data);
        this.flag = flag;
    }


    public int getOnClickItem() {
        return onClickItem;
    }

    public void setOnClickItem(int onClickItem) {
        this.onClickItem = onClickItem;
    }

    @Override
    protected void convert(BaseViewHolder holder, RidersDynamicListBean.DataBean item) {
        GlideUtil.load(holder.getView(R.id.dynamic_user_head_civ), item.getMemberHead());
        holder.setText(R.id.dynamic_user_name, item.getMemberNickName());
        // Only 1 shows the boy icon; every other value, including 0, shows the girl icon.
        if (item.getMemberSex() == 1) {
            holder.setImageResource(R.id.dynamic_user_sex, R.mipmap.user_sex_boy);
        } else {
            holder.setImageResource(R.id.dynamic_user_sex, R.mipmap.user_sex_girl);
        }
        if (flag == 0) {
            // Compares the stored account id with the member id as strings, e.g. "1024" equals
            // 1024 + "". In BaseQuickAdapter, setGone(id, true) makes the view visible, so the
            // delete button shows and is clickable only on one's own posts.
            if (SPManager.getAccountId().equals(item.getMemerId() + "")) {//是本人删除
                holder.setGone(R.id.dynamic_comment_delete, true);
                holder.addOnClickListener(R.id.dynamic_comment_delete);
            } else {
                holder.setGone(R.id.dynamic_comment_delete, false);
            }
        } else if (flag == 1) {
            holder.setGone(R.id.dynamic_comment_delete, false);
        }
        holder.setText(R.id.dynamic_user_age, item.getMemberAge() + "");
        if (!EmptyUtil.isEmpty(item.getCity())) {
            holder.setGone(R.id.dynamic_user_city, true);
            holder.setText(R.id.dynamic_user_city, item.getCity());
        } else {
            holder.setGone(R.id.dynamic_user_city, false);
        }
        holder.setText(R.id.dynamic_content, item.getContext());
        //补上时间
        holder.setText(R.id.dynamic_content_time, item.getAddTimeStr());
        holder.setText(R.id.dynamic_like_num, item.getLikeSize() + "");
        holder.setText(R.id.dynamic_comment_num, item.getCommentSize() + "");

        StandardGSYVideoPlayer jzvdStd = holder.getView(R.id.item_dynamic_video);
        RecyclerView rvContent = holder.getView(R.id.dynamic_content_rlv);

        if (!EmptyUtil.isEmpty(item.getImages())) {
            ArrayList<String> images = new ArrayList<>();
            // Any comma sends the string to the grid. Because split drops trailing empty parts,
            // "a.jpg," yields a grid with one image.
            if (item.getImages().contains(",")) {
                String[] split = item.getImages().split(",");
                for (int j = 0; j < split.length; j++) {
                    images.add(GlideUtil.checkUrl(split[j]));
                }
                rvContent.setVisibility(View.VISIBLE);
                holder.setGone(R.id.item_dynamic_image, false);
                ImageAdapter imageAdapter = new ImageAdapter(images, 86, 0.28);
                RecyclerViewUtil.setGridNoScrollLayout(rvContent, mContext, 3, 5, 5, R.color.white);
                rvContent.setAdapter(imageAdapter);
                // The row index is read at tap time, so it follows later inserts and removals.
                // onClickImage must have been called before the first tap.
                imageAdapter.setOnItemClickListener((adapter1, view1, position) -> onImagesClickListener.onChildImageClick(view1, holder.getAdapterPosition(), position,
                        imageAdapter.getData()));
            } else {
                rvContent.setVisibility(View.GONE);
                holder.setGone(R.id.item_dynamic_image, true);
                ImageView ivImage = holder.getView(R.id.item_dynamic_image);
                // The raw string is loaded here, while the tap hands over the checkUrl form of it.
                GlideUtil.load(ivImage, item.getImages());
                ivImage.setOnClickListener(view -> {
                    List<String> imgs = new ArrayList<>();
                    imgs.add(GlideUtil.checkUrl(item.getImages()));
                    onImagesClickListener.onChildImageClick(view, holder.getAdapterPosition(), 0, imgs);
                });
            }
        } else {
            rvContent.setVisibility(View.GONE);
            // With no images, both image views are hidden, because a recycled row may still show a
            // previous post's media.
            holder.setGone(R.id.item_dynamic_image, false);
        }

        // Checked after the images, so a post with both images and a video shows only the video.
        if (!EmptyUtil.isEmpty(item.getVideo())) {
            holder.setGone(R.id.item_dynamic_image, false);
            rvContent.setVisibility(View.GONE);
            jzvdStd.setVisibility(View.VISIBLE);
            ImageView ivThumb = new ImageView(mContext);
            ivThumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(mContext)
                    .load("http://media-host.example/" + item.getVideo())
                    .apply(new RequestOptions().frame(4000000L).centerCrop()).into(ivThumb);

            // Fixes the player at 211 × 159 dp, converted to pixels for this screen.
            CommonUtil.setViewWidthAndHeight(mContext, jzvdStd, DensityUtils.dip2px(mContext, 211),
                    DensityUtils.dip2px(mContext, 159));
            new GSYVideoOptionBuilder()
                    .setThumbImageView(ivThumb)
                    .build(jzvdStd);

            // setUpLazy only records the URL here, so the player is not prepared during binding.
            jzvdStd.setUpLazy("http://media-host.example/" + item.getVideo(), true, null, null, null);
            jzvdStd.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    jzvdStd.startWindowFullscreen(mContext, false, true);
                }
            });
            jzvdStd.setPlayTag(TAG);
            // The position is taken at bind time and changes only when the row is bound again.
            jzvdStd.setPlayPosition(holder.getAdapterPosition());
            jzvdStd.setAutoFullWithSize(true);
            jzvdStd.setReleaseWhenLossAudio(false);
            jzvdStd.setShowFullAnimation(true);
            jzvdStd.setIsTouchWiget(false);
            jzvdStd.getTitleTextView().setVisibility(View.GONE);
            jzvdStd.getBackButton().setVisibility(View.GONE);
        } else {
            // Hiding the player is needed because a recycled row that last showed a video would
            // otherwise keep the player visible.
            jzvdStd.setVisibility(View.GONE);
        }
        // Head and name taps reach the host's item-child-click handler, like the delete button
        // above.
        holder.addOnClickListener(R.id.dynamic_user_head_civ);
        holder.addOnClickListener(R.id.dynamic_user_name);
    }

    public void onClickImage(OnImagesClickListener onImagesClickListener) {
        this.onImagesClickListener = onImagesClickListener;
    }
}
