package com.sollalix.zhuishushenqi.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.android.zhuishushenqi.module.baseweb.view.ZssqWebActivity;
import com.ixlefen.InsideLinkHandler;
import com.ixlefen.InsideLinkParser;
import com.sollalix.zhuishushenqi.exception.UnImplementException;
import com.sollalix.zhuishushenqi.model.InsideLink;
import com.sollalix.zhuishushenqi.model.InsideLinkType;
import com.sollalix.zhuishushenqi.model.baseweb.ZssqWebData;
import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity;
import com.sollalix.zhuishushenqi.ui.category.activity.CategoryHomeActivity;
import com.sollalix.zhuishushenqi.ui.home.HomeActivity;
import com.sollalix.zhuishushenqi.ui.recharge.unite.UnitePayActivity;

/**
 * The intent that opens an in-app link: a book's page, a web page, a url scheme, the category
 * screen, the recharge page or a tab of the home screen. A "title:url" text whose title is no link
 * type opens the url as a web page under that title; a link of any other kind throws
 * UnImplementException.
 */
public class InsideLinkIntent extends Intent
{
  public InsideLinkIntent(Context context, String link)
  {
    if (link == null || !link.contains(":")) {
      throw new UnImplementException("not a link: " + link);
    }
    InsideLink insideLink = new InsideLinkParser().parseInsideLink(link);
    if (insideLink.getType() == null && insideLink.getValue().startsWith("http")) {
      openWeb(context, link.substring(0, link.indexOf(':')), insideLink.getValue());
    } else {
      open(context, insideLink);
    }
  }

  public InsideLinkIntent(Context context, InsideLink link)
  {
    if (link != null) {
      open(context, link);
    }
  }

  private void open(Context context, InsideLink link)
  {
    String value = link.getValue();
    InsideLinkType type = link.getType();
    if (type == null) {
      throw new UnImplementException("unknown link type");
    }
    switch (type) {
      case BOOK:
      case READER:
        setClass(context, NewBookInfoActivity.class);
        putExtra("book_id", value);
        break;
      case URL_SCHEMA:
        setAction(Intent.ACTION_VIEW);
        setData(Uri.parse(value));
        break;
      case CATEGORY:
        setClass(context, CategoryHomeActivity.class);
        break;
      case LINK:
        openWeb(context, link.getLabel(), value);
        break;
      case BOOK_HELP_HOME:
        new InsideLinkHandler().openLink(this, context);
        break;
      case CHARGE:
        setClass(context, UnitePayActivity.class);
        break;
      case WELFARE:
      case MINE:
        setClass(context, HomeActivity.class);
        putExtra("home_tab_index", type == InsideLinkType.WELFARE ? 2 : 4);
        // The home screen that is up takes the link as a new intent, which switches on this extra.
        putExtra("extra_select_specific_pager", true);
        break;
      default:
        throw new UnImplementException("link type " + type.getName());
    }
  }

  private void openWeb(Context context, String title, String url)
  {
    ZssqWebData data = new ZssqWebData();
    data.setTitle(title);
    data.setUrl(url);
    setClass(context, ZssqWebActivity.class);
    putExtra("zssq_web_data", data);
  }
}
