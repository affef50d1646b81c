package xdnj.towerlock2.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.HomeMachineRoomActivity;
import xdnj.towerlock2.adapter.liebiaoceaAdapter;
import xdnj.towerlock2.bean.newMapdatabean;
import xdnj.towerlock2.common.MessageEvent;
import xdnj.towerlock2.loading.LoadingDialog;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.network.OkHttpHelper;
import xdnj.towerlock2.network.RequestParam;
import xdnj.towerlock2.utils.LogUtils;
import xdnj.towerlock2.utils.SharePrefrenceUtils;
import xdnj.towerlock2.utils.ToastUtils;

/**
 * 我的基站（中文，高德地图）：地图上标出用户的基站，按告警状态着色；抽屉里选区域后只显示该区域的基站
 */
@RuntimePermissions
public class HomeNewFragment extends BaseFragment implements AMap.OnMarkerClickListener, View.OnClickListener {
    private View view;
    private MapView mMap;
    private AMap aMap;
    private ListView listviewliebiao;
    private liebiaoceaAdapter liebiaoceaAdapter;
    private List<newMapdatabean.BaseList> baseList = new ArrayList<>();
    private List<Marker> markers = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home_new, container, false);
        // A view made again for the same fragment finds it registered still: onDestroy
        // unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mMap = (MapView) view.findViewById(R.id.map_view_amap);
        mMap.onCreate(savedInstanceState);
        aMap = mMap.getMap();
        aMap.setOnMarkerClickListener(this);
        listviewliebiao = (ListView) view.findViewById(R.id.listviewliebiao);
        view.findViewById(R.id.ditu_liebiao).setOnClickListener(this);
        listviewliebiao.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openBase(baseList.get(position));
            }
        });
        HomeFragmentPermissionsDispatcher.showCameraWithCheck(this);
        getMapBases("", 0);
        return view;
    }

    @Override
    public View initView() {
        return view;
    }

    /**
     * 获取地图上的基站，areaCode为空时是用户的全部基站
     */
    private void getMapBases(String areaCode, int isMyArea) {
        String port = "base/getMapAlarmBaseInfoList";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("account", SharePrefrenceUtils.getInstance().getAccount());
        requestParam.putInt("isMyArea", isMyArea);
        requestParam.putInt("pageNo", 1);
        requestParam.putInt("pageSize", 1000);
        requestParam.putStr("companyId", SharePrefrenceUtils.getInstance().getCompanyid());
        requestParam.putStr("currentAreaCode", areaCode);
        OkHttpHelper.getInstance().post(port, requestParam.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(getActivity(), "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                LogUtils.e("地图数据+++++++++++++++++++" + data);
                newMapdatabean mapdata = new Gson().fromJson(data, newMapdatabean.class);
                if (mapdata.getBaseList() == null || mapdata.getBaseList().size() == 0) {
                    ToastUtils.show(activity, getString(R.string.The_selected_area_has_no_point));
                    return;
                }
                showBases(mapdata.getBaseList());
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
                ToastUtils.show(activity, errorMsg);
            }
        });
    }

    /**
     * 把基站画到地图上和列表里，地图移到第一个基站
     */
    private void showBases(List<newMapdatabean.BaseList> bases) {
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
        baseList = bases;
        for (newMapdatabean.BaseList base : bases) {
            int icon;
            if (base.getAlarmStatus() == 0) {
                icon = R.drawable.zhengchang;
            } else if (base.getAlarmStatus() == 1) {
                icon = R.drawable.weizhi;
            } else {
                icon = R.drawable.baojingweizhi;
            }
            LatLng latLng = new LatLng(Double.parseDouble(base.getBaseLatitude()), Double.parseDouble(base.getBaseLongitude()));
            markers.add(aMap.addMarker(new MarkerOptions().position(latLng).title(base.getBaseName())
                    .icon(BitmapDescriptorFactory.fromResource(icon))));
        }
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(markers.get(0).getPosition(), 14));
        liebiaoceaAdapter = new liebiaoceaAdapter(getActivity(), baseList);
        liebiaoceaAdapter.setOnItemDeleteClickListener(new liebiaoceaAdapter.onItemDeleteListener() {
            @Override
            public void onDeleteClick(int i) {
                openBase(baseList.get(i));
            }
        });
        listviewliebiao.setAdapter(liebiaoceaAdapter);
    }

    /**
     * 打开基站详情
     */
    private void openBase(newMapdatabean.BaseList base) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("baseNo", base.getBaseNo());
        bundle.putInt("num", 2);
        bundle.putString("baseLongitude", base.getBaseLongitude());
        bundle.putString("baseLatitude", base.getBaseLatitude());
        intent.putExtra("bundle1", bundle);
        intent.setClass(activity, HomeMachineRoomActivity.class);
        startActivity(intent);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        int i = markers.indexOf(marker);
        if (i >= 0) {
            openBase(baseList.get(i));
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ditu_liebiao:
                // 在地图和列表之间切换
                listviewliebiao.setVisibility(listviewliebiao.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
        }
    }

    /**
     * 抽屉里选了区域："up"是大区域，"down"是公司下的地区
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent event) {
        if ("up".equals(event.getTag())) {
            getMapBases(event.getMessage().toString(), 0);
        }
        if ("down".equals(event.getTag())) {
            getMapBases(event.getMessage().toString(), 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        HomeFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS})
    void showCamera() {
    }

    @OnShowRationale({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS})
    void showRationaleForCamera(PermissionRequest request) {
        request.proceed();
    }

    @OnPermissionDenied({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS})
    void onCameraDenied() {
        ToastUtils.show(activity, getString(R.string.you_refused_the_function_unuse));
    }

    @OnNeverAskAgain({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS})
    void onCameraNeverAskAgain() {
        ToastUtils.show(activity, getString(R.string.you_refused_the_function_unuse));
    }

    @Override
    public void onResume() {
        super.onResume();
        mMap.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMap.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMap.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mMap.onDestroy();
    }
}
