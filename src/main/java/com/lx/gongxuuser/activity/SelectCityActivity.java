/*
 * Shows the current session city and a list of cities loaded from getcityList. When a row is
 * tapped, the city's name and id are saved to the session under scity and CityID. MessageEvent
 * type 4 is then posted carrying the name and id, and the screen closes. cities and names are kept
 * as parallel lists, so a row position in names picks the matching CityBean entry.
 */
package com.lx.gongxuuser.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lx.gongxuuser.R;
import com.lx.gongxuuser.base.BaseActivity;
import com.lx.gongxuuser.bean.CityBean;
import com.lx.gongxuuser.event.MessageEvent;
import com.lx.gongxuuser.http.OkHttpHelper;
import com.lx.gongxuuser.http.SpotsCallBack;
import com.lx.gongxuuser.net.NetClass;
import com.lx.gongxuuser.utils.SPTool;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Response;

/**
 * City choice (getcityList). A tap stores the city in the session (scity, CityID), tells the home
 * and category tabs (event 4: name, id) and closes.
 */
public class SelectCityActivity extends BaseActivity {

    /**
     * Holds the full city objects in the same order as names. Both lists are rebuilt together in
     * initData.
     */
    private final List<CityBean.DataListBean> cities = new ArrayList<>();
    private final List<String> names = new ArrayList<>();
    /**
     * Backed by names, which is edited in place and then notified. The name text goes into
     * R.id.name1 of each item_city row.
     */
    private ArrayAdapter<String> adapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.selectcity_activity);
        topTitle.setText("选择城市");
        TextView tv1 = (TextView) findViewById(R.id.tv1);
        String city = SPTool.getSessionValue("scity");
        // An empty session value is shown as not selected, and otherwise the stored city name is
        // shown.
        tv1.setText("当前城市：" + (city.isEmpty() ? "未选择" : city));
        ListView listView = (ListView) findViewById(R.id.listView);
        adapter = new ArrayAdapter<>(mContext, R.layout.item_city, R.id.name1, names);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes cities directly; this works because names was built from cities
                // one entry at a time, in order.
                CityBean.DataListBean city = cities.get(position);
                SPTool.addSessionMap("scity", city.getName());
                SPTool.addSessionMap("CityID", city.getCityid());
                // The event's first two payload fields are the city name and city id, and the
                // other seven are null. The session is updated before the post, so subscribers
                // that read SPTool already see the new city.
                EventBus.getDefault().post(new MessageEvent(4, city.getName(), city.getCityid(), null, null, null, null, null, null));
                finish();
            }
        });
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        // Sends an empty parameter map. On success, both lists are cleared and rebuilt, so a
        // repeated load does not duplicate rows. A null data list results in an empty screen.
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL + "getcityList", new HashMap<String, String>(), new SpotsCallBack<CityBean>(mContext) {
            @Override
            public void onSuccess(Response response, CityBean resultBean) {
                cities.clear();
                names.clear();
                if (resultBean.getDataList() != null) {
                    cities.addAll(resultBean.getDataList());
                }
                for (CityBean.DataListBean city : cities) {
                    names.add(city.getName());
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }
}
