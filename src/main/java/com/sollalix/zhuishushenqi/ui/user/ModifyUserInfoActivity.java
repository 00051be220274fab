package com.sollalix.zhuishushenqi.ui.user;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixlefen.AccountManager;
import com.ixlefen.AccountUpdatedEvent;
import com.ixlefen.ApiClient;
import com.ixlefen.ApiError;
import com.ixlefen.EventBus;
import com.ixlefen.ApiResultCallback;
import com.ixlefen.Subscribe;
import com.ixlefen.ToastUtil;
import com.ixlefen.UserInfoChangedEvent;
import com.sollalix.zhuishushenqi.model.Account;
import com.sollalix.zhuishushenqi.model.ChangeGenderRoot;
import com.sollalix.zhuishushenqi.model.ChangeNickNameRoot;
import com.sollalix.zhuishushenqi.model.Root;
import com.sollalix.zhuishushenqi.model.User;
import com.sollalix.zhuishushenqi.ui.BaseActivity;
import com.sollalix.zhuishushenqi.ui.CircularSmartImageView;
import com.sollalix.zhuishushenqi.ui.CropPhotoActivity;
import com.sollalix.zhuishushenqi.user.UserPropertyHelper;
import com.zhuishushenqi.R;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The screen for changing the user's nickname, avatar and gender; "nickname_updated_time" is when the nickname last changed (-1 unknown).
 * The avatar is a picked image, cropped by CropPhotoActivity, then uploaded; 保存 sends a changed nickname and gender.
 */
public class ModifyUserInfoActivity extends BaseActivity
{
  private static final int PICK_IMAGE = 1;
  private static final int CROP_IMAGE = 2;
  public CircularSmartImageView avatarView;
  public EditText nicknameEdit;
  public RadioGroup genderGroup;
  public TextView phoneView;

  public static Intent createIntent(Context context, long lastModifyTime)
  {
    Intent intent = new Intent(context, ModifyUserInfoActivity.class);
    intent.putExtra("nickname_updated_time", lastModifyTime);
    return intent;
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_modify_user_info);
    avatarView = findViewById(R.id.modify_avatar);
    nicknameEdit = findViewById(R.id.modify_nickname);
    genderGroup = findViewById(R.id.modify_gender);
    phoneView = findViewById(R.id.modify_phone);
    setTitleBar("编辑资料", "保存", new BaseActivity.TitleBarActionListener()
    {
      @Override
      public void onAction()
      {
        saveNicknameAndGender();
      }
    });
    // The bar's back arrow leaves the editor, as on 绑定手机 (BaseActivity.onOptionsItemSelected).
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    User user = AccountManager.getAccount().getUser();
    avatarView.setImageUrl(user.getFullAvatar(), R.drawable.avatar_default);
    nicknameEdit.setText(user.getNickname());
    genderGroup.check(user.isMale() ? R.id.modify_male : R.id.modify_female);
    avatarView.setOnClickListener(v -> startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE));
    phoneView.setOnClickListener(v -> startActivity(BindPhoneActivity.createIntent(this).putExtra("isFromUserInfo", true)));
  }

  @Override
  public void onResume()
  {
    super.onResume();
    onAccountUpdated(null);
  }

  /** The phone row shows the account's number, also when a bind elsewhere updated the account. */
  @Subscribe
  public void onAccountUpdated(AccountUpdatedEvent event)
  {
    long mobile = AccountManager.getAccount().getUser().getMobile();
    phoneView.setText(mobile > 0 ? "手机号 " + mobile : "绑定手机号");
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode != RESULT_OK || data == null)
      return;
    if (requestCode == PICK_IMAGE)
    {
      Intent crop = new Intent(this, CropPhotoActivity.class);
      crop.setData(data.getData());
      crop.putExtra("output", Uri.fromFile(new File(getCacheDir(), "avatar.png")));
      crop.putExtra("eventId", getIntent().getStringExtra("eventId"));
      startActivityForResult(crop, CROP_IMAGE);
    }
    else if (requestCode == CROP_IMAGE)
    {
      uploadAvatar(new File(((Uri) data.getParcelableExtra("output")).getPath()));
    }
  }

  public final void uploadAvatar(final File file)
  {
    MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(MediaType.parse("image/png"), file));
    RequestBody token = RequestBody.create(MediaType.parse("multipart/form-data"), AccountManager.getToken());
    ApiClient.getInstance().getApi().updateUserAvatar(part, token).enqueue(new ApiResultCallback<Root>()
    {
      @Override
      public void onSuccess(Root root)
      {
        if (!root.isOk())
        {
          ToastUtil.show("头像上传失败");
          return;
        }
        avatarView.setImageURI(Uri.fromFile(file));
        saveChange(AccountManager.getAccount());
      }

      @Override
      public void onFailed(ApiError error)
      {
        ToastUtil.show("头像上传失败");
      }
    });
  }

  public final void saveNicknameAndGender()
  {
    final Account account = AccountManager.getAccount();
    final String nickname = nicknameEdit.getText().toString().trim();
    final String gender = genderGroup.getCheckedRadioButtonId() == R.id.modify_male ? "male" : "female";
    if (!nickname.isEmpty() && !nickname.equals(account.getUser().getNickname()))
    {
      ApiClient.getInstance().getApi().changeUserNickName(account.getToken(), nickname).enqueue(new ApiResultCallback<ChangeNickNameRoot>()
      {
        @Override
        public void onSuccess(ChangeNickNameRoot root)
        {
          if (!root.isOk())
          {
            ToastUtil.show("昵称修改失败");
            return;
          }
          account.getUser().setNickname(nickname);
          saveChange(account);
        }

        @Override
        public void onFailed(ApiError error)
        {
          ToastUtil.show("昵称修改失败");
        }
      });
    }
    if (!gender.equals(account.getUser().getGender()))
    {
      ApiClient.getInstance().getApi().changeUserGender(account.getToken(), gender).enqueue(new ApiResultCallback<ChangeGenderRoot>()
      {
        @Override
        public void onSuccess(ChangeGenderRoot root)
        {
          if (!root.isOk())
          {
            ToastUtil.show("性别修改失败");
            return;
          }
          account.getUser().setGender(gender);
          saveChange(account);
        }

        @Override
        public void onFailed(ApiError error)
        {
          ToastUtil.show("性别修改失败");
        }
      });
    }
  }

  /** Keeps the changed account and tells the profile pages. */
  public final void saveChange(Account account)
  {
    UserPropertyHelper.getInstance().saveAccount(account);
    EventBus.getStore().post(new UserInfoChangedEvent());
  }
}
