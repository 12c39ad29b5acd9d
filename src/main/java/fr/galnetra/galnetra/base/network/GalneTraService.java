/*
 * Declares the backend endpoints as a Retrofit interface, whose implementation GalneTraAPI obtains
 * from Retrofit.create and whose Calls it enqueues. Each annotation fixes the HTTP verb and a path
 * that is resolved against BuildConfig.API_URL. A path without a leading slash is appended to the
 * base URL's path, while one starting with a slash replaces that path and keeps only the scheme,
 * host and port. With a base whose path is /v1/, "legal-cases" becomes /v1/legal-cases, but
 * "/legal-cases/7" becomes /legal-cases/7.
 */
package fr.galnetra.galnetra.base.network;

import fr.galnetra.galnetra.base.models.Action;
import fr.galnetra.galnetra.base.models.BuyerInvitation;
import fr.galnetra.galnetra.base.models.ChannelInterlocutor;
import fr.galnetra.galnetra.base.models.ChannelMessage;
import fr.galnetra.galnetra.base.models.DataBase.DataBaseLegalCase;
import fr.galnetra.galnetra.base.models.DeviceToken;
import fr.galnetra.galnetra.base.models.ElectronicSignature;
import fr.galnetra.galnetra.base.models.Feedback;
import fr.galnetra.galnetra.base.models.FileUpload;
import fr.galnetra.galnetra.base.models.Notification;
import fr.galnetra.galnetra.base.models.Page;
import fr.galnetra.galnetra.base.models.PostVisitVisitor;
import fr.galnetra.galnetra.base.models.PropertyReport;
import fr.galnetra.galnetra.base.models.PropertyReportNotification;
import fr.galnetra.galnetra.base.models.User;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;

/**
 * Package-private, so only classes in this package can refer to it. A Call it returns does nothing
 * until it is enqueued or executed.
 */
interface GalneTraService {
    @FormUrlEncoded
    @POST("oauth/login")
    Call<User> login(@Field("email") String email, @Field("password") String password);

    @GET("/legal-cases/{legalCaseId}")
    Call<DataBaseLegalCase> getSpecificLegalCase(@Path("legalCaseId") Integer legalCaseId);

    @GET("legal-cases")
    Call<Page<DataBaseLegalCase>> getLegalCases();

    @GET("/legal-cases/{legalCaseId}/actions")
    Call<List<Action>> getActions(@Path("legalCaseId") Integer legalCaseId);

    @Multipart
    @POST("files")
    Call<FileUpload> uploadImage(@Part MultipartBody.Part file, @Part("name") RequestBody name);

    /**
     * A Void response type tells Retrofit to discard the response body, so body() is null even on
     * success.
     */
    @POST("feedbacks")
    Call<Void> sendFeedback(@Body Feedback feedback);

    @GET("/legal-cases/{legalCaseId}/channels")
    Call<List<ChannelInterlocutor>> getChannels(@Path("legalCaseId") Integer legalCaseId);

    @GET("/legal-cases/{legalCaseId}/channels/{channelId}/messages")
    Call<List<ChannelMessage>> getMessages(@Path("legalCaseId") Integer legalCaseId, @Path("channelId") Integer channelId);

    @POST("/legal-cases/{legalCaseId}/channels/{channelId}/messages")
    Call<ChannelMessage> sendMessage(@Path("legalCaseId") Integer legalCaseId, @Path("channelId") Integer channelId, @Body ChannelMessage message);

    @PUT("/legal-cases/{legalCaseId}/channels/{channelId}/messages/seen")
    Call<Void> updateSeen(@Path("legalCaseId") Integer legalCaseId, @Path("channelId") Integer channelId);

    @POST("users/{userId}/mobile-token")
    Call<Void> registerDevice(@Path("userId") Integer userId, @Body DeviceToken deviceToken);

    /**
     * The device token is placed in the path, not the body, unlike registerDevice, which posts a
     * DeviceToken.
     */
    @DELETE("users/{userId}/mobile-token/{deviceToken}")
    Call<Void> unregisterDevice(@Path("userId") Integer userId, @Path("deviceToken") String deviceToken);

    @GET("/notifications")
    Call<List<Notification>> getNotifications();

    @PUT("/notifications/{notificationId}")
    Call<Void> updateNotification(@Path("notificationId") Integer notificationId, @Body Notification notification);

    @POST("/legal-cases/{legalCaseId}/post-visit/visitors")
    Call<PostVisitVisitor> sendBuyerInvitation(@Path("legalCaseId") Integer legalCaseId, @Body BuyerInvitation buyerInvitation);

    @GET("/electronic-signatures/{signatureId}")
    Call<ElectronicSignature> getSignature(@Path("signatureId") Integer signatureId);

    @GET("/legal-cases/{legalCaseId}/post-visit/visitors")
    Call<List<PostVisitVisitor>> getPostVisitVisitors(@Path("legalCaseId") Integer legalCaseId);

    /**
     * Same path prefix as getPostVisitVisitors, with the visitor id added as the last segment and
     * the POST verb.
     */
    @POST("/legal-cases/{legalCaseId}/post-visit/visitors/{visitorId}")
    Call<Void> disableVisitor(@Path("legalCaseId") Integer legalCaseId, @Path("visitorId") Integer visitorId);

    @POST("/legal-cases/{legalCaseId}/post-visit/visitors/property-reports")
    Call<Void> postPostVisitReportAnswer(@Path("legalCaseId") Integer legalCaseId, @Body PropertyReport propertyReport);

    @POST("/legal-cases/{legalCaseId}/post-visit/reports")
    Call<Void> sendVisitorReport(@Path("legalCaseId") Integer legalCaseId, @Body PropertyReportNotification propertyReportNotification);

    @POST("/legal-cases/{legalCaseId}/post-visit/visitors/{visitorId}/invitation")
    Call<Void> sendVisitorInvitation(@Path("legalCaseId") Integer legalCaseId, @Path("visitorId") Integer visitorId);
}
