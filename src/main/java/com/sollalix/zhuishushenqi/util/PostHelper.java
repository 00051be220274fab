/*
 * Runs the user actions on a post, comment or dynamic: collecting, deleting, reporting, and the
 * moderator top, distillate and delete actions. Each public method either starts a background task
 * at once or shows a confirmation or choice dialog whose button starts a task or an ApiTasks call.
 * The three inner tasks make one API call off the main thread, then in onPostExecute show a toast
 * and may call the stored callback, post a bus event, set a result or finish the activity. Outer
 * fields are shared: confirmDelete stores the callback that a later comment delete reads, and
 * PostActionTask reads bookId and postId.
 */
package com.sollalix.zhuishushenqi.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.Account;
import com.sollalix.zhuishushenqi.model.DeleteResult;
import com.sollalix.zhuishushenqi.model.ResultStatus;
import com.sollalix.zhuishushenqi.model.Root;
import com.ixlefen.AlertDialogBuilder;
import com.ixlefen.ApiTasks;
import com.ixlefen.BaseAsyncTask;
import com.ixlefen.ChoiceDialog;
import com.ixlefen.PostDeletedEvent;
import com.ixlefen.BusProvider;
import com.ixlefen.TextHolder;
import com.ixlefen.ToastUtil;
import com.ixlefen.AccountManager;
import com.ixlefen.ApiManager;
import com.ixlefen.DeleteCallback;
import com.zhuishushenqi.R;

import java.io.IOException;

public class PostHelper {
    /**
     * Serves as the context for every dialog, task and toast, and is the activity that is finished
     * after a successful post, dynamic or moderator delete.
     */
    public Activity activity;
    public String bookId;
    /**
     * Set only by confirmDelete and read only when a type 1 DeleteTask succeeds; it stays null if
     * deleteComment is called directly.
     */
    public DeleteCallback callback;
    /**
     * Read only after a moderator action succeeds, as the payload of a TextHolder event; it is
     * unrelated to the postId arguments the methods receive.
     */
    public String postId;

    /**
     * Picks which moderator API call PostActionTask makes and which success toast it shows.
     */
    public enum PostState {
        TOP,
        DISTILLATE,
        DELETE
    }

    /**
     * Leaves postId and bookId null, so a PostActionTask started from here sends a null bookId and
     * posts no TextHolder event.
     */
    public PostHelper(Activity activity) {
        this.activity = activity;
    }

    public PostHelper(Activity activity, String postId, String bookId) {
        this.activity = activity;
        this.postId = postId;
        this.bookId = bookId;
    }

    /**
     * bookId and postId must stay in this order, because CollectTask passes args[0] and args[1] to
     * collectPost in the same order.
     */
    public void collect(String bookId, String postId) {
        new CollectTask(this.activity).start(bookId, postId);
    }

    // type: 1 = short comment, 2 = post, 3 = dynamic
    public void confirmDelete(int type, final String postId, final String commentId, DeleteCallback callback) {
        String rep;
        this.callback = callback;
        // Any type other than 1, 2 or 3 gives an empty message, and pressing confirm then deletes
        // nothing but is still tracked.
        if (type == 1) {
            rep = "是否确定删除该短评？";
        } else if (type == 2) {
            rep = "是否确定删除该帖子？";
        } else {
            rep = type == 3 ? "是否确定删除该动态？" : "";
        }
        new AlertDialogBuilder(this.activity).setTitle("提示").setMessage(rep).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {
                // postId goes to topic and dynamic deletes, while commentId goes only to the short
                // comment delete.
                int kind = type;
                if (kind == 1) {
                    PostHelper.this.deleteComment(commentId);
                } else if (kind == 2) {
                    PostHelper.this.deleteTopic(postId);
                } else if (kind == 3) {
                    PostHelper.this.deleteDynamic(postId);
                }
                // Tracking runs after the delete task has been started, whichever branch ran.
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        }).setNegativeButton("取消", null).show();
    }

    public void deleteComment(String postId) {
        // The type passed here selects the API call in DeleteTask and decides whether a success
        // only calls the callback (1) or closes the activity.
        new DeleteTask(this.activity, 1).start(postId);
    }

    public void deleteTopic(String postId) {
        new DeleteTask(this.activity, 2).start(postId);
    }

    public void deleteDynamic(String postId) {
        new DeleteTask(this.activity, 3).start(postId);
    }

    public void showReportDialog(final String postId, final String commentId, final boolean isAuthor) {
        String[] array = this.activity.getResources().getStringArray(R.array.post_detail_report);
        new ChoiceDialog(this.activity, "举报", array, -1, new ChoiceDialog.OnReportListener() {
            @Override
            public void onReport(View view, int which) {
                // The report type is the 1-based index of the chosen entry: picking the third
                // entry (which is 2) sends "3".
                String type = String.valueOf(which + 1);
                // The success toast is shown before any ApiTasks call is made, so it does not
                // reflect the call's outcome.
                ToastUtil.showRes(PostHelper.this.activity, R.string.post_report_successful);
                // Non-authors take the first pair of calls and return early; authors fall through
                // to the second pair. In both pairs a null commentId chooses the post-level call.
                if (!isAuthor) {
                    if (commentId == null) {
                        ApiTasks.likeComment(postId, type);
                        return;
                    } else {
                        ApiTasks.reportComment(postId, commentId, type);
                        return;
                    }
                }
                String str = commentId;
                if (str == null) {
                    ApiTasks.deleteComment(postId, type);
                } else {
                    ApiTasks.postComment(postId, str, type);
                }
            }
        }).create().show();
    }

    /**
     * Always reports as a non-author.
     */
    public void reportPost(String postId, String commentId) {
        showReportDialog(postId, commentId, false);
    }

    public void showReportList(final String postId) {
        String[] array = this.activity.getResources().getStringArray(R.array.post_detail_report);
        new AlertDialogBuilder(this.activity).setTitle("举报").setItems(array, new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {
                String type = String.valueOf(which + 1);
                ToastUtil.showRes(PostHelper.this.activity, R.string.post_report_successful);
                // Sends the current user's id with the post id and the 1-based reason type.
                String userId = AccountManager.getUserId();
                ApiTasks.reportUser(postId, type, userId);
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        }).show();
    }

    public void setDistillate(final String postId) {
        final Account account = AccountManager.getLoginAccount(this.activity);
        // With no logged-in account the method returns without showing anything, and the same
        // holds for setTop and confirmDeletePost.
        if (account == null) {
            return;
        }
        // The token is read when the dialog opens and captured for the click, so the task uses
        // this token even if the login changes before the user confirms.
        final String token = account.getToken();
        new AlertDialogBuilder(this.activity).setTitle("加精").setMessage("确定要设置为精华帖吗？").setPositiveButton("加精", new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {
                // The task gets the token as args[0] and the post id as args[1]; doInBackground
                // depends on that order.
                PostHelper.this.new PostActionTask(PostHelper.this.activity, PostState.DISTILLATE).start(token, postId);
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        }).setNegativeButton("取消", null).show();
    }

    public void setTop(final String postId) {
        final Account account = AccountManager.getLoginAccount(this.activity);
        if (account == null) {
            return;
        }
        final String token = account.getToken();
        new AlertDialogBuilder(this.activity).setTitle("置顶").setMessage("确定要置顶这条帖子吗？").setPositiveButton("置顶", new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {
                PostHelper.this.new PostActionTask(PostHelper.this.activity, PostState.TOP).start(token, postId);
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        }).setNegativeButton("取消", null).show();
    }

    public void confirmDeletePost(final String postId) {
        final Account account = AccountManager.getLoginAccount(this.activity);
        if (account == null) {
            return;
        }
        final String token = account.getToken();
        new AlertDialogBuilder(this.activity).setTitle("删除").setMessage("确定要删除这条帖子吗？").setPositiveButton("删除", new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {
                PostHelper.this.new PostActionTask(PostHelper.this.activity, PostState.DELETE).start(token, postId);
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        }).setNegativeButton("取消", null).show();
    }

    /**
     * Adds a post to the user's collection and reports the outcome with a toast.
     */
    public class CollectTask extends BaseAsyncTask<String, Void, ResultStatus> {
        public CollectTask(Context context) {
            super(context);
        }

        @Override
        public ResultStatus doInBackground(String... args) {
            try {
                return ApiManager.getInstance().getApi().collectPost(args[0], args[1]);
            } catch (IOException ex) {
                ex.printStackTrace();
                // A null result makes onPostExecute show the network-failure toast.
                return null;
            }
        }

        @Override
        public void onPostExecute(ResultStatus result) {
            super.onPostExecute(result);
            if (result == null) {
                ToastUtil.showText(PostHelper.this.activity, "收藏失败，请检查网络或稍后再试");
            } else if (!result.isOk()) {
                // A failed result shows a toast only for code "11000", the already-collected
                // message; any other failure code shows nothing.
                if ("11000".equals(result.getCode())) {
                    ToastUtil.showText(PostHelper.this.activity, "你已经收藏过啦～");
                }
            } else {
                ToastUtil.showText(PostHelper.this.activity, "收藏成功");
            }
        }
    }

    /**
     * Deletes a short comment (type 1), post (type 2) or dynamic (type 3) by id, using the token
     * of the logged-in user.
     */
    public class DeleteTask extends BaseAsyncTask<String, Void, DeleteResult> {
        public int type;

        public DeleteTask(Context context, int type) {
            super(context);
            this.type = type;
        }

        @Override
        public DeleteResult doInBackground(String... args) {
            try {
                // Without a login the empty string is sent as the authorization, so the server
                // decides the outcome.
                String authorization = "";
                if (AccountManager.isLoggedIn()) {
                    Account account = AccountManager.getAccount();
                    authorization = account.getToken();
                }
                int i = this.type;
                if (i == 1) {
                    return ApiManager.getInstance().getApi().deleteShortReview(authorization, args[0]);
                }
                if (i == 2) {
                    return ApiManager.getInstance().getApi().deletePost(authorization, args[0]);
                }
                if (i == 3) {
                    return ApiManager.getInstance().getApi().deleteTweet(authorization, args[0]);
                }
                // An unknown type makes no request, and the null result shows the delete-failed
                // toast.
                return null;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public void onPostExecute(DeleteResult result) {
            super.onPostExecute(result);
            // A null result and a result that is not ok show the same failure toast, and neither
            // calls the callback nor closes the activity.
            if (result == null || !result.isOk()) {
                ToastUtil.showText(PostHelper.this.activity, "删除失败");
                return;
            }
            ToastUtil.showText(PostHelper.this.activity, "删除成功");
            // A comment delete only notifies the callback and leaves the activity open. Post and
            // dynamic deletes broadcast PostDeletedEvent, set result 1001 and close the activity.
            if (this.type == 1) {
                // Without a callback a successful comment delete shows only its toast.
                if (PostHelper.this.callback != null) {
                    PostHelper.this.callback.onDeleted();
                    return;
                }
                return;
            }
            BusProvider.getInstance().post(new PostDeletedEvent());
            PostHelper.this.activity.setResult(1001);
            PostHelper.this.activity.finish();
        }
    }

    /**
     * Performs a moderator top, distillate or delete on a post within the book held in the outer
     * bookId.
     */
    public class PostActionTask extends BaseAsyncTask<String, Void, Root> {
        public PostState state;

        public PostActionTask(Context context, PostState state) {
            super(context);
            this.state = state;
        }

        @Override
        public Root doInBackground(String... args) {
            try {
                // args[0] is the token and args[1] the post id, as passed by setTop, setDistillate
                // and confirmDeletePost.
                switch (this.state) {
                    case TOP:
                        return ApiManager.getInstance().getApi().setPostStick(args[0], args[1], PostHelper.this.bookId);
                    case DISTILLATE:
                        return ApiManager.getInstance().getApi().setPostDistillate(args[0], args[1], PostHelper.this.bookId);
                    case DELETE:
                        return ApiManager.getInstance().getApi().deletePostAsAdmin(args[0], args[1], PostHelper.this.bookId);
                    default:
                        return null;
                }
            } catch (IOException ex) {
                ex.printStackTrace();
                return null;
            }
        }

        @Override
        public void onPostExecute(Root result) {
            super.onPostExecute(result);
            // On success the message follows the state, so a TOP task shows "置顶成功"; the generic
            // message remains only if state has no branch.
            if (result != null && result.isOk()) {
                String msg = "操作成功";
                if (this.state == PostState.TOP) {
                    msg = "置顶成功";
                } else if (this.state == PostState.DISTILLATE) {
                    msg = "加精成功";
                } else if (this.state == PostState.DELETE) {
                    msg = "删除成功";
                }
                ToastUtil.showText(PostHelper.this.activity, msg);
                // The event is posted only when the three-argument constructor supplied a postId.
                if (PostHelper.this.postId != null) {
                    BusProvider.getInstance().post(new TextHolder(PostHelper.this.postId));
                }
                // Only DELETE closes the activity, and unlike DeleteTask it sets no result code
                // and posts no PostDeletedEvent.
                if (this.state == PostState.DELETE) {
                    PostHelper.this.activity.finish();
                }
            } else if (result != null && result.getCode() != null) {
                String code = result.getCode();
                if (code.equals("INVALID_TOKEN")) {
                    ToastUtil.showText(PostHelper.this.activity, "账号凭证过期，请重新登录");
                } else if (code.equals("NO_PERMISSION")) {
                    ToastUtil.showText(PostHelper.this.activity, "您没有操作权限");
                } else {
                    ToastUtil.showText(PostHelper.this.activity, "操作失败");
                }
            } else {
                ToastUtil.showText(PostHelper.this.activity, "操作失败");
            }
        }
    }
}
