package com.ixlefen;

import com.sollalix.zhuishushenqi.community.fragment.BookHelpWaitAnswerFragment;

/** The book-help question list tab that the app component injects as the plan page. */
public class PlanFragment extends BookHelpWaitAnswerFragment {
}
