/*
 * Shows the cloud version and the update notes held in AppGlobals.versionInfo. create() sets the
 * layout and binds the views. setupNavigation() then sets the title, hides the right button and
 * fills the two text views. A click on the left button closes the screen, and a click on the
 * update row starts UpdateHelper.checkUpdate.
 */
package com.zendevo.zendevo.module.about;

import com.zendevo.zendevo.AppGlobals;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.VersionInfo;
import com.zendevo.zendevo.util.UpdateHelper;

/**
 * 软件更新
 */
public class AppVersionDetail extends BaseActivity
{

    @BindView(R.id.tv_update_content)
    TextView tv_update_content;
    @BindView(R.id.tv_cloud_version)
    TextView tv_cloud_version;
    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.btn_navigate_right)
    View btn_navigate_right;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Only defers to the base class; the layout and binding are set up in create().
        super.onCreate(savedInstanceState);
    }

    @Override
    public void create()
    {
        setContentView( R.layout.about_app_version_detail );
        ButterKnife.bind( this );
        setupNavigation();
    }

    private void setupNavigation()
    {
        navigate_title.setText( R.string.app_update_title );
        btn_navigate_right.setVisibility( View.GONE );
        showVersionInfo();
    }

    private void showVersionInfo()
    {
        // AppGlobals.versionInfo must be set before this screen opens. If it is null, the next line
        // throws.
        VersionInfo versionInfo = AppGlobals.versionInfo;
        String updateContent = versionInfo.getUpdateContent();
        tv_update_content.setTextColor( getResources().getColor( R.color.text_assist_default) );
        // The movement method lets the update notes scroll inside the text view when they are
        // longer than it can show.
        tv_update_content.setMovementMethod( ScrollingMovementMethod.getInstance() );
        tv_update_content.setText( updateContent );
        String cloudVersion = versionInfo.getCloudVersion();
        tv_cloud_version.setText( cloudVersion );

    }

    @OnClick
    public void onClick( View v )
    {
        // Only the two ids wired by the generated binder reach here; any other view is ignored.
        switch ( v.getId() )
        {
            case R.id.btn_navigate_left:
                this.finish();
                break;
            case R.id.rl_app_update:
                UpdateHelper.checkUpdate(this);
                break;
            default:
                break;
        }
    }


    /**
     * Left empty: no fields or listeners are cleared when this screen is destroyed.
     */
    @Override
    public void destroy()
    {
    }
}
