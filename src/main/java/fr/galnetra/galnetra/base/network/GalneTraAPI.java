/*
 * Wraps each backend endpoint declared in GalneTraService in an asynchronous call that reports to
 * an ApiCallback. The constructor builds one OkHttpClient with two cookie interceptors and a
 * Jackson mapper, then lets Retrofit generate mService. Every public method enqueues one mService
 * call and translates its outcome. A 2xx response reaches onSuccess, and a non-2xx response
 * becomes an ApiError with the HTTP status and the error body text. A call that produced no usable
 * response becomes an ApiError with DEFAULT_ERROR_CODE, while updateSeen and updateNotification
 * take no callback and ignore their outcome.
 */
package fr.galnetra.galnetra.base.network;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.deser.DeserializationProblemHandler;

import fr.galnetra.galnetra.BuildConfig;
import fr.galnetra.galnetra.base.callbacks.ApiCallback;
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
import fr.galnetra.galnetra.base.services.AppService;
import fr.galnetra.galnetra.utils.ApiError;

import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

public class GalneTraAPI {

    /**
     * Used in place of an HTTP status when Retrofit calls onFailure, which it does when the
     * request could not be sent or answered or when Jackson could not convert the body. Real
     * statuses are positive, so callers can tell these failures apart: a timeout, for example,
     * yields ApiError(-1, the exception message).
     */
    private static final int DEFAULT_ERROR_CODE = -1;

    /**
     * Retrofit-generated implementation of GalneTraService, assigned once in the constructor and
     * then used by every request method.
     */
    private GalneTraService mService;

    public GalneTraAPI() {
        // AppService.getInstance() supplies the application context that both cookie interceptors
        // receive.
        AppService appService = AppService.getInstance();
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);

        // OkHttp runs application interceptors in the order they are added, so each request passes
        // AddCookiesInterceptor before ReceivedCookiesInterceptor, and the response comes back
        // through them in reverse order.
        final OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new AddCookiesInterceptor(appService.getApplicationContext()))
                .addInterceptor(new ReceivedCookiesInterceptor(appService.getApplicationContext()))
                .build();

        // One mapper serves both directions: request bodies such as Feedback, ChannelMessage and
        // Notification are written with it, and every response body is read with it.
        ObjectMapper mapper = new ObjectMapper();
        // Null fields on a model are left out of the JSON sent instead of being written as null,
        // so a Notification with only some fields set goes out with just those fields.
        mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        // A property the server sends that a model lacks is skipped instead of failing conversion.
        // Without this setting, a new server field would turn every affected response into
        // onFailure with DEFAULT_ERROR_CODE.
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        mapper.configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false);
        mapper.addHandler(new DeserializationProblemHandler() {
            @Override
            public boolean handleUnknownProperty(DeserializationContext ctxt, JsonParser p, JsonDeserializer<?> deserializer, Object beanOrClass, String propertyName) throws IOException {
                return super.handleUnknownProperty(ctxt, p, deserializer, beanOrClass, propertyName);
            }
        });

        // Retrofit rejects a base URL that does not end with "/". GalneTraService explains how a
        // leading slash in an endpoint path changes resolution against it.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BuildConfig.API_URL)
                .client(client)
                .addConverterFactory(JacksonConverterFactory.create(mapper))
                .build();

        // By default Retrofit checks each service method's annotations on its first use, so a
        // malformed endpoint annotation surfaces when that method is first called, not here.
        mService = retrofit.create(GalneTraService.class);
    }

    /**
     * Same as the status check in authentication: a 2xx status delivers the body, any other status
     * delivers the HTTP code with the raw error body text.
     */
    private static <T> void deliver(Response<T> response, ApiCallback<T> callback) {
        if (response.isSuccessful()) {
            callback.onSuccess(response.body());
        }
        else {
            try {
                callback.onFailure(new ApiError(response.code(), response.errorBody().string()));
            }
            catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends login and password as the form fields email and password. The response is handled the
     * same way deliver handles one, with the User parsed from a 2xx body.
     */
    public void authentication(String login, String password, final ApiCallback<User> callback) {
        mService.login(login, password).enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                }
                else {
                    try {
                        callback.onFailure(new ApiError(response.code(), response.errorBody().string()));
                    }
                    catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {
                callback.onFailure(new ApiError(DEFAULT_ERROR_CODE, t.getMessage()));
            }
        });
    }

    /**
     * Fetches one legal case. The id fills the {legalCaseId} path segment, and the parsed case, or
     * the error, goes through deliver.
     */
    public void getSpecificLegalCase(Integer legalCaseId, final ApiCallback<DataBaseLegalCase> callback) {
        mService.getSpecificLegalCase(legalCaseId).enqueue(new Callback<DataBaseLegalCase>() {
            @Override
            public void onResponse(Call<DataBaseLegalCase> call, Response<DataBaseLegalCase> response) {
                deliver(response, callback);
            }

            @Override
            public void onFailure(Call<DataBaseLegalCase> call, Throwable t) {
                callback.onFailure(new ApiError(DEFAULT_ERROR_CODE, t.getMessage()));
            }
        });
    }

    /**
     * Requests the paged legal case list and hands the callback only the items of the returned
     * Page; any other data in the Page is dropped.
     */
    public void getUserLegalCases(final ApiCallback<List<DataBaseLegalCase>> callback) {
        mService.getLegalCases().enqueue(new Callback<Page<DataBaseLegalCase>>() {
            @Override
            public void onResponse(Call<Page<DataBaseLegalCase>> call, Response<Page<DataBaseLegalCase>> response) {
                if (response.isSuccessful()) {
                    // This method unwraps the Page before delivery, which is why it keeps its own
                    // status check instead of calling deliver.
                    callback.onSuccess(response.body().getItems());
                }
                else {
                    try {
                        callback.onFailure(new ApiError(response.code(), response.errorBody().string()));
                    }
                    catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<Page<DataBaseLegalCase>> call, Throwable t) {
                callback.onFailure(new ApiError(DEFAULT_ERROR_CODE, t.getMessage()));
            }
        });
    }

    /**
     * Lists the actions of one legal case, with the same status handling as deliver.
     */
    public void getActions(Integer legalCaseId, final ApiCallback<List<Action>> callback) {
        mService.getActions(legalCaseId).enqueue(new Callback<List<Action>>() {
            @Override
            public void onResponse(Call<List<Action>> call, Response<List<Action>> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                }
                else {
                    try {
                        callback.onFailure(new ApiError(response.code(), response.errorBody().string()));
                    }
                    catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<List<Action>> call, Throwable t) {
                callback.onFailure(new ApiError(DEFAULT_ERROR_CODE, t.getMessage()));
            }
        });
    }

    /**
     * Uploads raw bytes as a two-part multipart request and delivers the FileUpload the server
     * returns.
     */
    public void uploadScreenshot(byte[] file, String filename, final ApiCallback<FileUpload> callback) {
        // Part named file, carrying the bytes with the given filename and the content type
        // image/png; the type is set to PNG whatever the bytes contain.
        MultipartBody.Part requestFile = MultipartBody.Part.createFormData("file", filename, RequestBody.create(MediaType.parse("image/png"), file));
        // Second part, named name by the service annotation, carrying the same filename as plain
        // text.
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), filename);

        mService.uploadImage(requestFile, body).enqueue(new Callback<FileUpload>() {
            @Override
            public void onResponse(Call<FileUpload> call, Response<FileUpload> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                }
                else {
                    try {
                        callback.onFailure(new ApiError(response.code(), response.errorBody().string()));
                    }
                    catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<FileUpload> call, Throwable t) {
                callback.onFailure(new ApiError(DEFAULT_ERROR_CODE, t.getMessage()));
            }
        });
    }

    /**
     * The endpoint returns no body, so success is reported as true. The callback never receives
     * false, because any non-2xx status goes to onFailure instead.
     */
    public void sendFeedback(Feedback feedback, final ApiCallback<Boolean> callback) {
        mService.sendFeedback(feedback).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(true);
                }
                else {
                    try {
                        callback.onFailure(new ApiError(response.code(), response.errorBody().string()));
                    }
                    catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                callback.onFailure(new ApiError(DEFAULT_ERROR_CODE, t.getMessage()));
            }
        });
    }

    /**
     * Lists the channel interlocutors of a legal case, with status handling left to deliver.
     */
    public void getChannels(Integer legalCaseId, final ApiCallback<List<ChannelInterlocutor>> callback) {
        mService.getChannels(legalCaseId).enqueue(new Callback<List<ChannelInterlocutor>>() {
            @Override
            public void onResponse(Call<List<ChannelInterlocutor>> call, Response<List<ChannelInterlocutor>> response) {
                deliver(response, callback);
            }

            @Override
            public void onFailure(Call<List<ChannelInterlocutor>> call, Throwable t) {
                callback.onFailure(new ApiError(DEFAULT_ERROR_CODE, t.getMessage()));
            }
        });
    }

    /**
     * Takes primitive ints, which are boxed to Integer for the service, so unlike the other id
     * parameters these cannot be null.
     */
    public void getMessages(int legalCaseId, int channelId, final ApiCallback<List<ChannelMessage>> callback) {
        mService.getMessages(legalCaseId, channelId).enqueue(new Callback<List<ChannelMessage>>() {
            @Override
            public void onResponse(Call<List<ChannelMessage>> call, Response<List<ChannelMessage>> response) {
                deliver(response, callback);
            }

            @Override
            public void onFailure(Call<List<ChannelMessage>> call, Throwable t) {
                callback.onFailure(new ApiError(DEFAULT_ERROR_CODE, t.getMessage()));
            }
        });
    }

    /**
     * Both path ids are read from the message itself, and the same message is sent as the body, so
     * the caller must set its legal case and channel ids first. A message with legal case 4 and
     * channel 9 is posted to /legal-cases/4/channels/9/messages, and the callback gets the
     * ChannelMessage the server returns.
     */
    public void sendMessage(ChannelMessage message, final ApiCallback<ChannelMessage> callback) {
        mService.sendMessage(message.getLegalCaseId(), message.getChannelId(), message).enqueue(new Callback<ChannelMessage>() {
            @Override
            public void onResponse(Call<ChannelMessage> call, Response<ChannelMessage> response) {
                deliver(response, callback);
            }

            @Override
            public void onFailure(Call<ChannelMessage> call, Throwable t) {
                callback.onFailure(new ApiError(DEFAULT_ERROR_CODE, t.getMessage()));
            }
        });
    }

    /**
     * Marks a channel's messages as seen without telling the caller anything. Both callback
     * methods are empty, so an error status or a failed call has no effect here.
     */
    public void updateSeen(Integer legalCaseId, Integer channelId) {
        mService.updateSeen(legalCaseId, channelId).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {

            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {

            }
        });
    }

    /**
     * The token travels in the JSON body, wrapped in a DeviceToken. Because the response type is
     * Void, success reaches the callback through deliver as onSuccess(null).
     */
    public void registerDevice(Integer userId, String deviceToken, final ApiCallback<Void> callback) {
        mService.registerDevice(userId, new DeviceToken(deviceToken)).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                deliver(response, callback);
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                callback.onFailure(new ApiError(DEFAULT_ERROR_CODE, t.getMessage()));
            }
        });
    }

    /**
     * Unlike registerDevice, this puts the raw token in the URL path; Retrofit percent-encodes it
     * there. Success delivers null.
     */
    public void unregisterDevice(Integer userId, String deviceToken, final ApiCallback<Void> callback) {
        mService.unregisterDevice(userId, deviceToken).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                deliver(response, callback);
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                callback.onFailure(new ApiError(DEFAULT_ERROR_CODE, t.getMessage()));
            }
        });
    }

    /**
     * Fetches the notification list, with status handling left to deliver.
     */
    public void getNotifications(final ApiCallback<List<Notification>> callback) {
        mService.getNotifications().enqueue(new Callback<List<Notification>>() {
            @Override
            public void onResponse(Call<List<Notification>> call, Response<List<Notification>> response) {
                deliver(response, callback);
            }

            @Override
            public void onFailure(Call<List<Notification>> call, Throwable t) {
                callback.onFailure(new ApiError(DEFAULT_ERROR_CODE, t.getMessage()));
            }
        });
    }

    /**
     * Sends the whole notification as the PUT body under its own id. As with updateSeen, the
     * outcome is ignored, so nothing here changes the local object after the call.
     */
    public void updateNotification(Notification notification) {
        mService.updateNotification(notification.getId(), notification).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) { }

            @Override
            public void onFailure(Call<Void> call, Throwable t) { }
        });
    }

    /**
     * Posts an invitation for a legal case and delivers the PostVisitVisitor the server returns
     * for it.
     */
    public void sendBuyerInvitation(Integer legalCaseId, BuyerInvitation buyerInvitation, final ApiCallback<PostVisitVisitor> callback) {
        mService.sendBuyerInvitation(legalCaseId, buyerInvitation).enqueue(new Callback<PostVisitVisitor>() {
            @Override
            public void onResponse(Call<PostVisitVisitor> call, Response<PostVisitVisitor> response) {
                deliver(response, callback);
            }

            @Override
            public void onFailure(Call<PostVisitVisitor> call, Throwable t) {
                callback.onFailure(new ApiError(DEFAULT_ERROR_CODE, t.getMessage()));
            }
        });
    }

    /**
     * Fetches one electronic signature by id through deliver.
     */
    public void getSignature(Integer signatureId, final ApiCallback<ElectronicSignature> callback) {
        mService.getSignature(signatureId).enqueue(new Callback<ElectronicSignature>() {
            @Override
            public void onResponse(Call<ElectronicSignature> call, Response<ElectronicSignature> response) {
                deliver(response, callback);
            }

            @Override
            public void onFailure(Call<ElectronicSignature> call, Throwable t) {
                callback.onFailure(new ApiError(DEFAULT_ERROR_CODE, t.getMessage()));
            }
        });
    }

    /**
     * Lists the post-visit visitors of a legal case through deliver.
     */
    public void getPostVisitVisitors(Integer legalCaseId, final ApiCallback<List<PostVisitVisitor>> callback) {
        mService.getPostVisitVisitors(legalCaseId).enqueue(new Callback<List<PostVisitVisitor>>() {
            @Override
            public void onResponse(Call<List<PostVisitVisitor>> call, Response<List<PostVisitVisitor>> response) {
                deliver(response, callback);
            }

            @Override
            public void onFailure(Call<List<PostVisitVisitor>> call, Throwable t) {
                callback.onFailure(new ApiError(DEFAULT_ERROR_CODE, t.getMessage()));
            }
        });
    }

    /**
     * Sends a POST with no body to the visitor's path; success delivers null.
     */
    public void disableVisitor(Integer legalCaseId, Integer visitorId, final ApiCallback<Void> callback) {
        mService.disableVisitor(legalCaseId, visitorId).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                deliver(response, callback);
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                callback.onFailure(new ApiError(DEFAULT_ERROR_CODE, t.getMessage()));
            }
        });
    }

    /**
     * Posts the PropertyReport as the body under the legal case's visitors/property-reports path;
     * success delivers null.
     */
    public void postPostVisitReportAnswer(Integer legalCaseId, PropertyReport propertyReport, final ApiCallback<Void> callback) {
        mService.postPostVisitReportAnswer(legalCaseId, propertyReport).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                deliver(response, callback);
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                callback.onFailure(new ApiError(DEFAULT_ERROR_CODE, t.getMessage()));
            }
        });
    }

    /**
     * Posts the PropertyReportNotification under the legal case's post-visit reports path; success
     * delivers null.
     */
    public void sendVisitorReport(Integer legalCaseId, PropertyReportNotification propertyReportNotification, final ApiCallback<Void> callback) {
        mService.sendVisitorReport(legalCaseId, propertyReportNotification).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                deliver(response, callback);
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                callback.onFailure(new ApiError(DEFAULT_ERROR_CODE, t.getMessage()));
            }
        });
    }

    /**
     * Sends a POST with no body to the visitor's invitation path; success delivers null.
     */
    public void sendVisitorInvitation(Integer legalCaseId, Integer visitorId, final ApiCallback<Void> callback) {
        mService.sendVisitorInvitation(legalCaseId, visitorId).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                deliver(response, callback);
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                callback.onFailure(new ApiError(DEFAULT_ERROR_CODE, t.getMessage()));
            }
        });
    }
}
