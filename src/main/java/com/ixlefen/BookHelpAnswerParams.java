/*
 * Collects the parameters of a book-help answer screen from an Intent's extras and, while being
 * built, works out whether the signed-in user is blocked from help. The two source extras go into
 * the inherited primaryText and secondaryText, and the rest go into public fields read through
 * getters. answerable is never read from the Intent; it stays false until setAnswerable is called.
 */
package com.ixlefen;

import android.content.Intent;

public class BookHelpAnswerParams extends TextPair {
    public String answerId;
    public String questionUser;
    public String myAnswer;
    public String myAnswerId;
    public boolean answerable;
    public boolean followedAuthor;
    public boolean blockedFromHelp;
    public int answerCount;
    public boolean fromBookHelpSearch;

    /**
     * A null intent leaves every field at its default (null, 0 or false), but the block check
     * below still runs.
     */
    public BookHelpAnswerParams(Intent intent) {
        if (null != intent) {
            this.primaryText = intent.getStringExtra("extra_post_source_position_id");
            this.secondaryText = intent.getStringExtra("extra_post_source_direct_path");
            this.answerId = intent.getStringExtra("answerId");
            this.answerCount = intent.getIntExtra("answerCount", 0);
            this.questionUser = intent.getStringExtra("questionUser");
            this.followedAuthor = intent.getBooleanExtra("extra_followed_author",
                    false);
            this.myAnswer = intent.getStringExtra("myAnswer");
            this.myAnswerId = intent.getStringExtra("myAnswerId");
            this.fromBookHelpSearch = intent.getBooleanExtra("isFromBookHelpSearch", false);
        }
        this.checkHelpBlock();
    }

    public String getAnswerId() {
        return this.answerId;
    }

    public String getMyAnswer() {
        return this.myAnswer;
    }

    public String getMyAnswerId() {
        return this.myAnswerId;
    }

    public String getQuestionUser() {
        return this.questionUser;
    }

    public int getAnswerCount() {
        return this.answerCount;
    }

    public boolean isHelpBlocked() {
        return blockedFromHelp;
    }

    public boolean isFromBookHelpSearch() {
        return fromBookHelpSearch;
    }

    public boolean isAnswerable() {
        return answerable;
    }

    /**
     * Sets blockedFromHelp to true when any block entry contains "help" as a substring, so
     * "bookhelp" also matches. With no account or no user the flag is false. With a null or empty
     * list the current value is left unchanged. Any exception, including one from a null entry in
     * the loop, forces false.
     */
    public final void checkHelpBlock() {
        try {
            if (null == AccountManager.getAccount()) {
                this.blockedFromHelp = false;
                return;
            }
            if (null == AccountManager.getAccount().getUser()) {
                this.blockedFromHelp = false;
                return;
            }
            String[] blockManager = AccountManager.getAccount().getUser().getBlockManager();
            if (null == blockManager || blockManager.length <= 0) {
                return;
            }

            for (String block : blockManager) {
                if (block.contains("help")) {
                    this.blockedFromHelp = true;
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.blockedFromHelp = false;
        }
    }

    public void setAnswerable(boolean answerable) {
        this.answerable = answerable;
    }
}
