/*
 * Screen for writing and publishing a book-help post, with a title field, a content field that can
 * hold inline pictures, and an editor toolbar with picture, camera and hide-keyboard buttons.
 * Publishing runs from the title-bar action through validateInput, then a login check in
 * requestPublish, then a confirmation dialog whose positive button starts PublishPostTask with the
 * account token, title and content. Pictures return through onActivityResult under request code
 * 888 for the gallery and 889 for the camera. They are compressed to a file, hashed in
 * uploadBitmap and sent by UploadPictureTask, which inserts the returned URL into the content on
 * success. The camera path needs cameraFileName and cameraUri set before the capture intent
 * starts, because the result handler rebuilds the file path from them. Leaving with a non-blank
 * title or content asks for confirmation first.
 */
package com.sollalix.zhuishushenqi.ui.post;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.android.zhuishushenqi.httpcore.api.user.AccountApis;
import com.android.zhuishushenqi.module.login.view.ZssqLoginActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.Account;
import com.sollalix.zhuishushenqi.model.PostPublish;
import com.sollalix.zhuishushenqi.model.UpLoadPicture;
import com.sollalix.zhuishushenqi.ui.BaseActivity;
import com.sollalix.zhuishushenqi.ui.PermissionActivity;
import com.sollalix.zhuishushenqi.ui.dialog.MyAlertDialog;
import com.sollalix.zhuishushenqi.util.DialogUtil;
import com.sollalix.zhuishushenqi.view.PictureAndTextEditText;
import com.sollalix.zhuishushenqi.newbookhelp.NewBookHelpFirstPageActivity;
import com.ixlefen.AlertDialogBuilder;
import com.ixlefen.ApiClient;
import com.ixlefen.ApiManager;
import com.ixlefen.AppConfig3;
import com.ixlefen.AccountManager;
import com.ixlefen.AsyncTaskBase;
import com.ixlefen.BitmapUtils3;
import com.ixlefen.DateTimeUtil;
import com.ixlefen.FileMd5Util;
import com.ixlefen.NumberFormatUtil;
import com.ixlefen.SoftKeyboardDetector;
import com.ixlefen.StatusBarUtil;
import com.ixlefen.StorageUtils;
import com.ixlefen.ToastUtil;
import com.zhuishushenqi.R;

import java.io.File;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AddBookHelpActivity extends BaseActivity
{
  /**
   * Set just before the camera intent starts; the camera result handler broadcasts it to the media
   * scanner and treats null as no capture pending.
   */
  public Uri cameraUri;
  /**
   * Editor toolbar row; it is shown (VISIBLE, 0) only while the content field has focus and the
   * keyboard is up, and hidden (GONE, 8) otherwise.
   */
  public RelativeLayout editorLayout;
  public PictureAndTextEditText contentEdit;
  public EditText titleEdit;
  public InputMethodManager inputMethodManager;
  public ImageButton visibilityButton;
  public ImageButton pictureButton;
  public ImageButton cameraButton;
  /**
   * File name of the pending photo, a formatted timestamp plus .jpg; onActivityResult rebuilds the
   * full cache path from it, so both places that build that path must stay identical.
   */
  public String cameraFileName;
  /**
   * Taken from the launching intent's post_block extra and sent with every picture upload; it is
   * null when the extra is absent.
   */
  public String postBlock;
  /**
   * Keeps onResume from reopening the permission screen on every resume; the flag is held only by
   * this instance.
   */
  private boolean cameraPermissionAsked;

  /**
   * The static get and set helpers below let the anonymous listeners and inner tasks reach this
   * activity's fields and methods; each setter returns the value it stores.
   */
  public static String setCameraFileName(AddBookHelpActivity paramActivity, String paramString)
  {
    paramActivity.cameraFileName = paramString;
    return paramString;
  }

  public static Uri getCameraUri(AddBookHelpActivity paramActivity)
  {
    return paramActivity.cameraUri;
  }

  public static Uri setCameraUri(AddBookHelpActivity paramActivity, Uri paramUri)
  {
    paramActivity.cameraUri = paramUri;
    return paramUri;
  }

  public static Uri getFileUriForCamera(Context paramContext, File paramFile)
  {
    return getFileUri(paramContext, paramFile);
  }

  public static EditText getTitleEdit(AddBookHelpActivity paramActivity)
  {
    return paramActivity.titleEdit;
  }

  /**
   * Ignores its argument and returns the shared ApiManager instance.
   */
  public static ApiManager getPostApiService(AddBookHelpActivity paramActivity)
  {
    return ApiManager.getInstance();
  }

  public static boolean canPublish(AddBookHelpActivity paramActivity)
  {
    return paramActivity.validateInput();
  }

  public static void publish(AddBookHelpActivity paramActivity)
  {
    paramActivity.requestPublish();
  }

  public static String getPostBlock(AddBookHelpActivity paramActivity)
  {
    return paramActivity.postBlock;
  }

  public static InputMethodManager getInputMethodManager(AddBookHelpActivity paramActivity)
  {
    return paramActivity.inputMethodManager;
  }

  public static RelativeLayout getEditorLayout(AddBookHelpActivity paramActivity)
  {
    return paramActivity.editorLayout;
  }

  public static PictureAndTextEditText getContentEdit(AddBookHelpActivity paramActivity)
  {
    return paramActivity.contentEdit;
  }

  public static String getCameraFileName(AddBookHelpActivity paramActivity)
  {
    return paramActivity.cameraFileName;
  }

  @Override
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(R.layout.activity_add_book_help_content);
    StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.bg_white_FF), true);
    // The title-bar action is the only entry to publishing; publish is reached only when
    // validation passes.
    initTitleBar(R.string.add_book_help_title, R.string.publish, new BaseActivity.TitleBarActionListener()
    {
      @Override
      public void onAction()
      {
        if (AddBookHelpActivity.canPublish(AddBookHelpActivity.this))
          AddBookHelpActivity.publish(AddBookHelpActivity.this);
      }
    });
    this.postBlock = getIntent().getStringExtra("post_block");
    this.titleEdit = ((EditText)findViewById(R.id.add_book_help_content_title));
    this.contentEdit = ((PictureAndTextEditText)findViewById(R.id.add_book_help_content_desc));
    // input_method is the name of the system input method service.
    this.inputMethodManager = ((InputMethodManager)getSystemService("input_method"));
    this.editorLayout = ((RelativeLayout)findViewById(R.id.rl_layout_editor));
    this.visibilityButton = ((ImageButton)findViewById(R.id.action_visibility));
    this.pictureButton = ((ImageButton)findViewById(R.id.action_picture));
    this.cameraButton = ((ImageButton)findViewById(R.id.action_camera));
    // initListeners uses every view looked up above, so it must run after all the lookups.
    initListeners();
  }

  @Override
  public void onResume()
  {
    super.onResume();
    // On API 23+, a missing CAMERA grant (anything other than 0, PERMISSION_GRANTED) opens the
    // permission screen without forcing, once per page. This page stays open, so typed text is
    // kept and text-only posting still works.
    if ((Build.VERSION.SDK_INT >= 23) && !this.cameraPermissionAsked && (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") != 0))
    {
      Intent localIntent = new Intent(this, PermissionActivity.class);
      localIntent.putExtra("Permission", "CAMERA");
      localIntent.putExtra(PermissionActivity.isForceKey, false);
      startActivity(localIntent);
      this.cameraPermissionAsked = true;
    }
  }

  @Override
  public void onBackPressed()
  {
    if (hasUnsavedInput())
    {
      confirmLeave();
    } else
    {
      super.onBackPressed();
    }
  }

  @Override
  public void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
    super.onActivityResult(paramInt1, paramInt2, paramIntent);
    // -1 is Activity.RESULT_OK, so a cancelled or failed pick or capture does nothing.
    if (paramInt2 == -1)
    {
      Bitmap localBitmap = null;
      // 888 is the gallery request and 889 the camera request, both started in initListeners; any
      // other code returns here. Code 889 skips both else branches and falls into the camera block
      // below.
      if (paramInt1 != 888)
      {
        if (paramInt1 != 889)
          return;
      }
      else if (paramIntent != null)
      {
        // The content URI is resolved to a file path and then decoded; a decode failure leaves the
        // bitmap null, and the upload is skipped.
        String str = BitmapUtils3.getPathFromUri(paramIntent.getData(), this);
        try
        {
          localBitmap = BitmapUtils3.decodeBitmap(str, this);
        }
        catch (Throwable localThrowable2)
        {
          localThrowable2.printStackTrace();
        }
        if (localBitmap != null)
        {
          // The decoded bitmap goes to the content field for display, while the compressed file is
          // what gets hashed and uploaded.
          File localFile = BitmapUtils3.compressToFile(localBitmap, 40);
          uploadBitmap(localBitmap, localFile);
        }
        return;
      }
      // A gallery pick without data is handled like a camera result
      if ((this.cameraFileName != null) && (this.cameraUri != null))
      {
        // Asks the media scanner to index the new photo so that it appears in the gallery.
        sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", this.cameraUri));
        try
        {
          // This path must match the one built in the camera click handler from the same
          // cameraFileName.
          localBitmap = BitmapUtils3.decodeBitmap(AppConfig3.baseDir + "/MineNoShenQiAdFree/cache/img/" + this.cameraFileName, this);
        }
        catch (Throwable localThrowable1)
        {
          localThrowable1.printStackTrace();
        }
        if (localBitmap != null)
        {
          File localFile = BitmapUtils3.compressToFile(localBitmap, 40);
          uploadBitmap(localBitmap, localFile);
        }
      }
    }
  }

  public final void initListeners()
  {
    // Focus on the content field opens the keyboard and shows the toolbar, and losing focus hides
    // both; the second argument 2 to toggleSoftInput is HIDE_NOT_ALWAYS.
    this.contentEdit.setOnFocusChangeListener(new View.OnFocusChangeListener()
    {
      @Override
      public void onFocusChange(View paramView, boolean paramBoolean)
      {
        if (paramBoolean)
        {
          AddBookHelpActivity.getInputMethodManager(AddBookHelpActivity.this).toggleSoftInput(0, 2);
          AddBookHelpActivity.getEditorLayout(AddBookHelpActivity.this).setVisibility(0);
        }
        else
        {
          AddBookHelpActivity.getInputMethodManager(AddBookHelpActivity.this).hideSoftInputFromWindow(AddBookHelpActivity.getContentEdit(AddBookHelpActivity.this).getWindowToken(), 0);
          AddBookHelpActivity.getEditorLayout(AddBookHelpActivity.this).setVisibility(8);
        }
      }
    });
    // Focus on the title only hides the toolbar; the keyboard is left to the system.
    this.titleEdit.setOnFocusChangeListener(new View.OnFocusChangeListener()
    {
      @Override
      public void onFocusChange(View paramView, boolean paramBoolean)
      {
        if (paramBoolean)
          AddBookHelpActivity.getEditorLayout(AddBookHelpActivity.this).setVisibility(8);
      }
    });
    // This button only hides the keyboard and the toolbar. Each click listener here also reports
    // the click to the analytics helper at its end.
    this.visibilityButton.setOnClickListener(new View.OnClickListener()
    {
      @Override
      @SensorsDataInstrumented
      public void onClick(View paramView)
      {
    	  AddBookHelpActivity.getInputMethodManager(AddBookHelpActivity.this).hideSoftInputFromWindow(AddBookHelpActivity.getContentEdit(AddBookHelpActivity.this).getWindowToken(), 0);
    	  AddBookHelpActivity.getEditorLayout(AddBookHelpActivity.this).setVisibility(8);
    	  SensorsDataAutoTrackHelper.trackViewOnClick(paramView);
      }
    });
    // Keyboard events keep the toolbar in step with the keyboard: it is shown when the keyboard
    // appears while the content field has focus, and hidden whenever the keyboard goes away.
    new SoftKeyboardDetector(this.contentEdit).addListener(new SoftKeyboardDetector.KeyboardListener()
    {
      @Override
      public void onKeyboardShown(int paramInt)
      {
        if (AddBookHelpActivity.getContentEdit(AddBookHelpActivity.this).isFocused())
          AddBookHelpActivity.getEditorLayout(AddBookHelpActivity.this).setVisibility(0);
      }

      @Override
      public void onKeyboardHidden()
      {
        AddBookHelpActivity.getEditorLayout(AddBookHelpActivity.this).setVisibility(8);
      }
    });
    this.pictureButton.setOnClickListener(new View.OnClickListener()
    {
      @Override
      @SensorsDataInstrumented
      public void onClick(View paramView)
      {
        // Without a signed-in account the picker never opens; the user gets a login toast and the
        // login screen instead.
        if (AccountManager.getCurrentAccount() == null)
        {
          ToastUtil.showToast(AddBookHelpActivity.this, "亲,发图需要先登录哦...");
          AddBookHelpActivity.this.startActivity(ZssqLoginActivity.createIntent(AddBookHelpActivity.this));
        }
        else
        {
        	if (AddBookHelpActivity.getInputMethodManager(AddBookHelpActivity.this).isActive()){
        		AddBookHelpActivity.getInputMethodManager(AddBookHelpActivity.this).hideSoftInputFromWindow(AddBookHelpActivity.getContentEdit(AddBookHelpActivity.this).getWindowToken(), 0);
          	}        
	        // Request code 888 routes the result into the gallery branch of onActivityResult.
	        Intent localIntent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
	        localIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
	        AddBookHelpActivity.this.startActivityForResult(localIntent, 888);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(paramView);
      }
    });
    this.cameraButton.setOnClickListener(new View.OnClickListener()
    {
      @Override
      @SensorsDataInstrumented
      public void onClick(View paramView)
      {
        if (AccountManager.getCurrentAccount() == null)
        {
          ToastUtil.showToast(AddBookHelpActivity.this, "亲,发图需要先登录哦...");
          AddBookHelpActivity.this.startActivity(ZssqLoginActivity.createIntent(AddBookHelpActivity.this));
        }
        else
        {
          if (AddBookHelpActivity.getInputMethodManager(AddBookHelpActivity.this).isActive())
            AddBookHelpActivity.getInputMethodManager(AddBookHelpActivity.this).hideSoftInputFromWindow(AddBookHelpActivity.getContentEdit(AddBookHelpActivity.this).getWindowToken(), 0);
          // If the image cache directory cannot be resolved, no capture starts; the click is still
          // tracked before returning.
          if (StorageUtils.resolveStorageDir("/MineNoShenQiAdFree/cache/img/") == null)
          {
            SensorsDataAutoTrackHelper.trackViewOnClick(paramView);
            return;
          }
          Intent localIntent = new Intent("android.media.action.IMAGE_CAPTURE");
          // The file name and the URI are stored on the activity before the camera starts, because
          // the result arrives later in onActivityResult and needs both.
          AddBookHelpActivity.setCameraFileName(AddBookHelpActivity.this, DateTimeUtil.formatDate(new Date(System.currentTimeMillis())) + ".jpg");
          File localFile = new File(AppConfig3.baseDir + "/MineNoShenQiAdFree/cache/img/" + AddBookHelpActivity.getCameraFileName(AddBookHelpActivity.this));
          AddBookHelpActivity.setCameraUri(AddBookHelpActivity.this, AddBookHelpActivity.getFileUriForCamera(AddBookHelpActivity.this, localFile));
          // output is MediaStore.EXTRA_OUTPUT, so the camera writes the full image to this URI
          // rather than returning a thumbnail in the result intent.
          localIntent.putExtra("output", AddBookHelpActivity.getCameraUri(AddBookHelpActivity.this));
          AddBookHelpActivity.this.startActivityForResult(localIntent, 889);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(paramView);
      }
    });
  }

  public final void uploadBitmap(Bitmap paramBitmap, File paramFile)
  {
    try
    {
      // The MD5 is taken from the compressed file, which holds the same bytes that get uploaded.
      // If hashing fails, the error is only printed and no upload task starts.
      String str = FileMd5Util.md5OfFile(paramFile);
      new UploadPictureTask(this, "正在压缩并上传图片,请稍等......", paramFile, paramBitmap, str).start(new String[0]);
    }
    catch (NoSuchAlgorithmException localNoSuchAlgorithmException)
    {
      localNoSuchAlgorithmException.printStackTrace();
    }
    catch (IOException localIOException)
    {
      localIOException.printStackTrace();
    }
  }

  /**
   * Checks the raw text without trimming, so whatever NumberFormatUtil.isBlank treats as blank
   * decides the result; either field being non-blank means leaving needs confirmation.
   */
  public final boolean hasUnsavedInput()
  {
    String str1 = this.titleEdit.getText().toString();
    String str2 = this.contentEdit.getText().toString();
    if (!NumberFormatUtil.isBlank(str1))
      return true;
    if (!NumberFormatUtil.isBlank(str2))
      return true;
    return false;
  }

  /**
   * From API 24 a file: URI may not be shared with another app, so a FileProvider content URI
   * under the app's provider authority is returned; older versions get a plain file URI. A null
   * argument ends in a NullPointerException, since throw null throws one.
   */
  public static Uri getFileUri(Context paramContext, File paramFile)
  {
    if ((paramContext == null) || (paramFile == null))
      throw null;
    if (Build.VERSION.SDK_INT >= 24)
      return FileProvider.getUriForFile(paramContext.getApplicationContext(), "com.sollalix.zhuishushenqi.fileprovider", paramFile);
    return Uri.fromFile(paramFile);
  }

  /**
   * paramString is the account token from requestPublish; the positive-button listener captures it
   * and passes it as the first element to PublishPostTask.
   */
  public final void showWaringDialog(final String paramString)
  {
    AlertDialogBuilder localAlertDialogBuilder = new AlertDialogBuilder(this);
    View localView = LayoutInflater.from(this).inflate(R.layout.dialog_waring_text, null);
    ((TextView)localView.findViewById(R.id.waring_content)).setText(R.string.waring_dialog_help);
    localAlertDialogBuilder.setTitle("发布");
    // The positive button gets a null listener here, and its real handler is attached after
    // show(), once the button can be found as android.R.id.button1. Because that handler replaces
    // the default one, it dismisses the dialog itself.
    localAlertDialogBuilder.setPositiveButton(R.string.vote_ok, null);
    localAlertDialogBuilder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener()
    {
      @Override
      @SensorsDataInstrumented
      public void onClick(DialogInterface paramDialogInterface, int paramInt)
      {
        paramDialogInterface.dismiss();
        SensorsDataAutoTrackHelper.trackDialog(paramDialogInterface, paramInt);
      }
    });
    final Dialog localAlertDialog = localAlertDialogBuilder.setView(localView).show();
    ((Button)localAlertDialog.findViewById(android.R.id.button1)).setOnClickListener(new View.OnClickListener()
    {
      @Override
      @SensorsDataInstrumented
      public void onClick(View paramView)
      {
        if (AddBookHelpActivity.getInputMethodManager(AddBookHelpActivity.this).isActive())
          AddBookHelpActivity.getInputMethodManager(AddBookHelpActivity.this).hideSoftInputFromWindow(AddBookHelpActivity.getContentEdit(AddBookHelpActivity.this).getWindowToken(), 0);
        localAlertDialog.dismiss();
        // Title and content are read and trimmed at click time. The array order, token then title
        // then content, matches the arguments of publishHelpPost.
        String str1 = AddBookHelpActivity.getTitleEdit(AddBookHelpActivity.this).getText().toString().trim();
        String str2 = AddBookHelpActivity.getContentEdit(AddBookHelpActivity.this).getText().toString().trim();
        AddBookHelpActivity.this.new PublishPostTask(AddBookHelpActivity.this, R.string.post_publish_loading).start(new String[] { paramString, str1, str2 });
        SensorsDataAutoTrackHelper.trackViewOnClick(paramView);
      }
    });
  }

  public final void requestPublish()
  {
    // A missing account sends the user to log in; nothing is published and the typed text stays in
    // place.
    Account localAccount = AccountManager.getCurrentAccount();
    if (localAccount == null)
    {
      ToastUtil.showToast(this, "请登录后再发布");
      startActivity(ZssqLoginActivity.createIntent(this));
    }
    else
    {
      showWaringDialog(localAccount.getToken());
    }
  }

  /**
   * Checks run in order and stop at the first failure with a toast: blank title, trimmed title
   * shorter than 4 characters, then blank content. For example, a title of "  abc " trims to
   * "abc", length 3, and is rejected, while "abcd" passes on to the content check.
   */
  public final boolean validateInput()
  {
    String str1 = this.titleEdit.getText().toString().trim();
    String str2 = this.contentEdit.getText().toString().trim();
    if (NumberFormatUtil.isBlank(str1))
    {
      ToastUtil.showToast(this, "请输入标题");
      return false;
    }
    if (str1.length() < 4)
    {
      ToastUtil.showToast(this, "标题文字太少了哦");
      return false;
    }
    if (NumberFormatUtil.isBlank(str2))
    {
      ToastUtil.showToast(this, "请输入正文");
      return false;
    }
    return true;
  }

  public final void confirmLeave()
  {
    // Leave hides the keyboard if it is active and then finishes the activity. The cancel handler
    // is empty, so staying keeps the page and its text.
    DialogUtil.showMyAlertDialog(this, "提示", "离开将丢失已输入的内容，确定离开？", "离开", "留在此页", new MyAlertDialog.OnDialogClickListener()
    {
      @Override
      public void onConfirm()
      {
        if (AddBookHelpActivity.getInputMethodManager(AddBookHelpActivity.this).isActive())
          AddBookHelpActivity.getInputMethodManager(AddBookHelpActivity.this).hideSoftInputFromWindow(AddBookHelpActivity.getContentEdit(AddBookHelpActivity.this).getWindowToken(), 0);
        AddBookHelpActivity.this.finish();
      }

      @Override
      public void onCancel()
      {
      }
    });
  }

  /**
   * Runs the publish call off the UI thread, showing a string-resource progress message; the
   * argument array must hold token, title and content in that order.
   */
  public class PublishPostTask extends AsyncTaskBase<String, PostPublish>
  {
    public PublishPostTask(Activity paramActivity, int paramInt)
    {
      super(paramActivity, paramInt);
    }

    @Override
    public PostPublish doTaskInBackground(String[] paramArrayOfString)
    {
      try
      {
        // Any exception is printed and turned into a null result, which doStuffWithResult reports
        // with a network-or-later toast.
        return AddBookHelpActivity.getPostApiService(AddBookHelpActivity.this).getApi().publishHelpPost(paramArrayOfString[0], paramArrayOfString[1], paramArrayOfString[2]);
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
      }
      return null;
    }

    @Override
    public void doStuffWithResult(PostPublish paramPostPublish)
    {
      // Null means the call failed. An OK result toasts success and opens the book-help first
      // page. Other results are matched by code: TOKEN_INVALID, LV_NOT_ENOUGH, and FORBIDDEN,
      // which shows the server message or, when that is null, a resource string. Any other code
      // gets a generic retry toast.
      if (paramPostPublish != null)
      {
        if (paramPostPublish.isOk())
        {
          ToastUtil.showToast(AddBookHelpActivity.this, "发布成功");
          Intent localIntent = new Intent(AddBookHelpActivity.this, NewBookHelpFirstPageActivity.class);
          AddBookHelpActivity.this.startActivity(localIntent);
        }
        else if ("TOKEN_INVALID".equals(paramPostPublish.getCode()))
        {
          ToastUtil.showToast(AddBookHelpActivity.this, "身份认证失败，请重新登录后再发布");
        }
        else if ("LV_NOT_ENOUGH".equals(paramPostPublish.getCode()))
        {
          ToastUtil.showToast(AddBookHelpActivity.this, "很抱歉，您的等级不够");
        }
        else if ("FORBIDDEN".equals(paramPostPublish.getCode()))
        {
          String str = paramPostPublish.getMsg();
          if (str != null)
            ToastUtil.showToast(AddBookHelpActivity.this, str);
          else
            ToastUtil.showToastRes(AddBookHelpActivity.this, R.string.forbidden_tips);
        }
        else
        {
          ToastUtil.showToast(AddBookHelpActivity.this, "发布失败，请重试");
        }
      }
      else
      {
        ToastUtil.showToast(AddBookHelpActivity.this, "发布异常，请检查网络或者稍后再试");
      }
    }
  }

  /**
   * Uploads one compressed picture and, on success, inserts it into the content field; bitmap is
   * kept for the inline display and file for the request body.
   */
  public class UploadPictureTask extends AsyncTaskBase<String, UpLoadPicture>
  {
    public File file;
    public Bitmap bitmap;
    public String md5;

    public UploadPictureTask(AddBookHelpActivity paramActivity, String paramString1, File paramFile, Bitmap paramBitmap, String paramString2)
    {
      super(paramActivity, paramString1);
      this.file = paramFile;
      this.bitmap = paramBitmap;
      this.md5 = paramString2;
    }

    @Override
    public UpLoadPicture doTaskInBackground(String[] paramArrayOfString)
    {
      try
      {
        // Builds a multipart request: a file part named file with the absolute path as its file
        // name, plus text parts for the token, the post block, the MD5 and the literal post. The
        // arguments reach upLoadPicture in the order file, token, post, block, MD5, which differs
        // from the order in which they are built.
        RequestBody localRequestBody1 = RequestBody.create(MediaType.parse("image/jpeg"), this.file);
        MultipartBody.Part localPart = MultipartBody.Part.createFormData("file", this.file.getAbsolutePath(), localRequestBody1);
        RequestBody localRequestBody2 = RequestBody.create(MediaType.parse("multipart/form-data"), AccountManager.getAccount().getToken());
        RequestBody localRequestBody3 = RequestBody.create(MediaType.parse("multipart/form-data"), AddBookHelpActivity.getPostBlock(AddBookHelpActivity.this));
        RequestBody localRequestBody4 = RequestBody.create(MediaType.parse("multipart/form-data"), this.md5);
        RequestBody localRequestBody5 = RequestBody.create(MediaType.parse("multipart/form-data"), "post");
        // execute() runs synchronously on this background thread; an IOException is printed and
        // yields a null result, which is reported as an upload failure.
        return ApiClient.getInstance().getApi().upLoadPicture(localPart, localRequestBody2, localRequestBody5, localRequestBody3, localRequestBody4).execute().body();
      }
      catch (IOException localIOException)
      {
        localIOException.printStackTrace();
      }
      return null;
    }

    @Override
    public void doStuffWithResult(UpLoadPicture paramUpLoadPicture)
    {
      // On success the returned URL is inserted with the bitmap into the content field, and the
      // keyboard is shown again with flag 2, SHOW_FORCED. LV_NOT_ENOUGH gets its own toast, and a
      // null or any other failed result gets a generic failure toast.
      if ((paramUpLoadPicture != null) && (paramUpLoadPicture.isOk()))
      {
        String str = paramUpLoadPicture.getUrl();
        AddBookHelpActivity.getContentEdit(AddBookHelpActivity.this).insertImage(this.bitmap, str);
        ToastUtil.showToast(AddBookHelpActivity.this, "图片上传成功");
        AddBookHelpActivity.getInputMethodManager(AddBookHelpActivity.this).showSoftInput(AddBookHelpActivity.getContentEdit(AddBookHelpActivity.this), 2);
      }
      else if ((paramUpLoadPicture != null) && "LV_NOT_ENOUGH".equals(paramUpLoadPicture.getCode()))
      {
        ToastUtil.showToast(AddBookHelpActivity.this, "亲,你的等级不够哦~~");
      }
      else
      {
        ToastUtil.showToast(AddBookHelpActivity.this, "上传失败");
      }
    }
  }
}
