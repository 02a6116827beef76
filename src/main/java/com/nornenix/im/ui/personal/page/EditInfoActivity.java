/*
 * Lets the member whose id SPManager holds edit their profile: the presenter loads the member
 * detail, which fills text fields, seven single-choice pickers, a city picker and four tag rows,
 * and a confirm dialog sends every value back in one modifyPersonalData call. The int field flag
 * records that something changed; pickers, tag results, a new head image and the face-verification
 * event set it to 1, and Verity adds direct text comparisons. Leaving by toolbar or back key
 * therefore either finishes at once or asks whether to submit. A new head photo goes picker,
 * compression, upload, then optional face verification, and its URL waits in strHead1 until the
 * dialog's positive button copies it into strHead. Tag rows open another screen with request code
 * 110, and flag_n remembers which row the result belongs to.
 */
package com.nornenix.im.ui.personal.page;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import com.baidu.aip.fp.FaceOnlineVerifyActivity;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.example.zhouwei.library.CustomPopWindow;
import com.nornenix.baselibrary.common.router.MyRouter;
import com.nornenix.baselibrary.common.rxbus.EventMsg;
import com.nornenix.baselibrary.common.rxbus.RxBusContants;
import com.nornenix.baselibrary.common.rxbus.RxBusHelper;
import com.nornenix.baselibrary.dialog.PromptDialog;
import com.nornenix.baselibrary.utils.CommonUtil;
import com.nornenix.baselibrary.utils.DisplayUtil;
import com.nornenix.baselibrary.utils.EmptyUtil;
import com.nornenix.baselibrary.utils.L;
import com.nornenix.baselibrary.utils.RecyclerViewUtil;
import com.nornenix.baselibrary.utils.SPUtil;
import com.nornenix.baselibrary.utils.ScreenUtil;
import com.nornenix.baselibrary.utils.StatusBarUtil;
import com.nornenix.baselibrary.utils.StringUtil;
import com.nornenix.baselibrary.utils.ToastUtil;
import com.nornenix.baselibrary.widget.BaseToolbar;
import com.nornenix.im.common.app.Constants;
import com.nornenix.im.common.ui.bean.myProvinceJsonBean;
import com.nornenix.im.common.utils.GetProvinceDataUtil;
import com.nornenix.im.common.utils.GlideUtil;
import com.nornenix.im.common.utils.SPManager;
import com.nornenix.im.common.widget.PopSelectList;
import com.nornenix.im.ui.personal.adapter.EditInfoAdapter;
import com.nornenix.im.ui.personal.bean.EditInfoBean;
import com.nornenix.im.ui.personal.bean.MemberDetailBean;
import com.nornenix.im.ui.personal.presenter.EditInfoPresenter;
import com.nornenix.im.ui.start.adapter.PopSelectListAdapter;
import com.nornenix.im.ui.start.bean.BaseBean;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.tt.qd.tim.qiqi.R;
import com.tt.qd.tim.qiqi.ToolbarTimActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import id.zelory.compressor.Compressor;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements the permission callbacks used by the photo picker and the presenter's CallBack, whose
 * methods receive load, upload and save results.
 */
public class EditInfoActivity extends ToolbarTimActivity<EditInfoPresenter> implements EasyPermissions.PermissionCallbacks, EditInfoPresenter.CallBack {

    @BindView(R.id.editinfo_head)
    CircleImageView civHead;
    /**
     * Badge over the head image, loaded from the car label only when the member detail has one.
     */
    @BindView(R.id.editinfo_head_flag)
    ImageView ivCar;
    @BindView(R.id.editinfo_niname)
    EditText etNiname;
    @BindView(R.id.editinfo_city_tv)
    TextView tvCity;
    @BindView(R.id.editinfo_name)
    EditText etName;
    @BindView(R.id.editinfo_age)
    EditText etAge;
    @BindView(R.id.editinfo_trade)
    TextView tvTrade;
    @BindView(R.id.editinfo_education)
    TextView tvEducation;
    @BindView(R.id.editinfo_occupation)
    EditText etOccupation;
    @BindView(R.id.editinfo_stature)
    EditText etStature;
    @BindView(R.id.editinfo_weight)
    EditText etWeight;
    @BindView(R.id.editinfo_income)
    TextView tvIncome;
    @BindView(R.id.editinfo_car)
    TextView tvCar;
    @BindView(R.id.editinfo_image)
    TextView tvImage;
    @BindView(R.id.editinfo_character)
    TextView tvCharacter;
    @BindView(R.id.editinfo_capacity_liquor)
    EditText etLiquor;
    @BindView(R.id.editinfo_status)
    TextView tvStatus;
    @BindView(R.id.editinfo_pet)
    EditText etPet;
    @BindView(R.id.editinfo_smoking)
    EditText etSmoking;
    @BindView(R.id.editinfo_introduction)
    EditText etIntroduction;
    /**
     * Holds the four tag rows built in MemberDetailSuccess.
     */
    @BindView(R.id.editinfo_rlv)
    RecyclerView rlvEditInfo;

    /**
     * Activity-result code for the photo picker; it shares the value 1 with PRC_PHOTO_PICKER, but
     * the two travel on separate channels, results versus permission requests.
     */
    private static final int RC_CHOOSE_PHOTO = 1;
    private static final int RC_PHOTO_PREVIEW = 2;
    private static final int PRC_PHOTO_PICKER = 1;

    /**
     * Filled by the address picker from the three chosen levels; only city reaches the screen.
     */
    private String city;
    private String province;
    private String country;

    /**
     * Bottom popup for choosing a head photo; its click listener reads this field at click time.
     */
    private CustomPopWindow dynamicSettigPop;
    /**
     * Built lazily and cleared on dismiss or cancel, so each later call builds a fresh dialog.
     */
    private PromptDialog promptDialog;
    /**
     * Last upload response; the face-verification event handler reads its data as the new head
     * URL, so it must be stored before verification starts.
     */
    private BaseBean baseBean;

    /**
     * Values sent by modifyPersonalData. Most are copied from the views in the dialog's positive
     * branch just before sending; strHead1 holds the newly uploaded head URL, and the fields
     * ending in 1 hold the tag selections returned from the tag screen.
     */
    private String strHead,strHead1,strName,strNiname,strAge,strCity,strLableIndustryDefault,strLableIndustrySelect,strLabelEducationDefault,strLabelEducationSelect,
            strLableOccupation,strLableHeight,strLableWeight,strLableAnnualIncomeDefault,strLableAnnualIncomeSelect,strLableCarSizeDefault,strLableCarSizeSelect,
            strLableImageDefault,strLableImageSelect,strLableCharacterDefault,strLableCharacterSelect,strLableDrinkingPower,strLableStateDefault,strLableStateSelect,
            strLableSmokingStatus,strLablePets,strLableIntroduce,strLabelCharmDefault,strLabelCharmSelect,strLabelCityDefault,strLabelCitySelect,strLabelLocalDefault,
            strLabelLocalSelect,strLabelHobbyDefault,strLabelHobbySelect,strLabelCharmSelect1,strLabelCitySelect1,strLabelLocalSelect1,strLabelHobbySelect1,strLableIntroduce1;
    /**
     * Row order is charm, liked cities, visited places, hobbies, so positions 0 to 3 match the
     * flag_n cases in onActivityResult.
     */
    private List<EditInfoBean> beans;
    private EditInfoAdapter adapter;
    private EditInfoBean meili,chengshi,difang,aihao;
    /**
     * flag equals 1 once anything has changed and is never reset here; flag_n is the position of
     * the tag row last tapped.
     */
    private int flag,flag_n;

    //选择城市数据
    private static List<myProvinceJsonBean.DataBean.ListBean> mOptions1Items;
    /**
     * Static, so the parsed address levels stay available to later instances in the same process.
     * mOptions1Items has no initializer and stays null until initAdressData's callback runs, which
     * is what the city click checks.
     */
    private static List<List<myProvinceJsonBean.DataBean.ListBean.ChildListBeanX>> mOptions2Items = new ArrayList<>();
    private static List<List<List<myProvinceJsonBean.DataBean.ListBean.ChildListBeanX.ChildListBean>>> mOptions3Items = new ArrayList<>();

    //全局数据
    private PopSelectList popTrade,popEducation,popIncome,popCar,popImage,popCharacter,popStatus;
    /**
     * Each picker uses four pieces: its option list split from the default string, an adapter, a
     * PopSelectList helper, and the shown popup, kept so the item listener can dismiss it.
     */
    private PopSelectListAdapter listAdapterTrade,listAdapterEducation,listAdapterIncome,listAdapterCar,listAdapterImage,listAdapterCharacter,listAdapterStatus;
    private CustomPopWindow popSelectListTrade,popSelectListEducation,popSelectListIncome,popSelectListCar,popSelectListImage,popSelectListCharacter,popSelectListStatus;
    private List<String> dataTrade,dataEducation,dataIncome,dataCar,dataImage,dataCharacter,dataStatus;

    /**
     * Baseline that Verity compares the current views against.
     */
    private MemberDetailBean memberDetailBean;

    @Override
    protected int getLayoutId() {
        return R.layout.personal_editinfo;
    }

    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        return builder.setTitle("修改个人资料");
    }

    @Override
    protected void initParam(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        // Starts address parsing early, so the data may be ready by the time the user taps the
        // city row.
        StatusBarUtil.setStatusBarLightModeWithNoSupport(this,false);
        beans = new ArrayList<>();
        initAdressData();
        // Logs the stored registration channel, the same value UploadFileSuccess uses to decide on
        // face verification.
        L.e("注册类型："+(int) SPUtil.get("RegistrationChannel",0));
    }

    @Override
    protected void initListener() {
        // Registers this activity as receiver of the presenter's results.
        getPresenter().onCallBack(this);
        getToolbar().setBackButton(R.mipmap._back_black, v -> {
            // Verity returns true only when nothing changed; otherwise the dialog asks whether to
            // submit before leaving.
            if (Verity()) {
                finish();
            } else {
                showEditInfoDialog(getContext());
            }
        });
        // Applies the uploaded head after face verification: an event with request 0 and message
        // faceContrast makes the stored upload URL the current head.
        RxBusHelper.doOnMainThread(this, EventMsg.class, event -> {
            int request = event.getRequest();
            if (request == 0) {
                if (!EmptyUtil.isEmpty(event.getMsg())) {
                    if (event.getMsg().equals(RxBusContants.faceContrast)){
                        flag = 1;
                        // Relies on UploadFileSuccess having stored baseBean before it opened
                        // verification.
                        strHead1 = baseBean.getData();
                        GlideUtil.load(civHead,strHead1);
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Loads the member detail; MemberDetailSuccess then fills every view and builds the
        // pickers.
        getPresenter().MemberDetail(SPManager.getAccountId());
    }

    @OnClick({R.id.editinfo_head_rl,R.id.editinfo_trade_rl,R.id.editinfo_city_rl,R.id.editinfo_status_rl,R.id.editinfo_income_rl,R.id.editinfo_car_rl,R.id.editinfo_image_rl,R.id.editinfo_education_rl,R.id.editinfo_character_rl})
    public void onClick(View view) {
        // The seven single-choice rows show their popup only once their option list exists, which
        // happens in MemberDetailSuccess; earlier taps do nothing.
        switch (view.getId()){
            //修改头像
            case R.id.editinfo_head_rl:
                initDynamicSettigPop();
                break;
            //修改行业
            case R.id.editinfo_trade_rl:
                if(dataTrade!=null&&dataTrade.size()!=0){
                    // The returned popup is kept so the adapter's item listener can dismiss it
                    // after a choice.
                    popSelectListTrade = popTrade.initSelectListPop(getContext(), 300,listAdapterTrade,"行业");
                }
                break;
            //修改学历
            case R.id.editinfo_education_rl:
                if(dataEducation!=null&&dataEducation.size()!=0){
                    popSelectListEducation = popEducation.initSelectListPop(getContext(), 300,listAdapterEducation,"学历");
                }
                break;
            //修改城市
            case R.id.editinfo_city_rl:
                // Address parsing may still be running; until mOptions1Items is filled, a tap only
                // shows a wait message.
                if(!EmptyUtil.isEmpty(mOptions1Items)){
                    ShowAdressSelect();
                }else {
                    ToastUtil.s("正在解析地址信息，请稍后点击");
                }
                break;
            //修改年收入
            case R.id.editinfo_income_rl:
                if(dataIncome!=null&&dataIncome.size()!=0){
                    popSelectListIncome = popIncome.initSelectListPop(getContext(), 300,listAdapterIncome,"年收入");
                }
                break;
            //修改座驾
            case R.id.editinfo_car_rl:
                if(dataCar!=null&&dataCar.size()!=0){
                    popSelectListCar = popCar.initSelectListPop(getContext(), 300,listAdapterCar,"我的车辆");
                }
                break;
            //修改形象
            case R.id.editinfo_image_rl:
                if(dataImage!=null&&dataImage.size()!=0){
                    popSelectListImage = popImage.initSelectListPop(getContext(), 300,listAdapterImage,"形象");
                }
                break;
            //修改性格
            case R.id.editinfo_character_rl:
                if(dataCharacter!=null&&dataCharacter.size()!=0){
                    popSelectListCharacter = popCharacter.initSelectListPop(getContext(), 300,listAdapterCharacter,"性格");
                }
                break;
            //修改感情状况
            case R.id.editinfo_status_rl:
                if(dataCharacter!=null&&dataCharacter.size()!=0){
                    popSelectListStatus = popStatus.initSelectListPop(getContext(), 300,listAdapterStatus,"状况");
                }
                break;
        }
    }

    @Override
    public void MemberDetailSuccess(MemberDetailBean memberDetailBean) {
        this.memberDetailBean = memberDetailBean;
        // The badge is loaded only when a car label exists, so members without one keep the view
        // as the layout defines it.
        if(!EmptyUtil.isEmpty(memberDetailBean.getData().getCarLable())){
            GlideUtil.loadCar(ivCar,memberDetailBean.getData().getCarLable());
        }
        GlideUtil.load(civHead,memberDetailBean.getData().getHead());
        // A null nickname or city shows as an empty string, which Verity's emptiness check then
        // skips.
        etNiname.setText(EmptyUtil.isEmpty(memberDetailBean.getData().getNickName())?"":memberDetailBean.getData().getNickName());
        tvCity.setText(EmptyUtil.isEmpty(memberDetailBean.getData().getCity())?"":memberDetailBean.getData().getCity());
        etName.setText(memberDetailBean.getData().getName());
        // Age becomes text the same way Verity builds it, for example 25 gives "25", so an
        // untouched field compares equal.
        etAge.setText(""+memberDetailBean.getData().getAge());
        tvTrade.setText(memberDetailBean.getData().getLable().getLableIndustrySelect());
        tvEducation.setText(memberDetailBean.getData().getLable().getLabelEducationSelect());
        etOccupation.setText(EmptyUtil.isEmpty(memberDetailBean.getData().getLable().getLableOccupation()) ? "" : memberDetailBean.getData().getLable().getLableOccupation());
        etStature.setText(memberDetailBean.getData().getLable().getLableHeight());
        etWeight.setText(memberDetailBean.getData().getLable().getLableWeight());
        tvIncome.setText(memberDetailBean.getData().getLable().getLableAnnualIncomeSelect());
        tvCar.setText(memberDetailBean.getData().getLable().getLableCarSizeSelect());
        tvImage.setText(memberDetailBean.getData().getLable().getLableImageSelect());
        tvCharacter.setText(memberDetailBean.getData().getLable().getLableCharacterSelect());
        tvStatus.setText(memberDetailBean.getData().getLable().getLableStateSelect());
        etLiquor.setText(memberDetailBean.getData().getLable().getLableDrinkingPower());
        etSmoking.setText(memberDetailBean.getData().getLable().getLableSmokingStatus());
        etPet.setText(memberDetailBean.getData().getLable().getLablePets());
        etIntroduction.setText(memberDetailBean.getData().getLable().getLableIntroduce());


        ArrayList<String> stringList1,stringList2,stringList3,stringList4;
        // A selection such as "a,b" becomes a list [a, b]; an empty selection gives a null list
        // instead.
        stringList1 = !EmptyUtil.isEmpty(memberDetailBean.getData().getLable().getLabelCharmSelect()) ? new ArrayList<String>(Arrays.asList(memberDetailBean.getData().getLable().getLabelCharmSelect().split(","))) : null;
        stringList2 = !EmptyUtil.isEmpty(memberDetailBean.getData().getLable().getLabelCitySelect()) ? new ArrayList<String>(Arrays.asList(memberDetailBean.getData().getLable().getLabelCitySelect().split(","))) : null;
        stringList3 = !EmptyUtil.isEmpty(memberDetailBean.getData().getLable().getLabelLocalSelect()) ? new ArrayList<String>(Arrays.asList(memberDetailBean.getData().getLable().getLabelLocalSelect().split(","))) : null;
        stringList4 = !EmptyUtil.isEmpty(memberDetailBean.getData().getLable().getLabelHobbySelect()) ? new ArrayList<String>(Arrays.asList(memberDetailBean.getData().getLable().getLabelHobbySelect().split(","))) : null;

        // Each row's content is the defaults plus ",添加标签", for example "Funny,Kind" becomes
        // "Funny,Kind,添加标签"; onActivityResult strips that suffix back off when storing defaults.
        meili     = new EditInfoBean("魅力来源",memberDetailBean.getData().getLable().getLabelCharmDefault()+",添加标签",memberDetailBean.getData().getLable().getLabelCharmSelect(),stringList1);
        chengshi  = new EditInfoBean("喜欢的城市",memberDetailBean.getData().getLable().getLabelCityDefault()+",添加标签",memberDetailBean.getData().getLable().getLabelCitySelect(),stringList2);
        difang    = new EditInfoBean("去过的地方",memberDetailBean.getData().getLable().getLabelLocalDefault()+",添加标签",memberDetailBean.getData().getLable().getLabelLocalSelect(),stringList3);
        aihao     = new EditInfoBean("兴趣爱好",memberDetailBean.getData().getLable().getLabelHobbyDefault()+",添加标签",memberDetailBean.getData().getLable().getLabelHobbySelect(),stringList4);

        // The add order fixes the row positions that flag_n and the four-row measure depend on.
        beans.add(meili);beans.add(chengshi);beans.add(difang);beans.add(aihao);

        adapter = new EditInfoAdapter(beans);
        RecyclerViewUtil.setVerticalNoScrollLayout(rlvEditInfo,getContext(), DensityUtil.dp2px(10),R.color.color_EEE,true);
        rlvEditInfo.setAdapter(adapter);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()){
                case R.id.rl:
                    // Remembers the tapped row so the result with request code 110 replaces that
                    // row.
                    flag_n = position;
                    // Opens the tag screen with the row's title, full content and current
                    // selection; its result comes back to onActivityResult.
                    MyRouter.getInstance()
                            .withString("title", ((EditInfoBean)adapter.getData().get(position)).getTitle())
                            .withString("Data",((EditInfoBean)adapter.getData().get(position)).getContent())
                            .withString("Content",((EditInfoBean)adapter.getData().get(position)).getSelect())
                            .navigation(getActivity(),SettingInfoActivity.class,110);
                    break;
            }
        });

        //行业选择
        String[] trade = memberDetailBean.getData().getLable().getLableIndustryDefault().split(",");
        // Options are the default string split on commas, for example "IT,Finance,Education" gives
        // three entries; an empty string still gives one blank entry, because split returns a
        // one-element array.
        dataTrade = new ArrayList<>();
        for (int i=0;i<trade.length;i++){
            dataTrade.add(trade[i]);
        }
        listAdapterTrade = new PopSelectListAdapter(dataTrade);
        popTrade = new PopSelectList();
        // A choice highlights the item, marks the profile as changed, shows the text and closes
        // the popup; the null check covers a popup field that was never assigned.
        listAdapterTrade.setOnItemClickListener((adapter, view, position) -> {
            listAdapterTrade.setOnClickItem(position);
            flag = 1;
            tvTrade.setText(dataTrade.get(position));
            if(popSelectListTrade!=null){
                popSelectListTrade.dissmiss();
            }
        });

        //学历选择
        String[] Education = memberDetailBean.getData().getLable().getLabelEducationDefault().split(",");
        dataEducation = new ArrayList<>();
        for (int i=0;i<Education.length;i++){
            dataEducation.add(Education[i]);
        }
        listAdapterEducation = new PopSelectListAdapter(dataEducation);
        popEducation = new PopSelectList();
        listAdapterEducation.setOnItemClickListener((adapter, view, position) -> {
            listAdapterEducation.setOnClickItem(position);
            flag = 1;
            tvEducation.setText(dataEducation.get(position));
            if(popSelectListEducation!=null){
                popSelectListEducation.dissmiss();
            }
        });

        //年收入选择
        String[] Income = memberDetailBean.getData().getLable().getLableAnnualIncomeDefault().split(",");
        dataIncome = new ArrayList<>();
        for (int i=0;i<Income.length;i++){
            dataIncome.add(Income[i]);
        }
        listAdapterIncome = new PopSelectListAdapter(dataIncome);
        popIncome = new PopSelectList();
        listAdapterIncome.setOnItemClickListener((adapter, view, position) -> {
            listAdapterIncome.setOnClickItem(position);
            flag = 1;
            tvIncome.setText(dataIncome.get(position));
            if(popSelectListIncome!=null){
                popSelectListIncome.dissmiss();
            }
        });

        //车辆选择
        String[] Car = memberDetailBean.getData().getLable().getLableCarSizeDefault().split(",");
        dataCar = new ArrayList<>();
        for (int i=0;i<Car.length;i++){
            dataCar.add(Car[i]);
        }
        listAdapterCar = new PopSelectListAdapter(dataCar);
        popCar = new PopSelectList();
        listAdapterCar.setOnItemClickListener((adapter, view, position) -> {
            listAdapterCar.setOnClickItem(position);
            flag = 1;
            tvCar.setText(dataCar.get(position));
            if(popSelectListCar!=null){
                popSelectListCar.dissmiss();
            }
        });

        //形象选择
        String[] Image = memberDetailBean.getData().getLable().getLableImageDefault().split(",");
        dataImage = new ArrayList<>();
        for (int i=0;i<Image.length;i++){
            dataImage.add(Image[i]);
        }
        listAdapterImage = new PopSelectListAdapter(dataImage);
        popImage = new PopSelectList();
        listAdapterImage.setOnItemClickListener((adapter, view, position) -> {
            listAdapterImage.setOnClickItem(position);
            flag = 1;
            tvImage.setText(dataImage.get(position));
            if(popSelectListImage!=null){
                popSelectListImage.dissmiss();
            }
        });

        //性格选择
        String[] Character = memberDetailBean.getData().getLable().getLableCharacterDefault().split(",");
        dataCharacter = new ArrayList<>();
        for (int i=0;i<Character.length;i++){
            dataCharacter.add(Character[i]);
        }
        listAdapterCharacter = new PopSelectListAdapter(dataCharacter);
        popCharacter = new PopSelectList();
        listAdapterCharacter.setOnItemClickListener((adapter, view, position) -> {
            listAdapterCharacter.setOnClickItem(position);
            flag = 1;
            tvCharacter.setText(dataCharacter.get(position));
            if(popSelectListCharacter!=null){
                popSelectListCharacter.dissmiss();
            }
        });

        //感情状况
        String[] Status = memberDetailBean.getData().getLable().getLableStateDefault().split(",");
        dataStatus = new ArrayList<>();
        for (int i=0;i<Status.length;i++){
            dataStatus.add(Status[i]);
        }
        listAdapterStatus = new PopSelectListAdapter(dataStatus);
        popStatus = new PopSelectList();
        listAdapterStatus.setOnItemClickListener((adapter, view, position) -> {
            listAdapterStatus.setOnClickItem(position);
            flag = 1;
            tvStatus.setText(dataStatus.get(position));
            if(popSelectListStatus!=null){
                popSelectListStatus.dissmiss();
            }
        });


    }

    /**
     * Returns true only when nothing has changed. Head, nickname, name, age and city are compared
     * directly with the loaded member detail, as are occupation, height, weight, drinking, smoking,
     * pets and introduction. Every other field counts only through flag, which
     * its picker or the tag screen sets. An empty text field never counts as a change. Once flag
     * is 1 nothing here resets it, so later calls keep returning false.
     */
    private boolean Verity() {
        L.e("头像："+(!StringUtil.strEquals(strHead,memberDetailBean.getData().getHead()))+
                "\nstrhead:"+strHead+"\ngetHead:"+memberDetailBean.getData().getHead()+
                "昵称："+!StringUtil.strEquals(etNiname.getText().toString(),strNiname)+"------"+memberDetailBean.getData().getNickName()+"====="+etNiname.getText().toString());

        // strHead is null until the dialog's positive branch copies strHead1 into it, so before
        // that this check is skipped and a new head counts only through flag.
        if (!EmptyUtil.isEmpty(strHead)&&!StringUtil.strEquals(strHead,memberDetailBean.getData().getHead())){
            flag = 1;
        } else if (!EmptyUtil.isEmpty(etNiname.getText().toString()) &&
                !StringUtil.strEquals(etNiname.getText().toString(),memberDetailBean.getData().getNickName())) {
            flag = 1;
        } else if (!EmptyUtil.isEmpty(etName.getText().toString()) &&
                !StringUtil.strEquals(etName.getText().toString(),memberDetailBean.getData().getName())) {
            flag = 1;
        } else if (!EmptyUtil.isEmpty(etAge.getText().toString()) &&
                !StringUtil.strEquals(etAge.getText().toString(),memberDetailBean.getData().getAge()+"")) {
            flag = 1;
        } else if (!EmptyUtil.isEmpty(tvCity.getText().toString()) &&
                !StringUtil.strEquals(tvCity.getText().toString(),memberDetailBean.getData().getCity()+"")) {
            flag = 1;
        } else if (textChanged(etOccupation,memberDetailBean.getData().getLable().getLableOccupation()) ||
                textChanged(etStature,memberDetailBean.getData().getLable().getLableHeight()) ||
                textChanged(etWeight,memberDetailBean.getData().getLable().getLableWeight()) ||
                textChanged(etLiquor,memberDetailBean.getData().getLable().getLableDrinkingPower()) ||
                textChanged(etSmoking,memberDetailBean.getData().getLable().getLableSmokingStatus()) ||
                textChanged(etPet,memberDetailBean.getData().getLable().getLablePets()) ||
                textChanged(etIntroduction,memberDetailBean.getData().getLable().getLableIntroduce())) {
            flag = 1;
        }

        // For example, flag at 0 and every field unchanged or empty gives true, and the caller
        // finishes without asking.
        return flag != 1;
    }

    /**
     * Counts a field as changed only when it is non-empty and differs from the loaded value:
     * loaded "170" with "175" gives true, with "" or "170" gives false.
     */
    private boolean textChanged(EditText editText, String loaded) {
        String text = editText.getText().toString();
        return !EmptyUtil.isEmpty(text) && !StringUtil.strEquals(text, loaded);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With unsaved changes the dialog is shown and super is not called, so the default back
        // handling does not close the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!Verity()) {
                showEditInfoDialog(getContext());
                return false;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public void showEditInfoDialog(Context context) {
        // Reuses a dialog that is still open; the dismiss and cancel listeners clear the field so
        // the next call builds a new one.
        if (promptDialog == null) {
            synchronized (PromptDialog.class) {
                if (promptDialog == null) {
                    promptDialog = new PromptDialog(context)
                            .setTitle("提示")
                            .setContent("您的资料已被修改是否提交？")
                            .setPositiveButton("是", R.color.color_009EED)
                            .setNegativeButton("否", R.color.color_009EED)
                            .setFlag(0)
                            .setOnButtonClickListener(new PromptDialog.OnButtonClickListener() {
                                @Override
                                public void onButtonClick(PromptDialog dialog, boolean isPositive) {
                                    // Yes copies the current view values into the send fields and
                                    // submits them; the activity stays open until
                                    // modifyPersonalDataSuccess finishes it.
                                    if (isPositive){
                                        // strHead1 holds a URL only after an upload succeeded in
                                        // this session.
                                        strHead   = strHead1;
                                        strNiname = etNiname.getText().toString();
                                        strCity   = tvCity.getText().toString();
                                        strName   = etName.getText().toString();
                                        strAge    = etAge.getText().toString();
                                        strLableOccupation      = etOccupation.getText().toString();
                                        strLableIndustrySelect  = tvTrade.getText().toString();
                                        strLabelEducationSelect = tvEducation.getText().toString();
                                        strLableHeight      = etStature.getText().toString();
                                        strLableWeight      = etWeight.getText().toString();
                                        strLableAnnualIncomeSelect  = tvIncome.getText().toString();
                                        strLableCarSizeSelect       = tvCar.getText().toString();
                                        strLableImageSelect         = tvImage.getText().toString();
                                        strLableCharacterSelect     = tvCharacter.getText().toString();
                                        strLableDrinkingPower       = etLiquor.getText().toString();
                                        strLableSmokingStatus       = etSmoking.getText().toString();
                                        strLablePets                = etPet.getText().toString();
                                        // The four tag selections come from the fields ending in
                                        // 1, which only results from the tag screen fill.
                                        strLabelCharmSelect         = strLabelCharmSelect1;
                                        strLabelCitySelect          = strLabelCitySelect1;
                                        strLabelLocalSelect         = strLabelLocalSelect1;
                                        strLabelHobbySelect         = strLabelHobbySelect1;
                                        strLableIntroduce   = etIntroduction.getText().toString();
                                        strLableStateSelect = tvStatus.getText().toString();
                                        strLableHeight      = etStature.getText().toString();
                                        strLableWeight      = etWeight.getText().toString();
                                        strLableDrinkingPower       = etLiquor.getText().toString();
                                        strLableSmokingStatus       = etSmoking.getText().toString();
                                        strLablePets                = etPet.getText().toString();
                                        // Sends the account id and all profile fields in a single
                                        // request; success arrives in modifyPersonalDataSuccess.
                                        getPresenter().modifyPersonalData(SPManager.getAccountId(),strAge,strCity,strHead,strName,strNiname,
                                                strLabelCharmDefault,strLabelCharmSelect,strLabelCityDefault,strLabelCitySelect,strLabelEducationDefault,strLabelEducationSelect,
                                                strLabelHobbyDefault,strLabelHobbySelect,strLabelLocalDefault,strLabelLocalSelect,strLableAnnualIncomeDefault,
                                                strLableAnnualIncomeSelect,strLableCarSizeDefault,strLableCarSizeSelect,strLableCharacterDefault,strLableCharacterSelect,strLableDrinkingPower,
                                                strLableHeight,strLableImageDefault,strLableImageSelect,strLableIndustryDefault,strLableIndustrySelect,strLableIntroduce,
                                                strLableOccupation,strLablePets,strLableSmokingStatus,strLableStateDefault,strLableStateSelect,strLableWeight);
                                    }else {
                                        // No discards all edits and closes the screen.
                                        finish();
                                    }
                                }
                            });
                    promptDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // Clearing the field lets showEditInfoDialog build a fresh dialog next
                            // time.
                            promptDialog = null;
                        }
                    });
                    promptDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            promptDialog = null;
                        }
                    });
                }
            }
        }
        promptDialog.show();
    }

    //-----------------------------------------------------------------------------------------------
    //
    //                                      地址选择
    //
    //-----------------------------------------------------------------------------------------------

    private void initAdressData() {
        // The callback hands over the three linked address levels; storing them in the static
        // fields is what enables the city row and ShowAdressSelect.
        GetProvinceDataUtil.getData((mOptions1Items, mOptions2Items, mOptions3Items) -> {
            EditInfoActivity.mOptions1Items = mOptions1Items;
            EditInfoActivity.mOptions2Items = mOptions2Items;
            EditInfoActivity.mOptions3Items = mOptions3Items;
        });
    }

    private void ShowAdressSelect() {
        // The callback gets the chosen index at each level, for example options1 2 and option2 0
        // give city mOptions2Items.get(2).get(0).
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            province = mOptions1Items.get(options1).getPickerViewText();
            city = mOptions2Items.get(options1).get(option2).getPickerViewText();
            country = mOptions3Items.get(options1).get(option2).get(options3).getPickerViewText();
            // Only the second-level name is shown, and the dialog later sends it as strCity.
            tvCity.setText(city);
            // A city choice always counts as a change, even when it matches the loaded city.
            flag = 1;
        }).setDividerColor(-7829368)
                .setContentTextSize(20)
                .setBgColor(getResources().getColor(R.color.white))
                .setTitleColor(getResources().getColor(R.color.white))
                .setTitleBgColor(getResources().getColor(R.color.white))
                .setSubmitColor(getResources().getColor(R.color.color_666))
                .setCancelColor(getResources().getColor(R.color.color_666))
                .build();
        // The three lists are linked by index: level two entries sit under the level-one index,
        // and level three under both.
        pvOptions.setPicker(mOptions1Items, mOptions2Items, mOptions3Items);
        pvOptions.show();
    }

    //-----------------------------------------------------------------------------------------------
    //
    //                                      图片选择
    //
    //-----------------------------------------------------------------------------------------------

    private void initDynamicSettigPop() {
        // Inflates the popup content and wires its buttons before the popup itself is built.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.pop_dynamic_setting, null);
        sethandleLogic(contentView);
        // Full screen width, 88 dp high, with the background dimmed, shown at the bottom of the
        // content view.
        dynamicSettigPop = new CustomPopWindow.PopupWindowBuilder(getContext())
                .setView(contentView)
                .setAnimationStyle(R.style.popwin_anim_style)
                .size(ScreenUtil.getScreenWidth(getContext()), DisplayUtil.dip2px(getContext(), 88))
                .enableBackgroundDark(true)
                .create();
        if (dynamicSettigPop != null) {
            dynamicSettigPop.showAtLocation(getActivity().findViewById(android.R.id.content), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    private void sethandleLogic(View contentView) {
        // This listener reads dynamicSettigPop only when clicked, after the builder in
        // initDynamicSettigPop has assigned it.
        View.OnClickListener onClik = v -> {
            switch (v.getId()) {
                case R.id.pop_dynamic_setting_tv://从相册选择
                    dynamicSettigPop.dissmiss();
                    choicePhotoWrapper();
                    break;
                case R.id.pop_dynamic_setting_cancel_tv://取消
                    dynamicSettigPop.dissmiss();
                    break;
            }
        };

        TextView pop_dynamic_setting_tv = contentView.findViewById(R.id.pop_dynamic_setting_tv);
        pop_dynamic_setting_tv.setOnClickListener(onClik);
        pop_dynamic_setting_tv.setText("从手机相册选择");
        pop_dynamic_setting_tv.setTextColor(getRes().getColor(R.color.black));
        contentView.findViewById(R.id.pop_dynamic_setting_cancel_tv).setOnClickListener(onClik);
    }

    /**
     * The value 1 matches PRC_PHOTO_PICKER, so EasyPermissions calls this method again once both
     * permissions are granted, and it then takes the hasPermissions branch.
     */
    @AfterPermissionGranted(1)
    private void choicePhotoWrapper() {//照片选择
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {//是否授过权
            File takePhotoDir = new File(Constants.imagesPath);
            // Photos taken with the camera are stored under Constants.imagesPath, and at most one
            // photo can be chosen, so the result list has a single entry.
            Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(this)
                    .cameraFileDir(takePhotoDir) // 拍照后照片的存放目录
                    .maxChooseCount(1) // 图片选择张数的最大值
                    .selectedPhotos(null) // 当前已选中的图片路径集合，可以为 null
                    .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                    .build();
            startActivityForResult(photoPickerIntent, RC_CHOOSE_PHOTO);
        } else {
            // Asks for both permissions with a rationale; the answer comes back through
            // onRequestPermissionsResult.
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", PRC_PHOTO_PICKER, perms);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only the photo-picker request code shows the denial message.
        if (requestCode == PRC_PHOTO_PICKER) {
            Toast.makeText(this, "您拒绝了「图片选择」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 将请求结果传递EasyPermission库处理
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The photo branch needs RESULT_OK; a cancelled pick falls through to the checks below,
        // none of which match code 1.
        if (resultCode == RESULT_OK && requestCode == RC_CHOOSE_PHOTO) {
            // 获取选择返回后的图片List
            L.e("选择的图片2："+data.getStringArrayListExtra("EXTRA_SELECTED_PHOTOS").toString());
            ArrayList<String> selectedPhotos = data.getStringArrayListExtra("EXTRA_SELECTED_PHOTOS");
            if (!EmptyUtil.isEmpty(selectedPhotos)) {
                // Only the first path is used, since maxChooseCount limits the pick to one photo.
                initCompressorRxJava(selectedPhotos.get(0));
            }
        } else if (requestCode == RC_PHOTO_PREVIEW) {
            L.e("选择的图片1："+data.getStringArrayListExtra("EXTRA_SELECTED_PHOTOS").toString());
        } else if (requestCode == 110 && data != null && data.getExtras() != null){
            // Tag screen result: resultCode is not checked, only that extras exist, and any such
            // result marks the profile as changed.
            flag = 1;
            ArrayList<String> stringList1;
            // The returned selection, for example "a,b", becomes the list [a, b] for the rebuilt
            // row.
            stringList1 = new ArrayList<String>(Arrays.asList(data.getStringExtra("select").split(",")));
            // flag_n was set when the row was tapped, so the result replaces that row and its
            // matching send fields.
            switch (flag_n){
                case 0 :
                    strLabelCharmSelect1 = data.getStringExtra("select");
                    // Strips a trailing ",添加标签" from the returned data, for example
                    // "Funny,Kind,添加标签" gives "Funny,Kind"; data without the suffix is kept whole,
                    // while the row keeps the full string.
                    strLabelCharmDefault = data.getStringExtra("data").endsWith(",添加标签")?data.getStringExtra("data").substring(0,data.getStringExtra("data").indexOf(",添加标签")):data.getStringExtra("data");
                    meili = new EditInfoBean("魅力来源", data.getStringExtra("data"),data.getStringExtra("select"),stringList1);
                    // Replaces the row at flag_n in the adapter with the rebuilt bean.
                    adapter.setData(flag_n,meili);
                    break;
                case 1 :
                    strLabelCitySelect1 = data.getStringExtra("select");
                    strLabelCityDefault = data.getStringExtra("data").endsWith(",添加标签")?data.getStringExtra("data").substring(0,data.getStringExtra("data").indexOf(",添加标签")):data.getStringExtra("data");
                    chengshi = new EditInfoBean("喜欢的城市", data.getStringExtra("data"),data.getStringExtra("select"),stringList1);
                    adapter.setData(flag_n,chengshi);
                    break;
                case 2 :
                    strLabelLocalSelect1 = data.getStringExtra("select");
                    strLabelLocalDefault = data.getStringExtra("data").endsWith(",添加标签")?data.getStringExtra("data").substring(0,data.getStringExtra("data").indexOf(",添加标签")):data.getStringExtra("data");
                    difang = new EditInfoBean("去过的地方", data.getStringExtra("data"),data.getStringExtra("select"),stringList1);
                    adapter.setData(flag_n,difang);
                    break;
                case 3 :
                    strLabelHobbySelect1 = data.getStringExtra("select");
                    strLabelHobbyDefault = data.getStringExtra("data").endsWith(",添加标签")?data.getStringExtra("data").substring(0,data.getStringExtra("data").indexOf(",添加标签")):data.getStringExtra("data");
                    aihao = new EditInfoBean("兴趣爱好", data.getStringExtra("data"),data.getStringExtra("select"),stringList1);
                    adapter.setData(flag_n,aihao);
                    break;
            }

            // 列表高度取四个标签项的高度之和
           RecyclerView.LayoutManager lm = new LinearLayoutManager(this) {
                @Override
                public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
                    // Before any child is attached the default measure runs; afterwards positions
                    // 0 to 3 are fetched, so the adapter must hold the four rows built in
                    // MemberDetailSuccess.
                    if (getChildCount() > 0) {
                        View view1 = recycler.getViewForPosition(0);
                        View view2 = recycler.getViewForPosition(1);
                        View view3 = recycler.getViewForPosition(2);
                        View view4 = recycler.getViewForPosition(3);
                        measureChild(view1, widthSpec, heightSpec);
                        measureChild(view2, widthSpec, heightSpec);
                        measureChild(view3, widthSpec, heightSpec);
                        measureChild(view4, widthSpec, heightSpec);

                        int measuredHeight1 = view1.getMeasuredHeight();
                        int measuredHeight2 = view2.getMeasuredHeight();
                        int measuredHeight3 = view3.getMeasuredHeight();
                        int measuredHeight4 = view4.getMeasuredHeight();

                        // For example, rows measuring 120, 90, 90 and 150 px give 450 px; the
                        // width is simply the size from widthSpec.
                        int measuredHeight =
                                measuredHeight1 + measuredHeight2 + measuredHeight3 + measuredHeight4;
                        setMeasuredDimension(View.MeasureSpec.getSize(widthSpec), measuredHeight);
                    } else {
                        super.onMeasure(recycler, state, widthSpec, heightSpec);
                    }
                }
            };
            // A new layout manager is installed on each tag result, so the list height is
            // recomputed from the updated rows.
            rlvEditInfo.setLayoutManager(lm);
        }
    }


    private void initCompressorRxJava(String path) {
        // Compresses on an IO thread and delivers on the main thread, where the compressed file is
        // handed to the presenter for upload.
        new Compressor(this)
                .compressToFileAsFlowable(new File(path))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) {
                        L.e("压缩后大小" + CommonUtil.formatFileSize(file.length()));
                        getPresenter().UploadFile(file);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A failed compression only logs; the head, strHead1 and flag are left
                        // unchanged.
                        throwable.printStackTrace();
                        L.e("压缩失败了");
                    }
                });
    }
    //-----------------------------------------------------------------------------------------------
    //
    //                                      接口返回数据
    //
    //-----------------------------------------------------------------------------------------------

    @Override
    public void UploadFileSuccess(BaseBean baseBean) {
        // Channel 1 requires face verification: the upload is stored and FaceOnlineVerifyActivity
        // opens with its URL, and the head is applied only when the faceContrast event arrives in
        // initListener. Other channels apply the head right away.
        if ((Integer) SPUtil.get("RegistrationChannel",0) == 1) {
            this.baseBean = baseBean;
            MyRouter.getInstance()
                    .withInt("type",1)
                    .withString("Data",baseBean.getData())
                    .navigation(this, FaceOnlineVerifyActivity.class,false);
        } else {
            this.baseBean = baseBean;
            flag = 1;
            strHead1 = baseBean.getData();
            GlideUtil.load(civHead,strHead1);
        }
    }

    @Override
    public void modifyPersonalDataSuccess(BaseBean baseBean) {
        // Broadcasts the edit-success message on the RxBus before closing this screen.
        RxBusHelper.post(new EventMsg<>(0, 0, RxBusContants.EditMemberViewSuccess));
        finish();
    }

    @Override
    public void UploadFileFail() {
        // Clearing strHead makes Verity skip its head comparison.
        strHead = null;
    }


}
