package com.ixlefen;

import static com.sollalix.zhuishushenqi.httputils.HttpRequestBody.HttpUiThread.MAINTHREAD;
import static com.sollalix.zhuishushenqi.httputils.HttpRequestMethod.POST;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.httputils.HttpRequestBody;
import com.sollalix.zhuishushenqi.model.community.BaseModel;
import com.sollalix.zhuishushenqi.model.mine.ContactBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The phone's contacts: read once (off the main thread) and sent to the server, so that the
 * friends among them can be listed. The contacts read last stay here until release.
 */
public class ContactManager {
    private static ContactManager instance;
    private final List<ContactBean> contacts = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** How the upload ended; "TOKEN_INVALID" as the failure message means the login ran out. */
    public interface UploadCallback {
        void onComplete(boolean uploaded);

        void onUploadFail(String msg);
    }

    public static synchronized ContactManager getInstance() {
        if (instance == null) {
            instance = new ContactManager();
        }
        return instance;
    }

    public synchronized List<ContactBean> getContacts() {
        return new ArrayList<>(contacts);
    }

    public synchronized void release() {
        contacts.clear();
    }

    public void uploadContacts(final Context context, final UploadCallback callback) {
        final Context appContext = context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<ContactBean> read = readContacts(appContext);
                synchronized (ContactManager.this) {
                    contacts.clear();
                    contacts.addAll(read);
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        send(read, callback);
                    }
                });
            }
        }).start();
    }

    /** Name and number of every contact with a number; none when reading is not allowed. */
    public static List<ContactBean> readContacts(Context context) {
        List<ContactBean> read = new ArrayList<>();
        String[] columns = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};
        try (Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, columns, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                String mobile = cursor.getString(1);
                if (!TextUtils.isEmpty(mobile)) {
                    read.add(new ContactBean(cursor.getString(0), mobile.replace(" ", "").replace("-", "")));
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return read;
    }

    public final void send(List<ContactBean> read, final UploadCallback callback) {
        if (read.isEmpty()) {
            callback.onComplete(false);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("token", AccountManager.getToken());
        params.put("contacts", ContactBean.array2JsonArray(read.toArray(new ContactBean[0])).toString());
        HttpRequestBody body = new HttpRequestBody.Builder()
                .url(ApiService.baseUrl + "/user/contacts")
                .params(params)
                .responseClass(BaseModel.class)
                .uiThread(MAINTHREAD)
                .callback(new ResponseCallback<BaseModel>() {
                    @Override
                    public void onSuccess(BaseModel result) {
                        if (result != null && result.ok) {
                            callback.onComplete(true);
                        } else if (result != null && "TOKEN_INVALID".equals(result.code)) {
                            callback.onUploadFail("TOKEN_INVALID");
                        } else {
                            callback.onUploadFail(result == null ? "上传失败" : result.msg);
                        }
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        callback.onUploadFail(error.getMessage());
                    }
                })
                .method(POST)
                .build();
        HttpClient.getInstance().execute2(body);
    }
}
