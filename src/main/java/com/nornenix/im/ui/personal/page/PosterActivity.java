/*
 * Shows an invitation poster for the member passed in the launch bundle, and shares a snapshot of
 * it. initParam must run before initView, which fills the poster views and draws a QR code for an
 * invitation link built from the member's code. Tapping the share row opens a bottom popup, and
 * each choice in it sets flag. WeChat chat and moments render the poster layout into a bitmap
 * through the posted runnable. QQ and Qzone save that bitmap to the gallery and pass its file path
 * to the QQ SDK.
 */
package com.nornenix.im.ui.personal.page;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.zhouwei.library.CustomPopWindow;
import com.nornenix.baselibrary.utils.DisplayUtil;
import com.nornenix.baselibrary.utils.EmptyUtil;
import com.nornenix.baselibrary.utils.L;
import com.nornenix.baselibrary.utils.ScreenUtil;
import com.nornenix.baselibrary.utils.StatusBarUtil;
import com.nornenix.baselibrary.widget.BaseToolbar;
import com.nornenix.im.common.utils.GlideUtil;
import com.nornenix.im.common.utils.QRUtil;
import com.nornenix.im.ui.chat.bean.MemberDetailBean;
import com.qq.BaseUiListener;
import com.qq.ShareUtil;
import com.tencent.tauth.Tencent;
import com.tt.qd.tim.qiqi.R;
import com.tt.qd.tim.qiqi.ToolbarTimActivity;
import com.tt.qd.tim.qiqi.wxapi.share.ShareParams;
import com.tt.qd.tim.qiqi.wxapi.utils.SucceedAndFailedHandler;
import com.tt.qd.tim.qiqi.wxapi.utils.WechatHelper;

import java.util.ArrayList;

public class PosterActivity extends ToolbarTimActivity {

    @BindView(R.id.poster_share_iv)
    ImageView iv;
    @BindView(R.id.poster_share_rl)
    RelativeLayout rl;
    @BindView(R.id.poster_tv)
    TextView tv;
    @BindView(R.id.poster_code)
    ImageView ivCode;
    @BindView(R.id.poster_logo)
    ImageView ivLogo;
    @BindView(R.id.poster_niname)
    TextView tvNiname;

    /**
     * Request bundle for the latest QQ or Qzone share; each of those calls rebuilds it, and their
     * posted runnables read it later.
     */
    private android.os.Bundle params;
    private String url = "";
    /**
     * Gallery path of the saved poster, empty until the first QQ or Qzone share saves it; after
     * that both share paths reuse the same file.
     */
    String  str;
    /**
     * Share target chosen in the popup: 1 WeChat chat, 2 WeChat moments, 3 QQ, 4 Qzone. The
     * runnable reads it at the moment it runs.
     */
    private int flag;
    @BindView(R.id.poster_share_send_rl)
    RelativeLayout rlShare;
    private CustomPopWindow PopShare;
    /**
     * Poster snapshot taken the first time a share needs it; the WeChat paths reuse it while it is
     * non-null.
     */
    private Bitmap posterBitmap;
    /**
     * QR code shown on the poster; recycled in onDestroy.
     */
    private Bitmap bitmap;
    private Tencent mTencent;
    private BaseUiListener mIUiListener;
    private MemberDetailBean.DataBean detailBean;
    WechatHelper wechatHelper;
    @Override
    protected void initParam(Bundle bundle) {
        // initView dereferences detailBean without a check, so the bundle must carry a non-null
        // value under this key.
        detailBean = (MemberDetailBean.DataBean) bundle.getSerializable("Data");
    }

    @Override
    protected void initView() {
        mIUiListener = new BaseUiListener();
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getContext());


        // The invitation code is appended without encoding, and the QR code below encodes this
        // whole string.
        url = "http://app.example/invitation?code=" + detailBean.getInvitationCode();
        WechatHelper.getInstance();
        wechatHelper = new WechatHelper();
        StatusBarUtil.setStatusBarLightModeWithNoSupport(this, false);
        getToolbar().hideToolBarContent();

        tvNiname.setText(detailBean.getNickName());
        tv.setText(detailBean.getLable().getLableOccupation());
        GlideUtil.load(iv, detailBean.getHead());
        GlideUtil.loadSrc(ivLogo, com.baidu.ocr.ui.R.mipmap.ic_launcher);
        // Generated at 40 by 40 pixels; the ImageView scales it to its own bounds.
        bitmap = QRUtil.Create2DCode(url, 40, 40);
        ivCode.setImageBitmap(bitmap);
    }

    @OnClick({R.id.poster_back_rl, R.id.poster_share_send_rl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.poster_back_rl:
                finish();
                break;
            case R.id.poster_share_send_rl:
                // Builds a new popup on every tap instead of reusing PopShare.
                initPop();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.poster_share;
    }

    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder defaultToolbarBuilder) {
        return defaultToolbarBuilder;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }


    //    微信分享海报
    private void getPoster() {
        // new Handler() binds to the calling thread's looper, so runnable runs only after the
        // current click handler returns. By then the popup dismissal has been issued, whatever the
        // call order in handleLogic.
        new android.os.Handler().post(runnable);
    }

    //    生成bitmap
    private Bitmap loadBitmapFromView(View view) {
        // Uses the size from the last layout pass. A view that has not been laid out yet reports
        // 0, and Bitmap.createBitmap rejects a zero width or height with IllegalArgumentException.
        int w = view.getWidth();
        int h = view.getHeight();
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        // Painting white first keeps transparent areas of the layout from coming out black in the
        // shared image.
        c.drawColor(Color.WHITE);

        // Lays the view out again at the origin, so it draws into the bitmap at 0,0 rather than at
        // its on-screen offset.
        view.layout(0, 0, w, h);
        view.draw(c);
        return bmp;
    }


    final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The value of flag set just before getPoster decides the target. Flags 3 and 4 lead
            // to no action here, because those shares start directly from handleLogic.
            if (flag == 1) {
                ShareParams shareParams = new ShareParams();

                shareParams.setLinkUrl("https://www.baidu.com/");
                // Captured only once; later WeChat shares send the same bitmap even if the views
                // have changed since.
                if (posterBitmap == null) {
                    posterBitmap = loadBitmapFromView(rl);
                }
                shareParams.setLocalBitmap(posterBitmap);
                shareParams.setNetworkImage("");
                shareParams.setShareType(2);
                shareParams.setText("分享内容");
                shareParams.setTitle("分享标题");
                wechatHelper.shareWechat(shareParams, new SucceedAndFailedHandler() {
                    @Override
                    public void onSuccess(Object success) {
                        L.e("分享成功" + success.toString());
                    }

                    @Override
                    public void onFailure(int failureCode) {
                        L.e("分享失败" + failureCode);
                    }
                });
            } else if (flag == 2) {
                ShareParams shareParams1 = new ShareParams();
                shareParams1.setLinkUrl("https://www.baidu.com/");
                if (posterBitmap == null) {
                    posterBitmap = loadBitmapFromView(rl);
                }
                shareParams1.setLocalBitmap(posterBitmap);
                shareParams1.setNetworkImage("");
                shareParams1.setShareType(2);
                shareParams1.setText("分享内容");
                shareParams1.setTitle("分享标题");
                // Same parameters as the chat branch; only the helper call differs, so the poster
                // goes to moments.
                wechatHelper.shareWechatMoments(shareParams1, new SucceedAndFailedHandler() {
                    @Override
                    public void onSuccess(Object success) {
                        L.e("分享成功" + success.toString());
                    }

                    @Override
                    public void onFailure(int failureCode) {
                        L.e("分享失败" + failureCode);
                    }
                });
            } else if (flag == 3) {

            } else if (flag == 4) {

            }


        }
    };
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != bitmap) {//判断是否为空，释放内存
            bitmap.recycle();
        }
    }

    //    分享ui
    private void initPop() {
        // The buttons get their listeners before the popup is built, so PopShare is already
        // assigned by the time any of them fires.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_share, null);
        handleLogic(contentView);
        // The popup is as wide as the screen and 105 dp tall, dims the background, and appears at
        // the bottom centre of the content view.
        PopShare = new CustomPopWindow.PopupWindowBuilder(getContext())
                .setView(contentView)
                .setAnimationStyle(R.style.popwin_anim_style)
                .size(ScreenUtil.getScreenWidth(getContext()), DisplayUtil.dip2px(getContext(), 105))
                .enableBackgroundDark(true)
                .create();
        if (PopShare != null) {
            PopShare.showAtLocation(getActivity().findViewById(android.R.id.content), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    //    ui点击事件
    private void handleLogic(View contentView) {
        // Each branch sets flag before it starts its share.
        View.OnClickListener listener = v -> {
            switch (v.getId()) {

                //微信分享
                case R.id.share_wx:
                    PopShare.dissmiss();
                    flag = 1;
                    getPoster();
                    break;
                //朋友圈
                case R.id.share_pyq:
                    flag = 2;
                    getPoster();
                    PopShare.dissmiss();
                    break;
                //QQ
                case R.id.share_qq:
                    flag = 3;
                    // The snapshot is saved to the gallery only when no path is stored yet. The
                    // Qzone branch also reuses the stored path, so both keep sending the image as
                    // it was first captured.
                    if (EmptyUtil.isEmpty(str)) {
                        posterBitmap = loadBitmapFromView(rl);
                        str = ShareUtil.saveImageToGallery(getContext(), posterBitmap);
                    }
                    L.e("图片地址："+str);
                    shareImgToQQ(str);
                    PopShare.dissmiss();
                    break;
                //空间
                case R.id.share_kokngj:
                    flag = 4;
                    if (EmptyUtil.isEmpty(str)) {
                        posterBitmap = loadBitmapFromView(rl);
                        str = ShareUtil.saveImageToGallery(getContext(), posterBitmap);
                    }
                    L.e("图片地址："+str);
                    // Qzone takes a list of image paths; here the list holds the one poster file.
                    ArrayList<String> strs = new ArrayList<>();
                    strs.add(str);
                    publishToQzone(strs);
                    PopShare.dissmiss();
                    break;
                default:
                    break;
            }
        };

        contentView.findViewById(R.id.share_wx).setOnClickListener(listener);
        contentView.findViewById(R.id.share_pyq).setOnClickListener(listener);
        contentView.findViewById(R.id.share_qq).setOnClickListener(listener);
        contentView.findViewById(R.id.share_kokngj).setOnClickListener(listener);
    }


    //qq分享跳回
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the QQ SDK first, with the shared listener.
        Tencent.onActivityResultData(requestCode, resultCode, data, mIUiListener);
        // When the request code is 10100 and the result code is 10103, 10104 or 11103, the data is
        // also passed to handleResultData with the same listener.
        if (requestCode == 10100) {
            if (resultCode == 10103 || resultCode == 10104 || resultCode == 11103) {
                Tencent.handleResultData(data, mIUiListener);
            }
        }
    }

    private void shareImgToQQ(String img) {
        params = new android.os.Bundle();
        // Image-only QQ share that points at the local gallery file.
        params.putInt(com.tencent.connect.share.QQShare.SHARE_TO_QQ_KEY_TYPE, com.tencent.connect.share.QQShare.SHARE_TO_QQ_TYPE_IMAGE);
        params.putString(com.tencent.connect.share.QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, img);
        // The SDK call is posted to this thread's looper, so it runs after the click handler
        // returns.
        new android.os.Handler().post(new Runnable() {
            @Override
            public void run() {
                mTencent.shareToQQ(getActivity(), params, mIUiListener);
            }
        });
    }

    private void publishToQzone(ArrayList<String> imageUrls) {
        params = new android.os.Bundle();
        // req_type 3 with summary and imageUrl make up the Qzone publish request.
        params.putInt("req_type", 3);
        params.putString("summary", "说说正文");
        params.putStringArrayList("imageUrl", imageUrls);
        new android.os.Handler().post(new Runnable() {
            @Override
            public void run() {
                mTencent.publishToQzone(getActivity(), params, mIUiListener);
            }
        });
    }



}
