/*
 * Lets the user pick up to a caller-given number of drivers and returns them as a result list. The
 * caller's query map comes from the Intent with its null values removed. Every list or search
 * request clones that map and adds its own paging or search keys, so the base filter never
 * changes. A business type from 1 to 4 picks the ChargeRulesService endpoint used by both the
 * paged list and the search dialog. Pages merge into driverList by driver id, and selection is
 * kept in selectedAdapter through toggleDriver. A search hit that is tapped is put into the main
 * list and toggled there.
 */
package com.sytavio.admin.components.task.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.ui.base.BaseActivity;
import app.ui.binding.RecyclerPageBinding3;
import app.util.UnitObject;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sytavio.admin.R;
import com.sytavio.admin.common.bean.ListData;
import com.sytavio.admin.common.utils.ToastUtils;
import com.sytavio.admin.common.utils.XRecyclerUtil;
import com.sytavio.admin.common.utils.RxSchedulers;
import com.sytavio.admin.common.widget.MessageDialog;
import com.sytavio.admin.components.common.utils.DialogUtilKtKt;
import com.sytavio.admin.components.task.bean.DriverInfo;
import com.sytavio.admin.components.task.ui.adapter.DriverInfoAdapter;

import app.task.api.ChargeRulesService;

import com.sytavio.admin.net.ServiceCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.sytavio.admin.net.ResponseCallback;
import com.sytavio.admin.common.bean.ResponseData;

/**
 * 司机多选页面
 */

public class DriverMultipleSelectActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Inflated in onCreate; headerLayout and contentLayout act as search triggers, and
     * recyclerView shows driverList.
     */
    private RecyclerPageBinding3 binding;
    /**
     * Created on each showSearchDialog call and dismissed from the search adapter's click handler;
     * null until the first search dialog opens.
     */
    private MessageDialog searchDialog;

    /**
     * Backs the search dialog; each search response replaces its data, and it is cleared when the
     * dialog opens or the input is empty.
     */
    private DriverInfoAdapter searchAdapter;
    /**
     * Main-list adapter over driverList; besides the rows, it holds the selected set that
     * toggleDriver edits and onRetry returns.
     */
    private DriverInfoAdapter selectedAdapter;
    /**
     * The same list instance is given to selectedAdapter, so the loaders change it in place and
     * then call notifyDataSetChanged instead of passing in a new list.
     */
    private List<DriverInfo> driverList;

    /**
     * Replaced in loadIntentData by the "upper_limit" extra, or 99 when that extra is missing.
     */
    private int upperLimit = 0;
    /**
     * The caller's base filter; requests clone it before adding keys, so page and search keys
     * never carry over into later calls.
     */
    private HashMap<String, Object> queryParams;
    /**
     * The last page that came back with non-null data. Load-more asks for page + 1, and a failed
     * request leaves this value unchanged, so the next load-more asks for the same page again.
     */
    private int page = 1;
    /**
     * Taken from the "business_type" extra (default 1); any value other than 2, 3 or 4 uses the
     * type 1 endpoints.
     */
    private int businessType;

    /**
     * @param activity 上下文
     * @param map      查询参数
     * @param upper    选择项上限
     * @param code     请求码
     */
    public static void start(Activity activity, HashMap<String, Object> map, int upper, int code) {
        // Uses business type 1, which loads through getDriverList.
        startWithBusinessType(activity, map, upper, 1, code);
    }

    /**
     * @param activity     上下文
     * @param map          查询参数
     * @param upper        选择项上限
     * @param businessType 业务类型
     * @param code         请求码
     */
    public static void startWithBusinessType(Activity activity, HashMap<String, Object> map, int upper, int businessType, int code) {
        // The map goes in as a Serializable extra and loadIntentData casts it back to HashMap, so
        // its values must be Serializable for the Intent to be delivered.
        Intent intent = new Intent(activity, DriverMultipleSelectActivity.class);
        intent.putExtra("data", map);
        intent.putExtra("upper_limit", upper);
        intent.putExtra("business_type", businessType);
        // The selected drivers come back to the caller's onActivityResult under this request code.
        activity.startActivityForResult(intent, code);
    }

    /**
     * 以业务类型2打开选择页面
     *
     * @param activity 上下文
     * @param map      查询参数
     * @param upper    选择项上限
     * @param code     请求码
     */
    public static void startWithBusinessType2(Activity activity, HashMap<String, Object> map, int upper, int code) {
        startWithBusinessType(activity, map, upper, 2, code);
    }

    /**
     * 以业务类型3打开选择页面
     *
     * @param activity 上下文
     * @param map      查询参数
     * @param upper    选择项上限
     * @param code     请求码
     */
    public static void startWithBusinessType3(Activity activity, HashMap<String, Object> map, int upper, int code) {
        startWithBusinessType(activity, map, upper, 3, code);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = RecyclerPageBinding3.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // initView must run first, because it creates driverList and the adapters that the first
        // loadData response fills.
        initView();
        loadIntentData();
    }

    /**
     * 读取页面参数并加载数据
     */
    private void loadIntentData() {
        // The caller must supply the "data" extra; this cast and the line after it need a non-null
        // HashMap.
        queryParams = (HashMap<String, Object>) getIntent().getSerializableExtra("data");
        // A query can't carry a null value: a caller's key without one (a project with no city) is left out.
        queryParams.values().removeAll(java.util.Collections.singleton(null));
        upperLimit = getIntent().getIntExtra("upper_limit", 99);
        businessType = getIntent().getIntExtra("business_type", 1);


        String name = (String) queryParams.get("driver_name_or_mobile");
        // The footer is shown only when the caller did not preset a name-or-mobile filter, for
        // example when that key is absent or empty.
        binding.footerLayout.setVisibility(TextUtils.isEmpty(name) ? View.VISIBLE : View.GONE);
        // The first load uses page 1, so a successful response also clears driverList and any
        // selection.
        loadData(page);
    }

    private void initView() {
        setTitle(R.string.driver_list);
        showTextRes(R.string.action_ok);
        binding.headerLayout.setOnClickListener(this);
        binding.contentLayout.setOnClickListener(this);

        // XRecyclerUtil configures the list before the loading listener and the adapter are
        // attached.
        XRecyclerUtil.setup(this, binding.recyclerView);
        binding.recyclerView.setLoadingListener(pullListener);

        // driverList must exist before any loader runs, because the adapter and every onSuccess
        // share it.
        driverList = new ArrayList<>();
        selectedAdapter = new DriverInfoAdapter(this);
        selectedAdapter.setData(driverList);
        binding.recyclerView.setAdapter(selectedAdapter);

        // Tapping a row in the main list toggles that driver's selection.
        selectedAdapter.setItemClickListener(this::toggleDriver);
        searchAdapter = new DriverInfoAdapter(this);
        // A tapped search hit is matched by id against the main list, so its selection is applied
        // to the row the user sees there.
        searchAdapter.setItemClickListener(new DriverInfoAdapter.DriverClickListener() {
            @Override
            public void onDriverClick(DriverInfo driverInfo) {
                // Drivers with doAccept 0 are refused before the main list is touched;
                // toggleDriver repeats this check for taps on the main list.
                if (driverInfo.getDoAccept() == 0) {
                    ToastUtils.INSTANCE.showShortResource(R.string.cannot_select_driver);
                    return;
                }
                boolean isExist = false;
                DriverInfo exist = null;
                // Linear scan by id; exist is read only when isExist is true.
                for (int i = 0; i < driverList.size(); i++) {
                    exist = driverList.get(i);
                    if (exist.getId() == driverInfo.getId()) {
                        isExist = true;
                        break;
                    }
                }
                if (!isExist) {
                    // A driver that is not yet listed goes to the top of the main list and is then
                    // toggled like a tap, so the car-number and upper-limit rules still apply.
                    selectedAdapter.addToTop(driverInfo);
                    toggleDriver(driverInfo);
                } else {
                    // Toggles the instance already in the list, so tapping a hit that is already
                    // selected deselects it.
                    toggleDriver(exist);
                }

                // The dialog closes once the tap passes the doAccept check, whatever toggleDriver
                // then decided.
                searchDialog.dismiss();
            }
        });
    }

    /**
     * As a field initializer, this listener exists before onCreate calls initView, which registers
     * it.
     */
    private final XRecyclerView.LoadingListener pullListener = new XRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {
            // Refresh reloads page 1, which on success clears the list and the current selection.
            loadData(1);
        }

        @Override
        public void onLoadMore() {
            // For example, with page 2 loaded this requests page 3; the page field moves to 3 only
            // if that response carries data.
            loadData(page + 1);
        }
    };

    /**
     * Type 4 has its own list loader; type 4 searches share searchDriversType1, which queries
     * getBusinessType4Drivers for that type.
     */
    private void loadData(int page) {
        // Business type 1 and any unrecognised value fall through to loadDriversType1.
        if (businessType == 3) {
            loadDriversType3(page);
        } else if (businessType == 2) {
            loadDriversType2(page);
        } else if (businessType == 4) {
            loadDriversType4(page);
        } else {
            loadDriversType1(page);
        }
    }

    private void loadDriversType1(int page) {
        // Clone so that perpage and page stay out of queryParams, which the searches also clone.
        HashMap<String, Object> params = (HashMap<String, Object>) queryParams.clone();
        // The page size of 20 is also the full-page test that sets hasMore below.
        params.put("perpage", 20);
        params.put("page", page);
        ChargeRulesService service = ServiceCache.instance.getService(ChargeRulesService.class);
        // Runs on the schedulers from RxSchedulers and is bound to this activity's lifecycle
        // through bindLifecycle.
        service.getDriverList(params)
                .compose(RxSchedulers.INSTANCE.schedulerTransformer())
                .as(bindLifecycle())
                .subscribe(new ResponseCallback<ListData<DriverInfo>>() {
                    // Per-request flags read in onFinish: if onSuccess never runs, hasMore stays
                    // true and loaded stays false.
                    boolean hasMore = true;
                    boolean loaded = false;

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        // Passes the current page, whether data arrived, the no-more flag and an
                        // empty-list flag to XRecyclerUtil, which settles the list's loading
                        // state.
                        XRecyclerUtil.finishLoading(binding.recyclerView,
                                DriverMultipleSelectActivity.this.page,
                                loaded, !hasMore, selectedAdapter.getItemCount() <= 0);
                    }

                    @Override
                    protected void onSuccess(ResponseData<ListData<DriverInfo>> response) {
                        loaded = true;
                        ListData<DriverInfo> listData = response.getData();
                        // A null data body leaves the list, the selection and page unchanged.
                        if (listData == null) return;
                        // Page 1 is a fresh start: the old rows and any selected drivers are
                        // dropped before the new rows merge in.
                        if (page == 1) {
                            driverList.clear();
                            selectedAdapter.clearSelected();
                        }
                        List<DriverInfo> list = listData.getList();
                        // Skips any driver whose id is already listed; for example, id 7 returned
                        // on both page 1 and page 2 is kept once, at its page 1 position.
                        for (int i = 0; i < list.size(); i++) {
                            DriverInfo temp = list.get(i);

                            //去除重复的
                            boolean isExist = false;
                            for (int j = 0; j < driverList.size(); j++) {
                                if (temp.getId() == driverList.get(j).getId()) {
                                    isExist = true;
                                    break;
                                }
                            }
                            if (isExist) continue;

                            driverList.add(temp);
                        }

                        selectedAdapter.notifyDataSetChanged();
                        // Advances only after the rows have merged; a request that failed or
                        // returned null data keeps the old page.
                        DriverMultipleSelectActivity.this.page = page;
                        // A page of 20 rows keeps load-more on and 13 rows turns it off; with
                        // exactly 40 drivers, page 3 returns 0 rows, and only then does hasMore
                        // become false.
                        hasMore = list.size() == 20;
                    }
                });
    }

    /**
     * Same flow as loadDriversType1, but against getBusinessType2Drivers; any change to paging,
     * merging or hasMore has to be made in all four loaders.
     */
    private void loadDriversType2(int page) {
        HashMap<String, Object> params = (HashMap<String, Object>) queryParams.clone();
        params.put("perpage", 20);
        params.put("page", page);
        ChargeRulesService service = ServiceCache.instance.getService(ChargeRulesService.class);
        service.getBusinessType2Drivers(params)
                .compose(RxSchedulers.INSTANCE.schedulerTransformer())
                .as(bindLifecycle())
                .subscribe(new ResponseCallback<ListData<DriverInfo>>() {
                    boolean hasMore = true;
                    boolean loaded = false;

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        XRecyclerUtil.finishLoading(binding.recyclerView,
                                DriverMultipleSelectActivity.this.page,
                                loaded, !hasMore, selectedAdapter.getItemCount() <= 0);
                    }

                    @Override
                    protected void onSuccess(ResponseData<ListData<DriverInfo>> response) {
                        loaded = true;
                        ListData<DriverInfo> listData = response.getData();
                        if (listData == null) return;
                        if (page == 1) {
                            driverList.clear();
                            selectedAdapter.clearSelected();
                        }
                        List<DriverInfo> list = listData.getList();
                        for (int i = 0; i < list.size(); i++) {
                            DriverInfo temp = list.get(i);

                            //去除重复的
                            boolean isExist = false;
                            for (int j = 0; j < driverList.size(); j++) {
                                if (temp.getId() == driverList.get(j).getId()) {
                                    isExist = true;
                                    break;
                                }
                            }
                            if (isExist) continue;

                            driverList.add(temp);
                        }

                        selectedAdapter.notifyDataSetChanged();
                        DriverMultipleSelectActivity.this.page = page;
                        hasMore = list.size() == 20;
                    }
                });
    }

    /**
     * Same flow as loadDriversType1, but against getBusinessType3Drivers.
     */
    private void loadDriversType3(int page) {
        HashMap<String, Object> params = (HashMap<String, Object>) queryParams.clone();
        params.put("perpage", 20);
        params.put("page", page);
        ChargeRulesService service = ServiceCache.instance.getService(ChargeRulesService.class);
        service.getBusinessType3Drivers(params)
                .compose(RxSchedulers.INSTANCE.schedulerTransformer())
                .as(bindLifecycle())
                .subscribe(new ResponseCallback<ListData<DriverInfo>>() {
                    boolean hasMore = true;
                    boolean loaded = false;

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        XRecyclerUtil.finishLoading(binding.recyclerView,
                                DriverMultipleSelectActivity.this.page,
                                loaded, !hasMore, selectedAdapter.getItemCount() <= 0);
                    }

                    @Override
                    protected void onSuccess(ResponseData<ListData<DriverInfo>> response) {
                        loaded = true;
                        ListData<DriverInfo> listData = response.getData();
                        if (listData == null) return;
                        if (page == 1) {
                            driverList.clear();
                            selectedAdapter.clearSelected();
                        }
                        List<DriverInfo> list = listData.getList();
                        for (int i = 0; i < list.size(); i++) {
                            DriverInfo temp = list.get(i);

                            //去除重复的
                            boolean isExist = false;
                            for (int j = 0; j < driverList.size(); j++) {
                                if (temp.getId() == driverList.get(j).getId()) {
                                    isExist = true;
                                    break;
                                }
                            }
                            if (isExist) continue;

                            driverList.add(temp);
                        }

                        selectedAdapter.notifyDataSetChanged();
                        DriverMultipleSelectActivity.this.page = page;
                        hasMore = list.size() == 20;
                    }
                });
    }

    /**
     * Same flow as loadDriversType1, but against getBusinessType4Drivers, the list endpoint that
     * searchDriversType1 also uses for this type.
     */
    private void loadDriversType4(int page) {
        HashMap<String, Object> params = (HashMap<String, Object>) queryParams.clone();
        params.put("perpage", 20);
        params.put("page", page);
        ChargeRulesService service = ServiceCache.instance.getService(ChargeRulesService.class);
        service.getBusinessType4Drivers(params)
                .compose(RxSchedulers.INSTANCE.schedulerTransformer())
                .as(bindLifecycle())
                .subscribe(new ResponseCallback<ListData<DriverInfo>>() {
                    boolean hasMore = true;
                    boolean loaded = false;

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        XRecyclerUtil.finishLoading(binding.recyclerView,
                                DriverMultipleSelectActivity.this.page,
                                loaded, !hasMore, selectedAdapter.getItemCount() <= 0);
                    }

                    @Override
                    protected void onSuccess(ResponseData<ListData<DriverInfo>> response) {
                        loaded = true;
                        ListData<DriverInfo> listData = response.getData();
                        if (listData == null) return;
                        if (page == 1) {
                            driverList.clear();
                            selectedAdapter.clearSelected();
                        }
                        List<DriverInfo> list = listData.getList();
                        for (int i = 0; i < list.size(); i++) {
                            DriverInfo temp = list.get(i);

                            //去除重复的
                            boolean isExist = false;
                            for (int j = 0; j < driverList.size(); j++) {
                                if (temp.getId() == driverList.get(j).getId()) {
                                    isExist = true;
                                    break;
                                }
                            }
                            if (isExist) continue;

                            driverList.add(temp);
                        }

                        selectedAdapter.notifyDataSetChanged();
                        DriverMultipleSelectActivity.this.page = page;
                        hasMore = list.size() == 20;
                    }
                });
    }

    /**
     * Flips one driver's selection: doAccept 0 is refused, an already selected driver is removed,
     * and a new one is added only if no selected driver shares its car number and fewer than
     * upperLimit drivers are selected.
     */
    private void toggleDriver(DriverInfo driver) {
        if (driver.getDoAccept() == 0) {
            ToastUtils.INSTANCE.showShortResource(R.string.cannot_select_driver);
            return;
        }

        if (selectedAdapter.isSelected(driver)) {
            selectedAdapter.removeSelected(driver);
            return;
        }

        // A second driver on a car number that is already selected is ignored, with no toast.
        ArrayList<DriverInfo> datas = selectedAdapter.getSelectedDrivers();
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).getCarNum().equals(driver.getCarNum())) {
                return;
            }
        }

        // With upperLimit 2 and two drivers selected, a third is refused and a toast shows the
        // limit.
        if (datas.size() >= upperLimit) {
            ToastUtils.INSTANCE.showShortText(getString(R.string.driver_selected_count_number_upper_limit, upperLimit));
            return;
        }
        selectedAdapter.addSelected(driver);
    }

    private void showSearchDialog(int type) {
        // Type 2 searches by driver name or mobile and any other type by car number; the hint text
        // follows that choice.
        String hint = type == 2 ? getString(R.string.input_driver_or_phone) : getString(R.string.input_car_number);
        // Old hits are cleared before the dialog opens, so results from a previous search do not
        // show.
        searchAdapter.clearData();
        // Stored so the search adapter's click handler can dismiss it.
        searchDialog = DialogUtilKtKt.showSearchDialogWithText(this,
                getString(R.string.title_activity_search),
                hint,
                searchAdapter, (str) -> onSearch(type, str));
    }

    /**
     * Returns Unit to satisfy the dialog callback; empty input clears results instead of
     * querying.
     */
    private kotlin.Unit onSearch(int searchType, String data) {
        if (TextUtils.isEmpty(data)) {
            searchAdapter.clearData();
        } else {
            searchDrivers(searchType, data);
        }
        return kotlin.Unit.INSTANCE;
    }

    private void searchDrivers(int searchType, String data) {
        if (businessType == 3) {
            searchDriversType3(searchType, data);
        } else if (businessType == 2) {
            searchDriversType2(searchType, data);
        } else {
            // Business type 1, type 4 and any unrecognised value all go here.
            searchDriversType1(searchType, data);
        }
    }

    private void searchDriversType1(int searchType, String data) {
        // Clone so that the search keys stay out of queryParams and out of later page loads.
        final HashMap<String, Object> params = (HashMap<String, Object>) queryParams.clone();
        if (searchType == 2) {
            params.put("driver_name_or_mobile", data);
        } else {
            // Car numbers are upper-cased before the query; for example, "abc123" is sent as
            // "ABC123".
            params.put("car_num", data.toUpperCase());
        }
        // No perpage or page keys are added, so the dialog shows whatever single page the endpoint
        // returns by default.
        ChargeRulesService service = ServiceCache.instance.getService(ChargeRulesService.class);
        (businessType == 4 ? service.getBusinessType4Drivers(params) : service.getDriverList(params))
                .compose(RxSchedulers.INSTANCE.schedulerTransformer())
                .as(bindLifecycle())
                .subscribe(new ResponseCallback<ListData<DriverInfo>>() {
                    @Override
                    protected void onSuccess(ResponseData<ListData<DriverInfo>> response) {
                        ListData<DriverInfo> listData = response.getData();
                        if (listData == null) return;
                        List<DriverInfo> list = listData.getList();
                        // Replaces the hits as a whole; nothing enters driverList until a hit is
                        // tapped.
                        searchAdapter.setData(list);
                    }
                });
    }

    /**
     * Same as searchDriversType1, but always against getBusinessType2Drivers.
     */
    private void searchDriversType2(int searchType, String data) {
        final HashMap<String, Object> params = (HashMap<String, Object>) queryParams.clone();
        if (searchType == 2) {
            params.put("driver_name_or_mobile", data);
        } else {
            params.put("car_num", data.toUpperCase());
        }
        ChargeRulesService service = ServiceCache.instance.getService(ChargeRulesService.class);
        service.getBusinessType2Drivers(params)
                .compose(RxSchedulers.INSTANCE.schedulerTransformer())
                .as(bindLifecycle())
                .subscribe(new ResponseCallback<ListData<DriverInfo>>() {
                    @Override
                    protected void onSuccess(ResponseData<ListData<DriverInfo>> response) {
                        ListData<DriverInfo> listData = response.getData();
                        if (listData == null) return;
                        List<DriverInfo> list = listData.getList();
                        searchAdapter.setData(list);
                    }
                });
    }

    /**
     * Same as searchDriversType1, but always against getBusinessType3Drivers.
     */
    private void searchDriversType3(int searchType, String data) {
        final HashMap<String, Object> params = (HashMap<String, Object>) queryParams.clone();
        if (searchType == 2) {
            params.put("driver_name_or_mobile", data);
        } else {
            params.put("car_num", data.toUpperCase());
        }
        ChargeRulesService service = ServiceCache.instance.getService(ChargeRulesService.class);
        service.getBusinessType3Drivers(params)
                .compose(RxSchedulers.INSTANCE.schedulerTransformer())
                .as(bindLifecycle())
                .subscribe(new ResponseCallback<ListData<DriverInfo>>() {
                    @Override
                    protected void onSuccess(ResponseData<ListData<DriverInfo>> response) {
                        ListData<DriverInfo> listData = response.getData();
                        if (listData == null) return;
                        List<DriverInfo> list = listData.getList();
                        searchAdapter.setData(list);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // The header opens the car-number search (type 1) and the content layout opens the
        // name-or-mobile search (type 2).
        if (v == binding.headerLayout) {
            showSearchDialog(1);
        } else if (v == binding.contentLayout) {
            showSearchDialog(2);
        }
    }

    @Override
    public void onRetry() {
        super.onRetry();
        // An empty selection is refused, more than upperLimit is refused, and otherwise the list
        // goes back as the "data" extra with RESULT_OK and the page closes.
        ArrayList<DriverInfo> list = selectedAdapter.getSelectedDrivers();
        if (list.isEmpty()) {
            ToastUtils.INSTANCE.showShortResource(R.string.please_select_driver);
            return;
        }
        // With upperLimit 3 and four drivers selected, this shows the limit toast and keeps the
        // page open.
        if (list.size() > upperLimit) {
            ToastUtils.INSTANCE.showShortText(getString(R.string.driver_selected_count_number_upper_limit, upperLimit));
            return;
        }
        Intent intent = new Intent();
        // The caller reads the selected drivers back from the "data" extra of the result Intent.
        intent.putExtra("data", list);
        setResult(RESULT_OK, intent);
        finish();
    }
}
