/*
 * Shows every car type from the clue service as a checkable list, pre-checks those passed in under
 * the "data" extra, and returns the checked ones under that same key. initViews creates the empty
 * backing list and adapter, loadCarTypes fills that list asynchronously and checks matching rows,
 * and onRetry reads the list's checked positions back into selectedItems before finishing with
 * RESULT_OK. allItems is shared by the adapter and both callbacks, so list positions are indexes
 * into it.
 */
package com.sytavio.admin.components.clue.multicartype;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;

import com.sytavio.admin.R;
import com.sytavio.admin.common.utils.RxSchedulers;
import com.sytavio.admin.common.utils.ToastUtils;
import com.sytavio.admin.components.clue.model.bean.CarTypeListBean;
import com.sytavio.admin.components.common.model.bean.CarType;
import com.sytavio.admin.components.common.model.bean.PairBean;
import com.sytavio.admin.net.exception.ResponseException;

import app.ui.binding.ListBinding2;

import com.sytavio.admin.net.ServiceCache;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.sytavio.admin.net.ResponseCallback;
import com.sytavio.admin.common.bean.ResponseData;

import app.ui.base.BaseActivity;

import clue.service.ClueApi;

/**
 * <p>
 * Description 车类型 选择
 * <p>
 */
public class CarMultiSelectActivity extends BaseActivity {

    private ListBinding2 binding;

    private t5.PairAdapter adapter;
    private List<PairBean> selectedItems;
    private List<PairBean> allItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ListBinding2.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initViews();
        loadCarTypes();
    }

    private void initViews() {
        setTitle(R.string.clue_car_type);
        showTextRes(R.string.str_confirm);

        // 初始化
        selectedItems = new ArrayList<>();
        // Anything that is not a List, including a missing extra, leaves the preselection empty;
        // the element type of the list is not checked here.
        Serializable extra = getIntent().getSerializableExtra("data");
        if (extra instanceof List) {
            selectedItems.addAll((List<PairBean>) extra);
        }
        allItems = new ArrayList<>();

        // The adapter gets the same allItems instance that onSuccess later appends to, which is
        // why notifyDataSetChanged is enough to show the loaded rows.
        adapter = new t5.PairAdapter(this, allItems);
        binding.list.setAdapter(adapter);
    }

    private void loadCarTypes() {
        ServiceCache
            .INSTANCE.getService(ClueApi.class)
            .getCarTypeList(1)
            .compose(RxSchedulers.INSTANCE.schedulerTransformer())
            .as(bindLifecycle())
            .subscribe(new ResponseCallback<CarTypeListBean>() {
                @Override
                protected void onFailure(ResponseException e) {
                    // 网络请求错误弹出提示
                    ToastUtils.INSTANCE.showShortText(e.getMsg());
                }

                @Override
                protected void onSuccess(ResponseData<CarTypeListBean> response) {
                    CarTypeListBean carTypeListBean = response.getData();
                    if (carTypeListBean == null) {
                        return;
                    }

                    // Each car type becomes a pair keyed by its id and labelled by its name; rows
                    // are appended in server order, so positions follow that order.
                    for (CarType carType : carTypeListBean.getList()) {
                        PairBean pb = new PairBean(carType.getCarTypeId(), carType.getCarTypeName(), null);
                        allItems.add(pb);
                    }

                    // 处理选中状态
                    int length = selectedItems.size();

                    // Codes are compared as int values, not as Integer references; e.g. a
                    // preselected code 3 checks every row whose code is 3, so duplicate codes
                    // check each such row.
                    for (int i = 0; i < length; i++) {
                        PairBean a = selectedItems.get(i);
                        for (int j = 0; j < allItems.size(); j++) {
                            PairBean b = allItems.get(j);

                            if (a.getCode() != null && b.getCode() != null
                                & a.getCode().intValue() == b.getCode().intValue()) {
                                binding.list.setItemChecked(j, true);
                            }
                        }
                    }

                    adapter.notifyDataSetChanged();
                }
            });
    }

    @Override
    public void onRetry() {
        super.onRetry();

        selectedItems.clear();

        // Keys come in ascending position order, so the returned list follows list order rather
        // than the order of the original preselection. An entry whose value is false was unchecked
        // and is skipped.
        SparseBooleanArray checked = binding.list.getCheckedItemPositions();
        for (int i = 0; i < checked.size(); i++) {
            int position = checked.keyAt(i);
            if (checked.get(position)) {
                for (int j = 0, size = allItems.size(); j < size; j++) {
                    if (position == j) {
                        selectedItems.add(allItems.get(j));
                    }
                }
            }
        }

        final Intent data = new Intent();
        data.putExtra("data", (Serializable) selectedItems);
        setResult(RESULT_OK, data);
        finish();
    }
}
