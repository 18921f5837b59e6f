/*
 * First step of the support-ticket flow. It shows six fixed problem categories from string
 * resources. Tapping one highlights it, stores its text in the application cache under
 * createTicketProblemKey, and opens CreateTicketChooseCameraActivity with request code 1. When
 * that screen returns with any result, this one finishes, so the whole flow closes together.
 */
package com.zendevo.zendevo.module.support;

import ticketadapter.ProblemChooseAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.constant.Constant;

import java.util.ArrayList;

public class CreateTicketChooseProblemActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.lv_problem)
    ListView lv_problem;

    private ArrayList<String> problemArrayList;
    private ProblemChooseAdapter adapter;

    @Override
    public void create() {
        setContentView(R.layout.activity_problem_choose);
        ButterKnife.bind(this);
        initControl();
    }

    @Override
    public void destroy() {

    }

    private void initControl() {

        navigate_title.setText(R.string.create_ticket_camera_title);
        // The capacity matches the six entries added below; their order decides which text each
        // list position stores.
        problemArrayList = new ArrayList<>(6);
        problemArrayList.add(getResources().getString(R.string.problem_techSupp));
        problemArrayList.add(getResources().getString(R.string.problem_cloudService));
        problemArrayList.add(getResources().getString(R.string.problem_accountServ));
        problemArrayList.add(getResources().getString(R.string.problem_payment));
        problemArrayList.add(getResources().getString(R.string.problem_comments));
        problemArrayList.add(getResources().getString(R.string.problem_others));
        adapter = new ProblemChooseAdapter(this, problemArrayList);
        lv_problem.setAdapter(adapter);


        lv_problem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks the row before leaving, so it still shows as chosen if the user comes
                // back.
                adapter.setSelectedPosition(position);
                // The cache holds the localized display text of the category, not its position.
                ZendevoApplication.getInstance().putCache(Constant.createTicketProblemKey,problemArrayList.get(position));
                Intent intent = new Intent(CreateTicketChooseProblemActivity.this, CreateTicketChooseCameraActivity.class);
                startActivityForResult(intent, 1);
                overridePendingTransition(R.anim.current_activity_anim_in, R.anim.next_activity_anim_in);
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the camera screen; its resultCode is ignored.
        if (requestCode == 1) {
            finish();
        }
    }

    @OnClick(R.id.back)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
