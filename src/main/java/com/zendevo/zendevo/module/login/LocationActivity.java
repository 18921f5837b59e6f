/*
 * Lets the user pick a default registration country and, on Next, opens RegisterActivity_1 with
 * the choice under the key "RegisterCountry". When the server language code is "ENU", countries
 * are grouped by first letter into an always-expanded list with a pinned group header and a letter
 * side bar that jumps to a group. Otherwise a flat list with a check mark on the chosen row is
 * shown. Both modes store the pick in mRegisterCountry and enable the Next text, and Next only
 * proceeds once a country is set.
 */
package com.zendevo.zendevo.module.login;

import app.util.ActivityUtils;
import app.util.AnalyticsTracker;
import app.util.CommonUtils;

import app.log.LogUtil;

import country.RegisterCountryAdapter;

import android.location.Location;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.common.userwidget.SideBar.SideBarLayout;
import com.zendevo.zendevo.entity.RegisterCountry;
import com.zendevo.zendevo.entity.RegisterCountrys;
import com.zendevo.zendevo.module.roll.widget.PinnedHeaderExpandableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LocationActivity extends BaseActivity implements PinnedHeaderExpandableListView.OnHeaderUpdateListener,
        ExpandableListView.OnGroupClickListener {
    private final static int REQUEST_CODE_LOCATION = 0x05;
    @BindView(R.id.tv_navigate_righ)
    TextView tv_navigate_righ;
    @BindView(R.id.countryList)
    ListView countryList;
    @BindView(R.id.navigate_title)
    TextView navigateTitle;
    @BindView(R.id.ly_navigate_righ_next)
    View ly_navigate_righ_next;
    @BindView(R.id.fl_list)
    View fl_list;
    @BindView(R.id.country_phe_list)
    PinnedHeaderExpandableListView country_phe_list;
    @BindView(R.id.sidebar)
    SideBarLayout sidebar;
    private CountryAdapter adapter;
    /**
     * Group shown in the pinned header on the previous update, with -1 meaning none. It starts at
     * 0, so updatePinnedHeader only re-shows the header after it has seen -1.
     */
    int firstVisibleGroupPos;
    Location location;
    /**
     * Row index that carries the check in the flat list; -1 means no row is checked.
     */
    int already_select_data = -1;
    private List<RegisterCountry> register_area = null;
    private ArrayList<RegisterCountrys> mRegisterCountrylist = null;
    int count = 0;
    Handler handler = new Handler();
    /**
     * Country picked in either mode. It stays null until a selection is made, and while null it
     * blocks the Next action.
     */
    RegisterCountry mRegisterCountry = null;
    RegisterCountry mLocationRegisterCountry = null;
    /**
     * The order of letters here sets the order of groups in the grouped list.
     */
    public String[] mArrycountChar = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    private int mScrollState = -1;
    RegisterCountryAdapter locationAdapter;

    @Override
    public void create() {
        com.zendevo.zendevo.AppGlobals.loginActivities.add(this);
        setContentView(R.layout.activity_register_area);
        ButterKnife.bind(this);
        initControl();
    }

    @Override
    public void destroy() {
        com.zendevo.zendevo.AppGlobals.loginActivities.remove(this);
    }

    /**
     * Flat-list adapter, used only outside the "ENU" mode. It reads register_area directly, so
     * that list must be set before the adapter is attached.
     */
    private class CountryAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return register_area.size();
        }

        @Override
        public Object getItem(int paramInt) {
            return register_area.get(paramInt);
        }

        @Override
        public long getItemId(int paramInt) {
            return paramInt;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup paramViewGroup) {
            ViewHolder holder;
            // Rows are recycled: a new row is inflated and its holder stored as the tag only when
            // no view is handed back.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(LocationActivity.this).inflate(R.layout.layout_camera_wifi_list_item, null);
                holder.nameText = (TextView) convertView.findViewById(R.id.nameText);
                holder.checkImage = (ImageView) convertView.findViewById(R.id.checkImage);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            String areaName = register_area.get(position).getCountryName();
            holder.nameText.setText(areaName);
            // The check follows already_select_data, so after the click handler changes it,
            // notifyDataSetChanged moves the mark to the new row.
            if (already_select_data == position) {
                holder.checkImage.setVisibility(View.VISIBLE);
            } else {
                holder.checkImage.setVisibility(View.GONE);
            }
            return convertView;
        }

        class ViewHolder {
            TextView nameText;
            ImageView checkImage;
        }
    }

    private void initControl() {
        if ("ENU".equals(CommonUtils.getServerLanguageCode())) {
            countryList.setVisibility(View.GONE);
            fl_list.setVisibility(View.VISIBLE);
            mRegisterCountrylist = new ArrayList<RegisterCountrys>();
            register_area = CommonUtils.getCountryList();
            // For each letter the whole country list is scanned and names are compared by first
            // character, ignoring case. A group is created on the first match only, so letters
            // without countries get no group. Example: "Albania" and "austria" both join group A,
            // in list order. Names starting with any other character join no group, and every name
            // must be non-empty for substring to work.
            for (String countChar : mArrycountChar) {
                RegisterCountrys mRegisterCountrys = null;
                for (int j = 0; j < register_area.size(); j++) {
                    RegisterCountry register = register_area.get(j);
                    if (countChar.equalsIgnoreCase(register.getCountryName().substring(0, 1))) {
                        if (mRegisterCountrys == null) {
                            mRegisterCountrys = new RegisterCountrys(countChar);
                            this.mRegisterCountrylist.add(mRegisterCountrys);
                        }
                        mRegisterCountrys.getList().add(register);
                    }
                }
            }
            // A "#" group holding a single Other entry is always appended last, so the grouped
            // list is never empty.
            RegisterCountrys mRegisterCountrys = new RegisterCountrys("#");
            this.mRegisterCountrylist.add(mRegisterCountrys);
            mRegisterCountrys.getList().add(new RegisterCountry("OTH", "Other", "com"));
            locationAdapter = new RegisterCountryAdapter(this, mRegisterCountrylist);
            this.country_phe_list.setAdapter(locationAdapter);
            // A pick made here comes from the grouped adapter and leaves already_select_data
            // untouched.
            locationAdapter.setOnCountrySelectListener(new RegisterCountryAdapter.OnCountrySelectListener() {
                @Override
                public void onCountrySelected(RegisterCountry mRegisterCountry1) {
                    tv_navigate_righ.setEnabled(true);
                    mRegisterCountry = mRegisterCountry1;
                }
            });
            this.country_phe_list.setPinnedHeaderEnabled(this, false);
            this.country_phe_list.setOnHeaderUpdateListener(this);
            // Every group is expanded once here, and onGroupClick then keeps them from collapsing.
            for (int i = 0; i < mRegisterCountrylist.size(); i++) {
                if (this.country_phe_list != null) {
                    this.country_phe_list.expandGroup(i);
                }
            }
            connectData();
        } else {
            register_area = CommonUtils.getRegisterCountryList();
            countryList.setVisibility(View.VISIBLE);
            fl_list.setVisibility(View.GONE);
            adapter = new CountryAdapter();
            countryList.setAdapter(adapter);
            // The position is saved before notifyDataSetChanged so getView draws the check on the
            // new row.
            countryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    already_select_data = position;
                    adapter.notifyDataSetChanged();
                    tv_navigate_righ.setEnabled(true);
                    mRegisterCountry = register_area.get(position);
                }
            });
        }
        ly_navigate_righ_next.setVisibility(View.VISIBLE);
        tv_navigate_righ.setText(getText(R.string.next));
        navigateTitle.setText(getText(R.string.select_default_location));
    }

    private void connectData() {
        sidebar.setOnLetterSelectedListener(new SideBarLayout.OnLetterSelectedListener() {
            @Override
            public void onLetterSelected(String str) {
                // Turns a letter into a flat list position by adding each earlier group's size
                // plus one row for its header. Example: with group A holding 3 countries and group
                // B holding 2, selecting B gives 3+1 = 4. A letter with no group leaves the list
                // where it is.
                int itemCount = 0;
                for (int i=0;i< mRegisterCountrylist.size();i++){
                    RegisterCountrys mRegisterProvince = mRegisterCountrylist.get(i);
                    if (mRegisterProvince.getTitle().equals(str)){
                        country_phe_list.setSelection(itemCount);
                        return;
                    }
                    itemCount+=mRegisterProvince.getList().size()+1;//第0个为头布局
                }
            }
        });
    }

    @OnClick({R.id.navigate_left, R.id.tv_navigate_righ})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.navigate_left:
                onBackPressedCompat();
                break;
            case R.id.tv_navigate_righ:
                // Without a pick, a toast asks for one and no screen is started.
                if (mRegisterCountry == null) {
                    ToastHelper.showToast(R.string.select_default_location);
                    return;
                }
                HashMap<String, Object> map = new HashMap<>();
                map.put("RegisterCountry", mRegisterCountry);
                ActivityUtils.startActivityWithExtrasAndAnim(
                        this, RegisterActivity_1.class, false, map, true);
                // The analytics event is logged after the next screen has been requested.
                AnalyticsTracker.getInstance().logCameraEvent("Login_Location", null, null);
                break;
        }
    }

    @Override
    public View getPinnedHeader() {
        // A new header view is inflated on each call; updatePinnedHeader then fills its txt and
        // right_pic_view children.
        View headerView = LayoutInflater.from(this).inflate(R.layout.group, null);
        headerView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT));
        return headerView;
    }

    @Override
    public void updatePinnedHeader(View headerView, int firstVisibleGroupPos) {
        TextView txt = (TextView) headerView.findViewById(R.id.txt);
        LogUtil.logDebug("", "updatePinnedHeader " + "firstVisibleGroupPos=" + firstVisibleGroupPos + "  this.firstVisibleGroupPos=" + this.firstVisibleGroupPos);
        // -1 means no group is visible, so the header and its parts are hidden. The grouped
        // adapter is refreshed only when this differs from the previous position.
        if (-1 == firstVisibleGroupPos) {
            txt.setText("-1");
            headerView.setVisibility(View.GONE);
            txt.setVisibility(View.GONE);
            headerView.findViewById(R.id.right_pic_view).setVisibility(View.GONE);

            if (firstVisibleGroupPos != this.firstVisibleGroupPos) {
                if (locationAdapter != null) {
                    LogUtil.logDebug("", "updatePinnedHeader notifyDataSetChanged " + "firstVisibleGroupPos=" + firstVisibleGroupPos + "  this.firstVisibleGroupPos=" + this.firstVisibleGroupPos);
                    locationAdapter.notifyDataSetChanged();
                }
            }
            this.firstVisibleGroupPos = firstVisibleGroupPos;
        } else {
            // initControl always appends the "#" group, so in the grouped mode the list has at
            // least one group and the title path below is the one taken.
            if (mRegisterCountrylist.size() == 0) {
                txt.setText("0");
            } else {
                if (locationAdapter != null){
                    // The visible group's title goes into the header and highlights the same
                    // letter in the side bar, keeping both in step while scrolling.
                    RegisterCountrys resCountrys = (RegisterCountrys) locationAdapter.getGroup(firstVisibleGroupPos);
                    txt.setText(resCountrys.getTitle());
                    sidebar.selectLetter(resCountrys.getTitle());
                    if (firstVisibleGroupPos != this.firstVisibleGroupPos) {
                        // In this branch the new position is never -1, so this fires only when
                        // coming back from the hidden state, and it re-shows the header parts
                        // before refreshing the adapter.
                        if ((firstVisibleGroupPos == -1 || this.firstVisibleGroupPos == -1)) {
                            LogUtil.logDebug("TAG", "updatePinnedHeader notifyDataSetChanged " + "firstVisibleGroupPos=" + firstVisibleGroupPos + "  this.firstVisibleGroupPos=" + this.firstVisibleGroupPos);
                            headerView.setVisibility(View.VISIBLE);
                            txt.setVisibility(View.VISIBLE);
                            headerView.findViewById(R.id.right_pic_view).setVisibility(View.VISIBLE);
                            if (locationAdapter != null)
                                locationAdapter.notifyDataSetChanged();
                        }
                    }
                    this.firstVisibleGroupPos = firstVisibleGroupPos;
                }
            }
        }
    }

    @Override
    public void pinnedHeaderClick(int position) {
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;  //不处理点击事件，也就是不让分组打开关闭
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
