/*
 * Feeds JSON text straight into the observer that MyObserver builds, with no network, and checks
 * what the presenters would receive. answer() builds the observer with a listener that stores the
 * bean from onSuccess or the Throwable from onError, calls onNext with a ResponseBody, and returns
 * the stored result. The tests cover BaseBean's text fields, LoginBean success and refusal, a
 * paged list whose page count sits in data1, one member detail JSON read into two bean classes,
 * and bodies that are not JSON.
 */
package com.nornenix.im.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.nornenix.baselibrary.network.impl.OnRetrofit;
import com.nornenix.baselibrary.network.observer.MyObserver;
import com.nornenix.im.ui.chat.bean.MemberDetailBean;
import com.nornenix.im.ui.main.bean.RidersDynamicListBean;
import com.nornenix.im.ui.start.bean.BaseBean;
import com.nornenix.im.ui.start.bean.LoginBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.tt.qd.tim.qiqi.AppTestRunner;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

/** Server answers (field names as the server sends them) read through MyObserver into the beans the presenters ask for. */
@RunWith(AppTestRunner.class)
public class ResponseBeansTest {

    /** The bean handed to onSuccess, or the Throwable handed to onError. Single quotes stand for double. */
    private static <T> Object answer(Class<T> type, String json) {
        // A one-slot array lets the anonymous listener hand the outcome back; reading it right
        // after onNext relies on the callbacks running synchronously inside that call.
        Object[] result = new Object[1];
        MyObserver.create().getObserver(null, type, new OnRetrofit.OnQueryMapListener<T>() {
            @Override
            public void onMap(Map<String, String> map) {
            }

            @Override
            public void onSuccess(T t) {
                result[0] = t;
            }

            @Override
            public void onError(Throwable e) {
                result[0] = e;
            }
        }).onNext(ResponseBody.create(MediaType.get("application/json;charset=UTF-8"), json.replace('\'', '"')));
        // Null if neither callback ran.
        return result[0];
    }

    @Test
    public void baseBeanReadsDataAndData1AsText() {
        // data and data1 arrive as JSON strings; getData returns text, which is parsed here as
        // 125.5.
        BaseBean balance = (BaseBean) answer(BaseBean.class,
                "{'status':200,'message':'ok','code':null,'data':'125.5','data1':'0.8','count':null}");
        assertEquals(125.5, Double.parseDouble(balance.getData()), 0);
        assertEquals("0.8", (String) balance.getData1());
        // A numeric data value of 2 is expected to read back as the text "2".
        BaseBean synchronize = (BaseBean) answer(BaseBean.class, "{'status':200,'message':'ok','data':2,'data1':null}");
        assertEquals("2", synchronize.getData());
    }

    @Test
    public void loginBeanReadsTheMemberAndTheUserSigOrTheRefusal() {
        // data holds the member object and data1 the user signature string.
        LoginBean ok = (LoginBean) answer(LoginBean.class, "{'status':200,'message':'ok','data':{'id':7,'token':'t7',"
                + "'registrationChannel':2,'loginSize':1,'sex':1,'isvip':1,'head':'h.jpg','nickName':'Li','isCustomer':0,"
                + "'level':3,'carLable':''},'data1':'sig-7'}");
        assertEquals(7, ok.getData().getId());
        assertEquals("t7", ok.getData().getToken());
        assertEquals(1, ok.getData().getLoginSize());
        assertEquals(1, ok.getData().getIsvip());
        assertEquals("sig-7", ok.getData1());
        // A refused login is still a successful parse: it reaches onSuccess with status 500, the
        // server's message, and null data.
        LoginBean refused = (LoginBean) answer(LoginBean.class, "{'status':500,'message':'密码错误','data':null,'data1':null}");
        assertEquals(500, refused.getStatus());
        assertEquals("密码错误", refused.getMessage());
        assertNull(refused.getData());
    }

    @Test
    public void aWholeNumberFieldHoldingAFractionReadsAsZeroAndTheRestIsKept() {
        // A fraction in an integer field is expected to give 0 for that field alone, while the
        // other fields are still read.
        LoginBean ok = (LoginBean) answer(LoginBean.class, "{'status':200,'message':'ok','data':{'id':7,'level':3.5,'token':'t7'}}");
        assertEquals(0, ok.getData().getLevel());
        assertEquals("t7", ok.getData().getToken());
    }

    @Test
    public void pagedListReadsRowsAndPagesFromData1() {
        // The row list is in data and the page count in data1's pages; memerId is the field name
        // as the server sends it.
        RidersDynamicListBean page = (RidersDynamicListBean) answer(RidersDynamicListBean.class, "{'status':200,'message':'ok',"
                + "'data':[{'id':4,'memerId':9,'memberNickName':'Li','context':'hi','images':'p1,p2','video':'','likeSize':2}],"
                + "'data1':{'pages':3}}");
        assertEquals(3, page.getData1().getPages());
        assertEquals(9, page.getData().get(0).getMemerId());
        assertEquals("p1,p2", page.getData().get(0).getImages());
    }

    @Test
    public void memberDetailReadsLabelsSettingsAndCarForBothScreens() {
        // The same JSON is read into both MemberDetailBean classes, the chat one and the personal
        // one, and each is checked for the fields its screen uses.
        String json = "{'status':200,'message':'ok','data':{'id':1,'phone':'13800000000','head':'a.jpg','nickName':'Li',"
                + "'sex':2,'age':28,'level':3,'invitationCode':'ABC123','car':{'model':'X5','auditState':2},"
                + "'membershipSettings':{'confidentialityOfInformationState':1,'noticeState':2},"
                + "'lable':{'lableHeight':'170','labelCharmSelect':'x,y','lableIndustryDefault':'a,b'}}}";
        MemberDetailBean.DataBean member = ((MemberDetailBean) answer(MemberDetailBean.class, json)).getData();
        assertEquals(2, member.getSex());
        assertEquals("ABC123", member.getInvitationCode());
        assertEquals("x,y", member.getLable().getLabelCharmSelect());
        assertEquals(1, member.getMembershipSettings().getConfidentialityOfInformationState());
        assertEquals(2, member.getCar().getAuditState());
        assertEquals("a,b", ((com.nornenix.im.ui.personal.bean.MemberDetailBean) answer(
                com.nornenix.im.ui.personal.bean.MemberDetailBean.class, json)).getData().getLable().getLableIndustryDefault());
    }

    @Test
    public void anAnswerThatIsNotTheBeanGoesToOnError() {
        // Both an HTML page and an empty body are expected to reach onError rather than onSuccess.
        assertTrue(answer(LoginBean.class, "<html>502 Bad Gateway</html>") instanceof Throwable);
        assertTrue(answer(BaseBean.class, "") instanceof Throwable);
    }
}
