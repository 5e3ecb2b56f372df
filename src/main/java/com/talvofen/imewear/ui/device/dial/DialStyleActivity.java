/*
 * Shows one dial style's dials as a three-column grid that grows page by page as the user pulls
 * up. initView builds the view model, adapter and pull-up loader. initData reads the style id,
 * observes styleDialResult and asks for the first page. initData uses the deviceViewModel created
 * in initView, so initView has to run first. Each request goes through loadStyles, which gathers
 * device and dial settings from SettingsHelper and calls syncStyleDial. Replies arrive in
 * onStylesLoaded, which appends them to styleList, the list the adapter was given. onLoadMore
 * pages on by passing the id of the last loaded item as the cursor.
 */
package com.talvofen.imewear.ui.device.dial;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import app.util.AppUtils;

import com.talvofen.base.BaseActivity;
import com.talvofen.imewear.adapter.DialStyleAdapter;
import com.talvofen.imewear.databinding.ActivityDialStyleBinding;
import com.talvofen.imewear.view.PullUpLoadingLoadView;
import com.talvofen.kernel.SettingsHelper;
import com.talvofen.kernel.mutual.viewmodel.DeviceViewModel;
import com.talvofen.kernel.mutual.viewmodelfactory.DeviceDialViewModelByFactory;
import com.talvofen.kernel.net.bean.DialSingleStyleBean;
import com.talvofen.protocol.model.DeviceDialBean;
import com.talvofen.protocol.model.DeviceInfoBean;
import com.talvofen.protocol.model.DialConfigBean;
import com.talvofen.protocol.model.DialFuncBean;
import com.talvofen.request.BaseResponse;
import com.talvofen.view.QRefreshLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 表盘 列表
 */
public class DialStyleActivity extends BaseActivity<ActivityDialStyleBinding> implements QRefreshLayout.OnLoadListener {

    /**
     * Created in initView; its styleDialResult carries each loaded page back to onStylesLoaded.
     */
    public DeviceViewModel deviceViewModel;

    /**
     * Comes from the "name" extra; it is shown as the title and passed on to the detail screen as
     * "dial_style_name".
     */
    public String styleName;
    @Override
    public ActivityDialStyleBinding createBinding() {
        return ActivityDialStyleBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        // Scoping the provider to this activity keeps the same view model across configuration
        // changes.
        deviceViewModel = new ViewModelProvider(this, new DeviceDialViewModelByFactory()).get(DeviceViewModel.class);
        styleName = getIntent().getStringExtra("name");
        getBinding().titleBar.setTitle(styleName);
        // The adapter is given styleList; onStylesLoaded appends to that same list and then
        // notifies the adapter.
        styleAdapter = new DialStyleAdapter(this, styleList);
        styleAdapter.setOnItemListener((view, element) -> {
            onStyleClick(view, element);
        });
        getBinding().recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        getBinding().recyclerView.setAdapter(styleAdapter);
        getBinding().refreshLayout.setOnLoadListener(this);
        getBinding().refreshLayout.setLoadHeight(150);
        getBinding().refreshLayout.setPullToRefreshHeight(200);
        getBinding().refreshLayout.setLoadView(new PullUpLoadingLoadView(this));

        // Pull-down refresh and the second-floor mode are off, so only pull-up loading is active.
        // setData is set true here and switched to false by onStylesLoaded once a short page
        // arrives.
        getBinding().refreshLayout.setIsCanSecondFloor(false);
        getBinding().refreshLayout.setSupportRefreshing(false);
        getBinding().refreshLayout.setData(true);

        getBinding().retryButton.setOnClickListener(v -> {
            onRetryClick(v);
        });
    }

    /**
     * Asks again with cursor 0, the same request as the first page; styleList is not cleared
     * first.
     */
    public final void onRetryClick(View v) {
        loadStyles(0);
    }

    public final void onStyleClick(View view, DialSingleStyleBean element) {
        // Rapid repeat taps on the same view are dropped, so only one detail screen opens.
        if (AppUtils.isDoubleClick(view)) {
            return;
        }
        Intent intent = new Intent(DialStyleActivity.this, DialDetailActivity.class);
        intent.putExtra("dial_code", element.getCode());
        intent.putExtra("dial_style_name", styleName);
        startActivity(intent);
    }

    @Override
    public void initData() {
        // Defaults to 0 when the extra is missing, and loadStyles sends no request while styleId
        // is 0.
        styleId = getIntent().getIntExtra("styleId", 0);

        // The observer is registered before the first loadStyles call and is tied to this
        // activity's lifecycle.
        deviceViewModel.styleDialResult.observe(this,
                (Observer<BaseResponse>) response -> onStylesLoaded(response));

        loadStyles(0);
    }

    public int styleId;

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * id is the paging cursor: 0 for the first page, otherwise the id of the last item already
     * shown. Device info and dial info fall back to fresh beans when none are stored, so their
     * getters give default values.
     */
    public final void loadStyles(int id) {
        if (styleId != 0) {
            DeviceInfoBean deviceInfo = SettingsHelper.getDeviceInfo();
            if (deviceInfo == null) {
                deviceInfo = new DeviceInfoBean();
            }
            int dialType = deviceInfo.getDialType();
            DialConfigBean dialConfig = SettingsHelper.getDialConfig();
            int dialVersion = dialConfig.getDialVersion();
            int screenShape = deviceInfo.getScreenShape();
            int resolution = deviceInfo.getResolution();
            DeviceDialBean dialInfo = SettingsHelper.getDeviceDialInfo();
            if (dialInfo == null) {
                dialInfo = new DeviceDialBean();
            }
            DialFuncBean dialFuncBean = SettingsHelper.getDeviceDialSupportFun();
            long dialRemainingSize = dialInfo.getDialRemainingSize();
            deviceViewModel.syncStyleDial(dialType, dialVersion, dialConfig.isSupportOldDialVer(), screenShape, resolution, dialRemainingSize, dialFuncBean, styleId, id, pageSize);
        }
    }

    /**
     * A non-null reply schedules the loader to stop after 500 ms, appends the page and refreshes
     * the grid. A page shorter than pageSize counts as the last one: with 15 requested and 9
     * returned, setData(false) is called. An empty page counts as short too. A null reply leaves
     * the list unchanged, but the visibility check below still runs.
     */
    public final void onStylesLoaded(BaseResponse response) {
        if (response.data != null) {
            handler.postDelayed(DialStyleActivity.this::stopLoading, 500);
            // response.data is treated as a list of DialSingleStyleBean; onLoadMore casts its
            // elements to that type.
            styleList.addAll((Collection) response.data);
            styleAdapter.notifyDataSetChanged();
            if (((List) response.data).isEmpty() || ((List) response.data).size() < pageSize) {
                getBinding().refreshLayout.setData(false);
            }
        }
        // Visibility depends on everything loaded so far, not only on this page.
        if (styleList.size() > 0) {
            getBinding().recyclerView.setVisibility(View.VISIBLE);
            getBinding().emptyView.setVisibility(View.GONE);
        } else {
            getBinding().recyclerView.setVisibility(View.GONE);
            getBinding().emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * With nothing loaded there is no cursor, so only the loading indicator is stopped. Otherwise
     * the last item's id is the cursor: if the 15th item has id 342, loadStyles(342) is called.
     */
    @Override
    public void onLoadMore() {
        if (styleList == null || styleList.size() == 0) {
            handler.postDelayed(this::stopLoadingDelayed, 500);
            return;
        }
        loadStyles(((DialSingleStyleBean) styleList.get(styleList.size() - 1)).getId());
    }

    /**
     * Posted by onStylesLoaded 500 ms after a reply arrives.
     */
    public final void stopLoading() {
        getBinding().refreshLayout.setLoading(false);
    }

    /**
     * The no-argument constructor binds to the looper of the creating thread, the main thread for
     * an activity field, so the posted stop calls run there.
     */
    public Handler handler = new Handler();

    /**
     * Same effect as stopLoading; onLoadMore posts it when there is no item to page from.
     */
    public final void stopLoadingDelayed() {
        getBinding().refreshLayout.setLoading(false);
    }

    /**
     * Sent with every request, and compared with the returned count to detect the last page.
     */
    public int pageSize = 15;
    public DialStyleAdapter styleAdapter;
    /**
     * Collects every loaded page in order; the shown code never clears it.
     */
    public List styleList = new ArrayList<>();
}
