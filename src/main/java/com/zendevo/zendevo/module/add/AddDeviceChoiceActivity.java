/*
 * Lets the user pick which kind of device to add and opens the matching flow. create() sets the
 * layout, binds the views, sets one listener for each choice item and adds this activity to the
 * shared AppGlobals.flowActivities list. The camera item, the bpi item and the two video rows open
 * their screens directly. The base-station and NVR items both open AddBaseStationNoteActivity and
 * pass different values under the "add_device_choise" key.
 */
package com.zendevo.zendevo.module.add;

import com.zendevo.zendevo.AppGlobals;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.AddDeviceChoiceItem;
import com.zendevo.zendevo.util.ActivityNavigator;

import java.io.Serializable;
import java.util.HashMap;

public class AddDeviceChoiceActivity extends BaseActivity implements View.OnClickListener
{
    @BindView(R.id.navigate_title)
    TextView mNavigateTitle;
    @BindView(R.id.add_camera)
    AddDeviceChoiceItem mAddCamera;
    @BindView(R.id.add_bpikit)
    AddDeviceChoiceItem mAddBpikit;
    @BindView(R.id.add_bpi)
    AddDeviceChoiceItem mAddBpi;
    @BindView(R.id.add_nvr)
    AddDeviceChoiceItem mAddNvr;
    @BindView(R.id.btn_navigate_left)
    RelativeLayout mBtnNavigateLeft;

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        // Only defers to the base class; the layout and listeners are set up in create().
        super.onCreate( savedInstanceState );
    }

    @Override
    public void create()
    {
        setContentView( R.layout.activity_add_device_choice );
        ButterKnife.bind( this );
        setupListeners();

        // Registered in the shared AppGlobals.flowActivities list. destroy() removes it so the list
        // does not keep finished instances.
        AppGlobals.flowActivities.add( this );
    }

    private void setupListeners()
    {
        ButterKnife.bind( this );
        mNavigateTitle.setText( R.string.tittle_add_device );
        // The left button is handled here rather than in onClick, because the binder does not send
        // its clicks there.
        mBtnNavigateLeft.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick( View view )
            {
                finish();
            }
        } );
        mAddCamera.setOnItemClickListener( new AddDeviceChoiceItem.OnItemClickListener()
        {
            @Override
            public void onItemClick()
            {
                ActivityNavigator.open( AddDeviceChoiceActivity.this, AddCameraGuide.class, false );
            }
        } );
        mAddBpikit.setOnItemClickListener( new AddDeviceChoiceItem.OnItemClickListener()
        {
            @Override
            public void onItemClick()
            {
                // A capacity of 1 fits the single extra passed to the next screen.
                HashMap<String, Serializable> data = new HashMap<String, Serializable>( 1 );
                data.put( "add_device_choise", "add_device_choise_basestation" );
                ActivityNavigator.open( AddDeviceChoiceActivity.this, AddBaseStationNoteActivity.class, false, data, true );
            }
        } );
        mAddBpi.setOnItemClickListener( new AddDeviceChoiceItem.OnItemClickListener()
        {
            @Override
            public void onItemClick()
            {
                ActivityNavigator.open( AddDeviceChoiceActivity.this, AddBpiStep1Activity.class, false );

            }
        } );

        mAddNvr.setOnItemClickListener( new AddDeviceChoiceItem.OnItemClickListener()
        {
            @Override
            public void onItemClick()
            {
                HashMap<String, Serializable> data = new HashMap<String, Serializable>( 1 );
                // This uses the same key as the base-station item; the next screen tells the two
                // choices apart only by this value.
                data.put( "add_device_choise", "add_device_choise_nvr" );
                ActivityNavigator.open( AddDeviceChoiceActivity.this, AddBaseStationNoteActivity.class, false, data, true );
            }
        } );

    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

    }

    @Override
    public void destroy()
    {
        // The entry is removed only when it is present, so a repeated destroy() leaves the list as
        // it is.
        if ( AppGlobals.flowActivities.contains( this ) )
        {
            AppGlobals.flowActivities.remove( this );
        }
    }

    @Override
    @OnClick
    public void onClick( View v )
    {
        // Handles the two rows wired by the generated binder; each one opens its video guide
        // screen.
        switch ( v.getId() )
        {
            case R.id.rl_add_ipc_item:
                ActivityNavigator.open( this, AddIpcVideoActivity.class, false );
                break;
            case R.id.rl_add_bpi_item:
                ActivityNavigator.open( this, AddBpiVideoActivity.class, false );
            default:
                break;
        }
    }
}
