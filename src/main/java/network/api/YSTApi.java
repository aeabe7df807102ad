/*
 * Declares the Retrofit endpoints under YstSignClient, relative to the base URL set in
 * RetrofitYST. Typed methods return Result, BaseResponse or list beans, while the three generic
 * methods return raw ResponseBody for SimpleRepository to parse. Form-encoded POSTs become
 * FormBody requests whose fields the signing interceptor includes in the signature, and GET
 * queries are read back from the URL. Multipart uploads add no fields to the signature.
 * getStuByPhone and getStuByPhoneCode call the same endpoint, and the latter adds a code query.
 */
package network.api;

import java.util.List;
import java.util.Map;

import network.api.bean.BaseResponse;
import network.api.bean.Result;
import network.api.bean.StudentList;
import network.api.bean.TodayTietableList;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 获取API
 */
public interface YSTApi {

    /**
     * Takes no parameters, so its signature covers only token, nonce, timestamp and the URL.
     */
    @GET("YstSignClient/checkAppUpdate")
    Call<Result> checkAppUpdate();

    /**
     * 绑定签到一体机应用
     *
     * @param secretKey secretKey
     * @param macAddress macAddress
     * @return call
     */
    @FormUrlEncoded
    @POST("YstSignClient/bindYstSign")
    Call<Result> bindYstSign(@Field("secret_key") String secretKey, @Field("mac") String macAddress);



    /**
     * 签到
     *
     * @param id timetablesId
     * @param timetablesDataId timetableDataId
     * @return call
     */
    @FormUrlEncoded
    @POST("YstSignClient/signin")
    Call<BaseResponse> signIn(@Field("id") String id, @Field("yst_sign_data_id") String timetablesDataId);


    /**
     * @param stuId stu_id
     * @param type 1=课程 2=活动 3=来访
     * @return stuTimetables or stuActivities or stuVisits
     */
    @GET("YstSignClient/getTodayStuTimetables")
    Call<TodayTietableList> getTodayStuTimetables(@Query("stu_id") String stuId, @Query("type") String type);

    /**
     * 获取打印出来的数据
     *
     * @param id timetableId
     * @return PrintData
     */
    @GET("YstSignClient/getStuTimetablesDetail")
    Call<BaseResponse> getPrintData(@Query("id") String id);

    /**
     * 根据卡号获取学生信息
     * @return stuList
     */
    @GET("YstSignClient/getStuByCardNo")
    Call<StudentList> getStuByCardNo(@Query("card_no") String cardNo);

    /**
     * 根据手机号获取学生信息
     * @return stuList
     */
    @GET("YstSignClient/getStuByPhone")
    Call<StudentList> getStuByPhone(@Query("phone") String phone);

    /**
     * 根据手机号获取学生信息
     * @return stuList
     */
    @GET("YstSignClient/getStuByPhone")
    Call<StudentList> getStuByPhoneCode(@Query("phone") String phone, @Query("code") String code);

    /**
     * 上传照片
     */
    @Multipart
    @POST("YstSignClient/uploadImg")
    Call<Result> uploadImg(@Part List<MultipartBody.Part> files);


    /**
     * 发送短信验证码
     */
    @FormUrlEncoded
    @POST("YstSignClient/sendSms")
    Call<Result> sendSms(@Field("phone") String phone);

    /**
     * 测试发短信接口
     */
    @GET("YstSignClient/checkSendSms")
    Call<Result> checkSendSms();

    /**
     * temperature and pic are sent as form fields and are therefore part of the signature.
     */
    @FormUrlEncoded
    @POST("YstSignClient/saveTemperature")
    Call<Result> saveTemperature(@Field("temperature") String temperature, @Field("pic") String pic);

    /**
     * action fills the last path segment, so signinActivity gives POST
     * YstSignClient/signinActivity, and map values are converted to strings and form-encoded.
     */
    @FormUrlEncoded
    @POST("YstSignClient/{path}")
    Call<ResponseBody> ystCommonPost(@Path("path") String action, @FieldMap Map<String, Object> parameters);

    /**
     * Posts a single pic form field to the chosen action, and SimpleRepository.requestFile uses
     * it.
     */
    @FormUrlEncoded
    @POST("YstSignClient/{path}")
    Call<ResponseBody> ystFile(@Path("path") String action, @Field("pic") String pic);

    /**
     * Map entries become URL query parameters, which the interceptor reads back from the URL when
     * signing.
     */
    @GET("YstSignClient/{path}")
    Call<ResponseBody> ystCommonGet(@Path("path") String action, @QueryMap Map<String, Object> parameters);
}
