/*
 * Retrofit service with three form-encoded POST calls: a translation request and two group
 * operations, adding members and posting an announcement. Each returns a Call that the caller must
 * run.
 */
package cn.selritor.notepad.net;

import cn.selritor.notepad.bean.BaseStringBean;
import cn.selritor.notepad.bean.Translation;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiInterface {

    // 翻译
    @FormUrlEncoded
    @POST("translate?doctype=json&jsonversion=&type=&keyfrom=&model=&mid=&imei=&vendor=&screen=&ssid=&network=&abtest=")
    Call<Translation> getCall(@Field("i") String targetSentence);

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path in
     * the base URL. Retrofit sends each element of ids as a repeated "ids" field.
     */
    @FormUrlEncoded
    @POST("/admin/apply/addGroupPeople")
    Call<BaseStringBean> addGroupMember(@Field("groupId") String groupId, @Field("ids") String[] ids);

    @FormUrlEncoded
    @POST("/admin/apply/addGroupAnnouncement")
    Call<BaseStringBean> addTeamAnnouncement(@Field("groupId") String groupId, @Field("noticeContent") String noticeContent);
}
