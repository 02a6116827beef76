/*
 * Sends the requests behind a single feed post's detail screen: loading the post with a page of
 * its comments, deleting it, posting a comment and liking it. Each method reads the stored token
 * into a Lock-Token header, builds the request through MyRetrofit and adds its parameters in
 * onMap. A response with status 200 goes to the matching CallBack method, any other status goes to
 * the inherited onApiException, and a transport failure goes to mView.showError. onCallBack must
 * be called before any response arrives, because the handlers use callBack without a null check.
 */
package com.nornenix.im.ui.personal.presenter;

import androidx.collection.ArrayMap;

import com.nornenix.baselibrary.base.BasePresenter;
import com.nornenix.baselibrary.network.MyRetrofit;
import com.nornenix.baselibrary.network.constants.Constants;
import com.nornenix.baselibrary.network.impl.OnRetrofit;
import com.nornenix.baselibrary.network.model.ApiException;
import com.nornenix.baselibrary.utils.SPUtil;
import com.nornenix.im.ui.personal.bean.DynamicDetailBean;
import com.nornenix.im.ui.start.bean.BaseBean;

import java.util.Map;

public class DynamicDetailPresenter extends BasePresenter {
  /**
   * Set through onCallBack and null until then; every success handler below dereferences it
   * directly.
   */
  private CallBack              callBack;
  public interface CallBack{
    void dynamicDetailsSuccess(DynamicDetailBean baseBean);
    void delSuccess(BaseBean baseBean);
    void dynamicCommentSuccess(BaseBean baseBean);
    void dynamicThumbsUpSuccess(BaseBean baseBean);
  }
  public void onCallBack(CallBack callBack) {
    this.callBack = callBack;
  }

  /**
   * Loads one post and a page of its comments. A type of 2 selects the riderDynamics endpoint and
   * any other value selects circleOfFriends, so type 1 requests circleOfFriends/dynamicDetails.
   * pageNum and pageSize are sent unchanged as strings.
   */
  public void dynamicDetails(final String id,final String pageNum,final String pageSize,int type) {
    String url = "jiaoyou_app/circleOfFriends/dynamicDetails";
    if(type==2){
       url = "jiaoyou_app/riderDynamics/dynamicDetails";
    }
    // The dialog is shown before the request and hidden in both onSuccess and onError, so it
    // closes whichever way the request ends.
    mView.showProgressDialog();
    Map<String, String> map = new ArrayMap<>();
    // Reads the token stored under Constants.TokenKey and sends it as the Lock-Token header; the
    // cast assumes the stored value is a String.
    map.put("Lock-Token", ((String) SPUtil.get(Constants.TokenKey, "")));
    MyRetrofit.create().addHeard(map).build("http://app.example/").isShowDialog(false).doGet(getBaseActivity(), DynamicDetailBean.class, url,
        new OnRetrofit.OnQueryMapListener<DynamicDetailBean>() {
      @Override
      public void onMap(Map<String, String> map) {
        map.put("id", id);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
      }

      @Override
      public void onSuccess(DynamicDetailBean dynamicDetailBean) {
        mView.hideProgressDialog();
        // Success is decided by the status field in the response body, not by the transport: any
        // status other than 200 is wrapped with its message into an ApiException for the shared
        // handler.
        if (dynamicDetailBean.getStatus() == 200) {
          callBack.dynamicDetailsSuccess(dynamicDetailBean);
        } else {
          onApiException(new ApiException(dynamicDetailBean.getStatus(), dynamicDetailBean.getMessage()));
        }
      }

      @Override
      public void onError(Throwable e) {
        mView.hideProgressDialog();
        mView.showError(e);
      }
    });
  }

  /**
   * Deletes a post by id; the endpoint is chosen by type exactly as in dynamicDetails.
   */
  public void del(final String id,int type) {
    String url = "jiaoyou_app/circleOfFriends/del";
    if(type==2){
       url = "jiaoyou_app/riderDynamics/del";
    }
    mView.showProgressDialog();
    Map<String, String> map = new ArrayMap<>();
    map.put("Lock-Token", ((String) SPUtil.get(Constants.TokenKey, "")));
    MyRetrofit.create().addHeard(map).build("http://app.example/").isShowDialog(false).doGet(getBaseActivity(), BaseBean.class, url,
        new OnRetrofit.OnQueryMapListener<BaseBean>() {
      @Override
      public void onMap(Map<String, String> map) {
        map.put("id", id);
      }

      @Override
      public void onSuccess(BaseBean baseBean) {
        mView.hideProgressDialog();
        if (baseBean.getStatus() == 200) {
          callBack.delSuccess(baseBean);
        } else {
          onApiException(new ApiException(baseBean.getStatus(), baseBean.getMessage()));
        }
      }

      @Override
      public void onError(Throwable e) {
        mView.showError(e);
        mView.hideProgressDialog();
      }
    });
  }
  /**
   * Posts a comment whose text goes in the context parameter, along with the commenter's head, id
   * and nickname. A type of 2 selects the car-users comment endpoint. No progress dialog is opened
   * here, so neither handler hides one.
   */
  public void dynamicComment(final String context, final String dynamicIdOrCommentId, final String level , final String memberHead , final String memberId , final String memberNickName,int type) {
    String url = "jiaoyou_app/dynamicReviewOfFriendsCircle/dynamicComment";
    if(type==2){
       url = "jiaoyou_app/dynamicCommentsOfCarUsers/dynamicComment";
    }
    Map<String, String> map = new ArrayMap<>();
    map.put("Lock-Token", ((String) SPUtil.get(Constants.TokenKey, "")));
    MyRetrofit.create().addHeard(map).build("http://app.example/").isShowDialog(false).doPost(getBaseActivity(), BaseBean.class,url,
        new OnRetrofit.OnQueryMapListener<BaseBean>() {
      @Override
      public void onMap(Map<String, String> map) {
        map.put("context", context);
        map.put("dynamicIdOrCommentId", dynamicIdOrCommentId);
        map.put("level", level);
        map.put("memberHead", memberHead);
        map.put("memberId", memberId);
        map.put("memberNickName", memberNickName);
      }

      @Override
      public void onSuccess(BaseBean baseBean) {

        if (baseBean.getStatus() == 200) {
          callBack.dynamicCommentSuccess(baseBean);
        } else {
          onApiException(new ApiException(baseBean.getStatus(), baseBean.getMessage()));
        }
      }

      @Override
      public void onError(Throwable e) {
        mView.showError(e);
      }
    });
  }



  /**
   * Sends a like for a post to a single fabulous endpoint, whatever the type. The type goes in the
   * request as text, so 1 is sent as "1".
   */
  public void dynamicThumbsUp(final String dynamicId, final String memberId , final String extra ,final int type) {
    Map<String, String> map = new ArrayMap<>();
    map.put("Lock-Token", ((String) SPUtil.get(Constants.TokenKey, "")));
    MyRetrofit.create().addHeard(map).build("http://app.example/").isShowDialog(false).doPost(getBaseActivity(), BaseBean.class, "jiaoyou_app/fabulous/dynamicThumbsUp",
        new OnRetrofit.OnQueryMapListener<BaseBean>() {
      @Override
      public void onMap(Map<String, String> map) {
        map.put("dynamicId", dynamicId);
        map.put("memberId", memberId);
        map.put("type", type+"");
      }

      @Override
      public void onSuccess(BaseBean baseBean) {

        if (baseBean.getStatus() == 200) {
          callBack.dynamicThumbsUpSuccess(baseBean);
        } else {
          onApiException(new ApiException(baseBean.getStatus(), baseBean.getMessage()));
        }
      }

      @Override
      public void onError(Throwable e) {
        mView.showError(e);
      }
    });
  }
}
