/*
 * Declares the app's HTTP calls as a Retrofit service: each method maps to one request, and the
 * caller runs the returned Call either synchronously or by enqueueing it. Paths are relative, so
 * they resolve against the Retrofit instance's base URL. Only the log and password-change calls
 * send an Authorization header; the rest go to public paths carrying just ids, query values or
 * JSON bodies.
 */
package com.example.volunteer_app_1.retrofit;

import com.example.volunteer_app_1.POJO1.ApplicationMemberDetails;
import com.example.volunteer_app_1.POJO1.ClusterMaster;
import com.example.volunteer_app_1.POJO1.RationCard;
import com.example.volunteer_app_1.POJO1.RiceCardDBTDetails;
import com.example.volunteer_app_1.POJO1.UserActionLog;
import com.example.volunteer_app_1.POJOacknowledgementDetails;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiInterface {



    @POST("logs")
    Call<String> submitLogDetails(@Header("Authorization") String authToken, @Body UserActionLog body);

    @POST("authenticate")
    Call<String> submitLoginDetails(@Body UserActionLog body);

    /**
     * This method and nonEkycMembersList, ekycDetailsReport and eligibleDBTCardsList all build the
     * same request, a GET on public/riceCards with a clusterId query. So for one cluster id they
     * send identical requests and differ only in name.
     */
    @GET("public/riceCards")
    Call<List<RationCard>> notIssuedCardsReport(@Query("clusterId") String clusterId);

    @GET("public/riceCards")
    Call<List<RationCard>> nonEkycMembersList(@Query("clusterId") String clusterId);

    @GET("public/spandanaApplication/{id}/ekycDetails")
    Call<List<ApplicationMemberDetails>> getUser(@Path("id") String memberId);

    /**
     * This method and submitDeathDeclarationAuthDetails post the same body type to the same path.
     * getacknowledgementDetails reads from that path too.
     */
    @POST("public/spandanaApplication/{id}/acknowledgementDetails")
    Call<String> submitRiceCardDetails(@Path("id") String memberId, @Body RiceCardDetails body);

    @GET("public/spandanaApplication/{id}/acknowledgementDetails")
    Call<POJOacknowledgementDetails> getacknowledgementDetails(@Path("id") String mappingId);
    @POST("public/spandanaApplication/{id}/acknowledgementDetails")
    Call<String> submitDeathDeclarationAuthDetails(@Path("id") String memberId, @Body RiceCardDetails body);

    @POST("public/spandanaApplication/{id}/ekycDetails")
    Call<String> submitEkycDetails(@Path("id") String memberId, @Body ApplicationMemberDetails body);

    @FormUrlEncoded
    @PATCH("users/{id}/passwordUpdation")
    Call<String> submitChangedPasswordDetails(@Header("Authorization") String authToken, @Path("id") String userId, @Field("oldPassword") String oldPassword, @Field("newPassword") String newPassword);

    @GET("public/clusters/{id}")
    Call<ClusterMaster> getVolunteerClusterIdDetails(@Path("id") String volunteerId);
    @GET("public/riceCards")
    Call<List<RationCard>> ekycDetailsReport(@Query("clusterId") String clusterId);

    @POST("public/riceCards/{riceCardNo}/dbtDetails")
    Call<String> submitDBTDetails(@Path("riceCardNo") String riceCardNo, @Body RiceCardDBTDetails rcDbtDetails);


    @GET("public/riceCards")
    Call<List<RationCard>> eligibleDBTCardsList(@Query("clusterId") String clusterId);



}
