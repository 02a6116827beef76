/*
 * Feedback form with a text body, a contact field and an attached picture. The picture grid starts
 * with a single add-tile. Tapping it opens PictureSelector for at most ImageNum images, and
 * onActivityResult inserts the chosen files at the tile's place, starts an upload, and removes or
 * restores the tile depending on the picks left. The upload reply stores a server value in images,
 * which submission requires; deleting a picture or a failed upload clears it. The presenter
 * reports back through the CallBack methods, registered in initListener.
 */
package com.nornenix.im.ui.personal.page;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.nornenix.baselibrary.utils.EmptyUtil;
import com.nornenix.baselibrary.utils.RecyclerViewUtil;
import com.nornenix.baselibrary.utils.StatusBarUtil;
import com.nornenix.baselibrary.utils.ToastUtil;
import com.nornenix.baselibrary.widget.BaseToolbar;
import com.nornenix.im.common.utils.SPManager;
import com.nornenix.im.ui.personal.adapter.ImageItemAdapter;
import com.nornenix.im.ui.personal.presenter.FeedbackPresenter;
import com.nornenix.im.ui.start.bean.BaseBean;
import com.tt.qd.tim.qiqi.R;
import com.tt.qd.tim.qiqi.ToolbarTimActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PersonalFeedbackActivity extends ToolbarTimActivity<FeedbackPresenter> implements FeedbackPresenter.CallBack {
    @BindView(R.id.feedback_rlv)
    RecyclerView rlv;
    @BindView(R.id.personal_editmobile_detail_sure)
    RoundTextView rtvSure;
    @BindView(R.id.personal_feedback_content)
    EditText etContent;
    @BindView(R.id.personal_feedback_contact_way)
    EditText etContactWay;
    private ImageItemAdapter imageAdapter;
    /**
     * Grid contents: Integer resource ids for the add-tile and File objects for chosen pictures,
     * hence the Object element type.
     */
    private List<Object> list;
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * How many more pictures may be picked. It starts at 1, drops by the number picked and rises
     * by one per deletion: for example 1, then 0 after one pick, then 1 again after deleting it.
     */
    private int ImageNum = 1;
    /**
     * Grid index of the tapped add-tile, where picked pictures are inserted.
     */
    private int pos;
    /**
     * Server value from the last successful upload; while it is empty, submission only shows a
     * toast.
     */
    private String images;

    @Override
    protected void initParam(Bundle paramsBundle) {

    }

    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        return builder.setTitle("意见反馈");
    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarLightModeWithNoSupport(this, false);
        list = new ArrayList<>();
        list.add(R.mipmap.personal_upload_image);
        imageAdapter = new ImageItemAdapter(list);
        RecyclerViewUtil.setGridNoScrollLayout(rlv, this, 3, 10, 10, R.color.white);
        rlv.setAdapter(imageAdapter);
    }

    @Override
    protected void initListener() {
        getPresenter().onCallBack(this);
        imageAdapter.setOnItemClickListener((adapter, view, pos) -> {
            // Below the limit, only a tap on the last cell, where the add-tile sits, opens the
            // picker.
            if (adapter.getData().size() < ImageNum) {
                if (adapter.getData().size() == pos + 1) {
                    this.pos = pos;
                    selectImage();
                }
            } else {
                // At the limit, the picker opens only while the last cell is still an Integer tile
                // rather than a File. With the starting grid, size 1 equals ImageNum 1 and cell 0
                // is the tile, so tapping it opens the picker.
                if (adapter.getData().size() == ImageNum && adapter.getData().get(ImageNum - 1) instanceof Integer) {
                    this.pos = pos;
                    selectImage();
                }
            }
        });
        imageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.image_item_del) {
                // The tapped item is removed, its upload is dropped and one more pick is allowed.
                // The placeholder is added back if it is missing.
                adapter.remove(position);
                ImageNum++;
                images = null;
                if (!adapter.getData().contains(R.mipmap.register_select_face_bg)) {
                    adapter.addData(R.mipmap.register_select_face_bg);
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.personal_feedback;
    }

    @OnClick({R.id.personal_editmobile_detail_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.personal_editmobile_detail_sure:
                // Content, contact and upload are checked in that order. The first empty EditText
                // produces a toast of its hint, and a missing upload produces a fixed message.
                if (!EmptyUtil.isEmpty(etContent.getText().toString())) {
                    if (!EmptyUtil.isEmpty(etContactWay.getText().toString())) {
                        if (!EmptyUtil.isEmpty(images)) {
                            // Besides the two fields and the upload result, the head and nickname
                            // stored in SPManager are sent.
                            getPresenter().feedback(etContent.getText().toString(), images, SPManager.getHead(), SPManager.getNiname(), etContactWay.getText().toString());
                        } else {
                            ToastUtil.s("请上传反馈图片");
                        }
                    } else {
                        ToastUtil.s(etContactWay.getHint().toString());
                    }
                } else {
                    ToastUtil.s(etContent.getHint().toString());
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // CHOOSE_REQUEST is the request code passed to forResult in selectImage.
                case PictureConfig.CHOOSE_REQUEST:
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // For example, one slot left and one picture chosen leaves ImageNum at 0.
                    ImageNum -= selectList.size();
                    List<File> list1 = new ArrayList<>();
                    List<File> list2 = new ArrayList<>();
                    for (LocalMedia media : selectList) {
                        list1.clear();
                        list1.add(new File(media.getCompressPath()));
                        list2.add(new File(media.getCompressPath()));
                        Log.e("JiuDianDetailActivity", "压缩---->" + media.getCompressPath());
                        Log.e("JiuDianDetailActivity", "原图---->" + media.getPath());
                        Log.e("JiuDianDetailActivity", "裁剪---->" + media.getCutPath());
                    }
                    // The reply arrives later in UploadFileSuccess or UploadFileFail, which set or
                    // clear images.
                    getPresenter().UploadFiles(list1);
                    // Chosen files go in at the tapped tile's index, which pushes the tile to just
                    // after them.
                    imageAdapter.addData(pos, list2);
                    if (ImageNum == 0) {
                        // No picks left: the add-tile, now after the inserted pictures, goes.
                        imageAdapter.remove(pos + list2.size());
                    } else {
                        // With picks left, the add-tile is appended again if the grid lacks it.
                        if (!imageAdapter.getData().contains(R.mipmap.register_select_face_bg)) {
                            imageAdapter.addData(R.mipmap.register_select_face_bg);
                        }
                    }
                    break;
            }
        }

    }

    /**
     * Opens the gallery for images only, capped at ImageNum, with compression on so that
     * getCompressPath is filled in onActivityResult.
     */
    void selectImage() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(ImageNum)
                .compress(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void UploadFileSuccess(BaseBean bean) {
        images = bean.getData();
    }

    @Override
    public void feedbackSuccess(BaseBean bean) {
        ToastUtil.s(bean.getMessage());
        finish();
    }

    @Override
    public void UploadFileFail() {
        // With images cleared, the submit button asks for a picture again.
        images = null;
    }
}
