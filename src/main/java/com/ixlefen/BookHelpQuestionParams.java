/*
 * Builds the parameters of a book-help question screen from an Intent's extras, then decides from
 * the current account whether help is blocked. The Intent fills the two inherited TextPair texts,
 * the question id, the answer count and the search flag. The source fields are never read from the
 * Intent and stay null until their setters are called.
 */
package com.ixlefen;

import android.content.Intent;

public class BookHelpQuestionParams extends TextPair {
    /**
     * A null Intent leaves every field at its default (null, 0 or false), but the block check
     * still runs, so helpBlocked is decided on every construction.
     */
    public BookHelpQuestionParams(Intent extraIntent) {
        if (extraIntent != null) {
            // The position id and the direct path go into the two inherited text fields; an extra
            // that is missing gives null.
            this.primaryText = extraIntent.getStringExtra("extra_post_source_position_id");
            this.secondaryText = extraIntent.getStringExtra("extra_post_source_direct_path");
            questionId = extraIntent.getStringExtra("questionId");
            // A missing answerCount reads as 0, and a missing search flag reads as false.
            answerCount = extraIntent.getIntExtra("answerCount", 0);
            fromBookHelpSearch = extraIntent.getBooleanExtra("isFromBookHelpSearch", false);
        }
        checkHelpBlocked();
    }


    public String sourceFrom;
    public String sourceTag;
    public String questionId;
    public String sourceAuthor;
    public String sourceTitle;
    public String sourceContent;
    public boolean helpBlocked;
    public int answerCount;
    public boolean answerVisible;
    public boolean fromBookHelpSearch;

    public String getSourceFrom() {
        return sourceFrom;
    }

    public String getSourceTag() {
        return sourceTag;
    }

    public String getQuestionId() {
        return questionId;
    }

    public String getSourceTitle() {
        return sourceTitle;
    }

    public String getSourceAuthor() {
        return sourceAuthor;
    }

    public String getSourceContent() {
        return sourceContent;
    }

    public int getAnswerCount() {
        return answerCount;
    }

    public boolean isHelpBlocked() {
        return helpBlocked;
    }

    public boolean isAnswerVisible() {
        return answerVisible;
    }

    public void setAnswerVisible(boolean answerVisible) {
        this.answerVisible = answerVisible;
    }

    public boolean isFromBookHelpSearch() {
        return fromBookHelpSearch;
    }

    public void setSourceFrom(String sourceFrom) {
        this.sourceFrom = sourceFrom;
    }

    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    public void setSourceTitle(String sourceTitle) {
        this.sourceTitle = sourceTitle;
    }

    public void setSourceAuthor(String sourceAuthor) {
        this.sourceAuthor = sourceAuthor;
    }

    public void setSourceContent(String sourceContent) {
        this.sourceContent = sourceContent;
    }

    /**
     * Raises helpBlocked when any block-manager string of the logged-in user contains "help". No
     * account or no user sets it to false. A null or empty array, or no match, leaves it as it
     * was. Any exception is printed and counts as not blocked.
     */
    public final void checkHelpBlocked() {
        try {
            if (null == AccountManager.getAccount()) {
                helpBlocked = false;
                return;
            }


            if (null == AccountManager.getAccount().getUser()) {
                helpBlocked = false;
                return;
            }

            String[] blockManagers = AccountManager.getAccount().getUser().getBlockManager();
            if (blockManagers != null && blockManagers.length > 0) {
                boolean hasBlock = false;
                int len = blockManagers.length;

                for (int index = 0; index < len; ++index) {
                    String blockStr = blockManagers[index];
                    // This is a substring match, so an entry such as "helpAdmin" counts as a
                    // block. A null entry throws here and ends in the catch, which sets the flag
                    // to false.
                    if (blockStr.contains("help")) {
                        hasBlock = true;
                        break;
                    }
                }
                if (hasBlock) {
                    helpBlocked = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            helpBlocked = false;
        }
    }
}
