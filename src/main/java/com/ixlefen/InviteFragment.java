package com.ixlefen;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.sollalix.zhuishushenqi.model.mine.ContactBean;
import com.sollalix.zhuishushenqi.model.mine.ContactFollower;
import com.zhuishushenqi.R;

import java.util.ArrayList;
import java.util.List;

/** All address-book contacts; tapping one invites that contact by text message. */
public class InviteFragment extends BasePresenterFragment<PrimitiveReader> {
    public InviteListener inviteListener;

    /** Hands the contacts to the page. */
    public interface InviteListener {
        List<ContactBean> getContactBeanList();

        List<ContactFollower> getFollowers();
    }

    public static InviteFragment newInstance() {
        return new InviteFragment();
    }

    public void setInviteListener(InviteListener inviteListener) {
        this.inviteListener = inviteListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        processBeforeAnything();
        ListView list = new ListView(inflater.getContext());
        list.setBackgroundColor(0xFFFFFFFF);
        return list;
    }

    /** The list is made in onCreateView; there is no layout resource. */
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initInject() {
        AppComponentHolder.getInstance().getQtService().inject(this);
    }

    @Override
    public void initViewAndData(View view) {
        final List<ContactBean> contacts = inviteListener == null
                ? new ArrayList<ContactBean>() : inviteListener.getContactBeanList();
        List<String> names = new ArrayList<>();
        for (ContactBean contact : contacts) {
            names.add(contact.getName());
        }
        ListView list = (ListView) view;
        list.setAdapter(new ArrayAdapter<>(view.getContext(), android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
                invite(contacts.get(position));
            }
        });
    }

    public void invite(ContactBean contact) {
        try {
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + contact.getMobile()));
            intent.putExtra("sms_body", String.format(getString(R.string.sms_invite_friends),
                    AccountManager.getNickname(), FollowContactFragment.APP_STORE_URL));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
