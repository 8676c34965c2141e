/*
 * Retrofit endpoint contract for the payment backend. Each method issues a POST to a relative path
 * that Retrofit appends to the base URL's path, so a base ending in /p/ reaches
 * /p/QCPAYAPP/000019. Every method except upload sends one form-encoded field, sText; upload sends
 * a multipart map instead. Calls return RxJava 1 Observables that do nothing until subscribed. The
 * declared element type decides whether the body is parsed into a bean or handed back raw.
 */
package com.caltavan.epos.api;

import com.caltavan.epos.bean.BankBiz;
import com.caltavan.epos.bean.CreditCardListBiz;
import com.caltavan.epos.bean.LoginBiz;
import com.caltavan.epos.bean.MessageBiz;
import com.caltavan.epos.bean.QCPayFeeBiz;
import com.caltavan.epos.bean.RecordsBiz;
import com.caltavan.epos.bean.RegisterBiz;
import com.caltavan.epos.bean.Results;
import com.caltavan.epos.bean.ShareBiz;
import com.caltavan.epos.bean.UploadBiz;
import com.caltavan.epos.bean.UserInfo;
import com.caltavan.epos.bean.bank.DepositBiz;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

import rx.Observable;

public interface ApiService {


    /**
     * Same endpoint as getShareInfo2; this variant needs a client with a JSON converter to build
     * the ShareBiz.
     */
    @FormUrlEncoded
    @POST("QCPAYAPP/000019")
    Observable<ShareBiz> getShareInfo(@Field("sText") String sText);

    /**
     * Returns the unparsed body, so it also works on the client from getApiService2, which has no
     * JSON converter.
     */
    @FormUrlEncoded
    @POST("QCPAYAPP/000019")
    Observable<ResponseBody> getShareInfo2(@Field("sText") String sText);

    /**
     * Each map entry becomes one part named by its key; the caller builds the RequestBody values
     * and their media types.
     */
    @Multipart
    @POST("QCPAYAPP/000002A")
    Observable<UploadBiz> upload(@PartMap Map<String, RequestBody> params);

    /**
     * Raw body: the caller reads and parses the response itself and must close the ResponseBody.
     */
    @FormUrlEncoded
    @POST("QCPAYAPP/200001")
    Observable<ResponseBody> qcPay(@Field("sText") String sText);

    /**
     * LoginBiz is also the type that EposBaseActivity and EposBaseFragment parse from stored login
     * JSON.
     */
    @FormUrlEncoded
    @POST("QCPAYAPP/000000B")
    Observable<LoginBiz> login(@Field("sText") String sText);

    @FormUrlEncoded
    @POST("QCPAYAPP/000001")
    Observable<LoginBiz> verify(@Field("sText") String sText);

    @FormUrlEncoded
    @POST("QCPAYAPP/000003")
    Observable<Results> updateCertInfo(@Field("sText") String sText);

    @FormUrlEncoded
    @POST("QCPAYAPP/000016")
    Observable<Results> QrService(@Field("sText") String sText);

    @FormUrlEncoded
    @POST("QCPAYAPP/000018")
    Observable<Results> QcService(@Field("sText") String sText);

    @FormUrlEncoded
    @POST("QCPAYAPP/000004")
    Observable<Results> bindOrChangeDepositCard(@Field("sText") String sText);

    @FormUrlEncoded
    @POST("QCPAYAPP/000017")
    Observable<DepositBiz> getDepositCardInfo(@Field("sText") String sText);

    @FormUrlEncoded
    @POST("QCPAYAPP/000005")
    Observable<CreditCardListBiz> getCreditCardList(@Field("sText") String sText);

    @FormUrlEncoded
    @POST("QCPAYAPP/000007")
    Observable<RegisterBiz> register(@Field("sText") String sText);

    @FormUrlEncoded
    @POST("QCPAYAPP/000008")
    Observable<Results> modifyPassword(@Field("sText") String sText);

    @FormUrlEncoded
    @POST("QCPAYAPP/000010")
    Observable<Results> operateCreditBank(@Field("sText") String sText);

    @FormUrlEncoded
    @POST("QCPAYAPP/000013")
    Observable<Results> getSMSCode(@Field("sText") String sText);

    @FormUrlEncoded
    @POST("QCPAYAPP/000015")
    Observable<QCPayFeeBiz> getQCPayFee(@Field("sText") String sText);

    @FormUrlEncoded
    @POST("QCPAYAPP/000022")
    Observable<Results> getMenuInfo(@Field("sText") String sText);

    @FormUrlEncoded
    @POST("QCPAYAPP/000023")
    Observable<MessageBiz> getAnnList(@Field("sText") String sText);

    @FormUrlEncoded
    @POST("QCPAYAPP/000025")
    Observable<BankBiz> getBankList(@Field("sText") String sText);

    @FormUrlEncoded
    @POST("QCPAYAPP/000026")
    Observable<UserInfo> getUserInfo(@Field("sText") String sText);

    @FormUrlEncoded
    @POST("QCPAYAPP/200002")
    Observable<RecordsBiz> getRecordsList(@Field("sText") String sText);

}
