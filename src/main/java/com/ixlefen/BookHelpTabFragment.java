package com.ixlefen;

import com.sollalix.zhuishushenqi.community.fragment.BookHelpWaitAnswerFragment;

/** The book-help question list tab as the fragment component names it. */
public class BookHelpTabFragment extends BookHelpWaitAnswerFragment {
}
