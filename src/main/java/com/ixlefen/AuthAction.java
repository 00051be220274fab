/*
 * Turns the semicolon-separated "name" string of an actions JSON object into AuthAction entries.
 * Each entry holds its raw text, its a_2 type from a_2.a and the quoted arguments between its
 * parentheses. handleTidAction reads one entry's arguments and, when they form a "tid" triple,
 * stores the key and value in the TidStore obtained for the current tid.
 */
package com.ixlefen;

import android.text.TextUtils;

import com.alipay.sdk.protocol.a_2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AuthAction {

    public a_2 actionType;
    public String       name;
    public String[]     params;

    public AuthAction(String name, a_2 actionType) {
        this.name = name;
        this.actionType = actionType;
    }

    public a_2 getActionType() {
        return actionType;
    }

    public String[] getParams() {
        return params;
    }

    /**
     * 解析字段，确定要执行的行为（actions） 将 JSONObject 类型的 actions 解析成对应的执行动作
     *
     * @param actionJson actions 字段对应的值
     * @return 需要执行的动作列表
     */
    public static List<AuthAction> parseActions(JSONObject actionJson) {
        List<AuthAction> actionList = new ArrayList<>();
        // Null input, or a missing or empty "name" (splitActions then returns null), yields an
        // empty list rather than null.
        if (actionJson == null) return actionList;
        String actionStr = actionJson.optString("name", "");
        String[] actions = splitActions(actionStr);
        if (actions == null) return actionList;
        for (int i = 0; i < actions.length; i++) {
            a_2 protocolAction = a_2.a(actions[i]);
            // Entries for which a_2.a returns a_2.None are dropped, so the list may be shorter
            // than the split array.
            if (protocolAction != a_2.None) {
                AuthAction action = new AuthAction(actions[i], protocolAction);
                action.params = parseParams(actions[i]);
                actionList.add(action);
            }
        }
        return actionList;
    }

    public static void handleTidAction(AuthAction action) {
        String[] tids = action.getParams();
        // Exactly three arguments are required, e.g. tid('tid', 'k', 'v') parses to ["tid", "k",
        // "v"]; any other count, or a first argument other than "tid", leaves the store untouched.
        if (tids == null || tids.length != 3) {
            return;
        } else if (TextUtils.equals("tid", tids[0])) {
            TidStore tidStore = TidStore.getInstance(TidProvider.getInstance().getTid());
            String tidKey = tids[1];
            String tidValue = tids[2];
            if (TextUtils.isEmpty(tidKey) || TextUtils.isEmpty(tidValue)) {
                return;
            }
            tidStore.put(tidKey, tidValue);
        }

    }

    public static String[] parseParams(String actionStr) {
        List<String> mParams = new ArrayList<>();
        int start = actionStr.indexOf('(');
        int end = actionStr.lastIndexOf(')');
        // Uses the first '(' and the last ')', so a missing or reversed pair returns null, which
        // handleTidAction ignores.
        if (start != -1 && end != -1 && end > start) {
            String action = actionStr.substring(start + 1, end);
            // Splits on quote-comma-quote with optional spaces, and limit -1 keeps empty trailing
            // parts: "'a', 'b'" gives "'a" and "b'" before the quotes are stripped.
            String[] paramStr = action.split("' *, *'", -1);
            for (String param : paramStr) {
                // Every single and double quote is removed, including any inside an argument.
                String temp = param.trim().replaceAll("'", "").replaceAll("\"", "");
                mParams.add(temp);
            }
            return mParams.toArray(new String[0]);
        }
        return null;
    }

    public static String[] splitActions(String actions) {
        if (!TextUtils.isEmpty(actions)) {
            // String.split drops trailing empty strings, so "a;b;" gives two actions.
            return actions.split(";");
        }
        return null;
    }
}
