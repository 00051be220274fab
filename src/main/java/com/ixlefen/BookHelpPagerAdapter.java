package com.ixlefen;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.sollalix.zhuishushenqi.community.fragment.BookHelpAnswerFragment;
import com.sollalix.zhuishushenqi.community.fragment.BookHelpQuestionFragment;
import com.sollalix.zhuishushenqi.community.fragment.BookHelpWaitAnswerFragment;
import com.sollalix.zhuishushenqi.community.fragment.BookHelpWaitCheckFragment;

/**
 * The tabs of a user's book-help page in their order: questions, answers, followed questions, and
 * for the user's own page the unpublished ones and those waiting for an answer.
 */
public class BookHelpPagerAdapter extends TabFragmentAdapter {
    public final String userId;
    public final int count;

    public BookHelpPagerAdapter(FragmentManager fragmentManager, String userId, int count) {
        super(fragmentManager);
        this.userId = userId;
        this.count = count;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 1:
                return BookHelpAnswerFragment.newInstance(userId);
            case 3:
                return BookHelpWaitCheckFragment.newInstance();
            case 4:
                return BookHelpWaitAnswerFragment.newInstance("wait", PostSourceHelper.moduleName, "", "");
            default:
                return BookHelpQuestionFragment.newInstance(userId, position);
        }
    }

    @Override
    public String getTabTitle(int position) {
        return "book_help_tab_" + position;
    }

    @Override
    public int getCount() {
        return count;
    }
}
