/*
 * A fragment that offers a choice between logging in and registering. onCreateView inflates the
 * layout, binds the two buttons and calls initViews, which underlines the login text and makes
 * this fragment both buttons' click listener. Login swaps LoginFragment's instance into the
 * ll_login_manager container. Register stores is_need_login as false in the application and then
 * opens LocationActivity. onDestroyView releases the binding.
 */
package com.zendevo.zendevo.module.login;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseFragment;
import com.zendevo.zendevo.util.ActivityNavigator;

public class LoginChoise extends BaseFragment implements View.OnClickListener {
    private final String tag = "LoginChoise";
    private Unbinder unbinder;
    @BindView(R.id.btn_choise_login)
    Button btn_choise_login;
    @BindView(R.id.btn_choise_register)
    Button btn_choise_register;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.login_choise, container, false);
        // The unbinder is kept so onDestroyView can release the buttons. It is set only once
        // onCreateView has run.
        unbinder = ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    public void initViews(){
        // setFlags replaces all of the paint's flags with the underline flag alone, rather than
        // adding it to the existing flags.
        btn_choise_login.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        btn_choise_login.setOnClickListener(this);
        btn_choise_register.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_choise_login:
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                // The transaction is begun here on the host activity's support fragment manager
                // and handed to replaceFragment with the target container id.
                replaceFragment(transaction, R.id.ll_login_manager, LoginFragment.getInstance());
                break;
            case R.id.btn_choise_register:
                // The flag is written to the application before navigation starts.
                ZendevoApplication.getInstance().putValue("is_need_login", false);
                ActivityNavigator.startActivity(getActivity(), LocationActivity.class, false, true);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound buttons after the view is torn down. Calling it twice would throw.
        unbinder.unbind();
    }
}
