/*
 * Specialises NotifFragment for the unimportant category by returning the UNIMPORTANT type and an
 * UnimportantNotifAdapter built with the host activity's layout inflater.
 */
package com.sollalix.zhuishushenqi.ui;

import com.ixlefen.NotifListAdapter;
import com.ixlefen.UnimportantNotifAdapter;

public class UnimportantNotificationFragment extends NotifFragment {
    @Override
    public NotifListAdapter createAdapter() {
        return new UnimportantNotifAdapter(getActivity().getLayoutInflater());
    }

    @Override
    public NotifFragment.Type getType() {
        return NotifFragment.Type.UNIMPORTANT;
    }
}
