/*
 * Loads and saves member profile data and uploads a file for it. MemberDetail fetches a member's
 * details by id, and modifyPersonalData posts six basic fields plus a nested map of label fields.
 * UploadFile sends one file as an upload without the token header. Every method shows a progress
 * dialog that both of its handlers hide, passes 200 responses to CallBack, sends other statuses to
 * the inherited onApiException and shows transport errors through mView. Only UploadFile also
 * reports failure through CallBack. onCallBack must be called first, because the handlers use
 * callBack without a null check.
 */
package com.nornenix.im.ui.personal.presenter;

import androidx.collection.ArrayMap;

import com.nornenix.baselibrary.base.BasePresenter;
import com.nornenix.baselibrary.network.MyRetrofit;
import com.nornenix.baselibrary.network.constants.Constants;
import com.nornenix.baselibrary.network.impl.OnRetrofit;
import com.nornenix.baselibrary.network.model.ApiException;
import com.nornenix.baselibrary.utils.SPUtil;
import com.nornenix.im.ui.personal.bean.MemberDetailBean;
import com.nornenix.im.ui.start.bean.BaseBean;

import java.io.File;
import java.util.List;
import java.util.Map;

public class EditInfoPresenter extends BasePresenter {
  /**
   * Set by onCallBack; null until then, and the handlers use it unchecked.
   */
  private CallBack callBack;

  public interface CallBack {
    void modifyPersonalDataSuccess(BaseBean baseBean);

    /**
     * Called only from UploadFile's onError, after the dialog is hidden and the error is shown. A
     * non-200 upload response does not reach it.
     */
    void UploadFileFail();

    void UploadFileSuccess(BaseBean baseBean);

    void MemberDetailSuccess(MemberDetailBean baseBean);
  }

  public void onCallBack(CallBack callBack) {
    this.callBack = callBack;
  }

  /**
   * Fetches the details of the member with the given id as a GET to membershipDetails, with id as
   * the only query parameter.
   */
  public void MemberDetail(final String id) {
    Map<String, String> map = new ArrayMap<>();
    map.put("Lock-Token", ((String) SPUtil.get(Constants.TokenKey, "")));
    // The dialog is opened before the request, and both onSuccess and onError close it.
    mView.showProgressDialog();
    MyRetrofit.create().addHeard(map).build("http://app.example/").isShowDialog(false)
        .doGet(getBaseActivity(), MemberDetailBean.class, "jiaoyou_app/member/membershipDetails",
            new OnRetrofit.OnQueryMapListener<MemberDetailBean>() {
              @Override
              public void onMap(Map<String, String> map) {
                map.put("id", id);
              }

              @Override
              public void onSuccess(MemberDetailBean MemberDetailBean) {
                mView.hideProgressDialog();
                if (MemberDetailBean.getStatus() == 200) {
                  callBack.MemberDetailSuccess(MemberDetailBean);
                } else {
                  onApiException(
                      new ApiException(MemberDetailBean.getStatus(), MemberDetailBean.getMessage()));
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
   * Saves profile changes, passing every argument through as a string. id, age, city, head, name
   * and nickName go at the top level of the body. All the label arguments are grouped under the
   * single key lable.
   */
  public void modifyPersonalData(final String id, final String age, final String city,
      final String head, final String name, final String nickName,
      final String labelCharmDefault, final String labelCharmSelect,
      final String labelCityDefault, final String labelCitySelect,
      final String labelEducationDefault, final String labelEducationSelect,
      final String labelHobbyDefault, final String labelHobbySelect,
      final String labelLocalDefault, final String labelLocalSelect,
      final String lableAnnualIncomeDefault, final String lableAnnualIncomeSelect,
      final String lableCarSizeDefault, final String lableCarSizeSelect,
      final String lableCharacterDefault, final String lableCharacterSelect,
      final String lableDrinkingPower, final String lableHeight, final String lableImageDefault,
      final String lableImageSelect, final String lableIndustryDefault,
      final String lableIndustrySelect, final String lableIntroduce, final String lableOccupation,
      final String lablePets, final String lableSmokingStatus, final String lableStateDefault,
      final String lableStateSelect, final String lableWeight) {
    Map<String, String> map = new ArrayMap<>();
    map.put("Lock-Token", ((String) SPUtil.get(Constants.TokenKey, "")));
    mView.showProgressDialog();
    MyRetrofit.create().addHeard(map).build("http://app.example/").isShowDialog(false)
        .doPost(getBaseActivity(), BaseBean.class, "jiaoyou_app/member/modifyPersonalData",
            new OnRetrofit.OnQueryObjectListener<BaseBean>() {
              @Override
              public void onMap(Map<String, Object> map) {
                map.put("id", id);
                map.put("age", age);
                map.put("city", city);
                map.put("head", head);
                map.put("name", name);
                map.put("nickName", nickName);
                // The label values are collected into their own map so that the request carries
                // them as one nested entry rather than as top-level fields. The keys keep their
                // exact spellings, with both label and lable prefixes, because they are the names
                // sent in the request.
                Map<String, String> lable = new ArrayMap<>();
                lable.put("labelCharmDefault", labelCharmDefault);
                lable.put("labelCharmSelect", labelCharmSelect);
                lable.put("labelCityDefault", labelCityDefault);
                lable.put("labelCitySelect", labelCitySelect);
                lable.put("labelEducationDefault", labelEducationDefault);
                lable.put("labelEducationSelect", labelEducationSelect);
                lable.put("labelHobbyDefault", labelHobbyDefault);
                lable.put("labelHobbySelect", labelHobbySelect);
                lable.put("labelLocalDefault", labelLocalDefault);
                lable.put("labelLocalSelect", labelLocalSelect);
                lable.put("lableAnnualIncomeDefault", lableAnnualIncomeDefault);
                lable.put("lableAnnualIncomeSelect", lableAnnualIncomeSelect);
                lable.put("lableCarSizeSelect", lableCarSizeSelect);
                lable.put("lableCarSizeDefault", lableCarSizeDefault);
                lable.put("lableCarSizeDefault", lableCarSizeDefault);
                lable.put("lableCharacterDefault", lableCharacterDefault);
                lable.put("lableCharacterSelect", lableCharacterSelect);
                lable.put("lableDrinkingPower", lableDrinkingPower);
                lable.put("lableHeight", lableHeight);
                lable.put("lableImageDefault", lableImageDefault);
                lable.put("lableImageSelect", lableImageSelect);
                lable.put("lableIndustryDefault", lableIndustryDefault);
                lable.put("lableIndustrySelect", lableIndustrySelect);
                lable.put("lableIntroduce", lableIntroduce);
                lable.put("lableOccupation", lableOccupation);
                lable.put("lablePets", lablePets);
                lable.put("lableSmokingStatus", lableSmokingStatus);
                lable.put("lableStateDefault", lableStateDefault);
                lable.put("lableStateSelect", lableStateSelect);
                lable.put("lableWeight", lableWeight);
                map.put("lable", lable);
              }

              @Override
              public void onSuccess(BaseBean baseBean) {
                mView.hideProgressDialog();
                if (baseBean.getStatus() == 200) {
                  callBack.modifyPersonalDataSuccess(baseBean);
                } else {
                  onApiException(new ApiException(baseBean.getStatus(), baseBean.getMessage()));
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
   * Uploads a single file to UploadFile. Unlike the other requests in these presenters, it adds no
   * Lock-Token header.
   */
  public void UploadFile(final File file) {
    mView.showProgressDialog();

    MyRetrofit.create().build("http://app.example/").isShowDialog(false).doUpLoad(getBaseActivity(),
        BaseBean.class, "jiaoyou_app/file/UploadFile", new OnRetrofit.OnUpLoadListener<BaseBean>() {

          @Override
          public void onFileList(List<File> map) {
            // Adds the given file to the list the upload sends.
            map.add(file);
          }

          @Override
          public void onSuccess(BaseBean baseBean) {
            mView.hideProgressDialog();
            if (baseBean.getStatus() == 200) {
              callBack.UploadFileSuccess(baseBean);
            } else {
              onApiException(new ApiException(baseBean.getStatus(), baseBean.getMessage()));
            }
          }

          @Override
          public void onError(Throwable e) {
            mView.hideProgressDialog();

            mView.showError(e);
            // Called after showError, so the caller also learns of a transport failure. Non-200
            // responses go to onApiException instead.
            callBack.UploadFileFail();
          }

          @Override
          public void onFormDataPartMap(Map<String, String> map) {

          }
        });
  }
}
