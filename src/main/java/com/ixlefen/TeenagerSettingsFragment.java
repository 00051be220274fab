package com.ixlefen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.sollalix.zhuishushenqi.teenager.activity.TeenagerConfirmPassActivity;
import com.zhuishushenqi.R;

/**
 * The teenager home's settings tab: leave the teenager mode, or change its password (both after the password check).
 */
public class TeenagerSettingsFragment extends Fragment {

    public static TeenagerSettingsFragment newInstance() {
        return new TeenagerSettingsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_teenager_settings, container, false);
        view.findViewById(R.id.tv_close_teenager).setOnClickListener(v ->
                TeenagerConfirmPassActivity.startActivity(getActivity()));
        view.findViewById(R.id.tv_change_teenager_pass).setOnClickListener(v ->
                TeenagerConfirmPassActivity.startActivity(getActivity()));
        return view;
    }
}
