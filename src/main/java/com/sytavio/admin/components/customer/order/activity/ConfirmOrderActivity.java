/*
 * Shows the receipt form for an existing order and submits received cargo counts and receipt
 * photos. On create it reads the order id from the "data" extra, fetches the order detail, and
 * builds one count row per cargo in the right panel plus a summary text and any photos already
 * stored. The cancel button calls submitOrder with 0 and the confirm button with 1; submitOrder
 * reads counts back from the rows and URLs from the picture view, validates them and posts a
 * confirm request. New photos come from PickPhotoActivity and arrive in onActivityResult under
 * request code 1.
 */
package com.sytavio.admin.components.customer.order.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.ui.base.BaseActivity;
import app.ui.binding.ReceiptFormBinding;

import com.sytavio.admin.R;
import com.sytavio.admin.common.bean.BaseBean;
import com.sytavio.admin.common.utils.RxSchedulers;
import com.sytavio.admin.common.utils.LogUtils;
import com.sytavio.admin.common.utils.ToastUtils;
import com.sytavio.admin.common.view.PickPhotoActivity;
import com.sytavio.admin.common.widget.PhotoAdapter;
import com.sytavio.admin.components.customer.order.bean.BasicInfo;
import com.sytavio.admin.components.customer.order.bean.Cargo;
import com.sytavio.admin.components.customer.order.bean.CargoInfo;
import com.sytavio.admin.components.customer.order.bean.ConfirmOrderBody;
import com.sytavio.admin.components.customer.order.bean.OrderDetail;

import order.widget.CargoCountView;

import api.OrderService;

import com.sytavio.admin.net.ServiceCache;

import com.sytavio.admin.net.ResponseCallback;
import com.sytavio.admin.common.bean.ResponseData;

import java.util.ArrayList;
import java.util.List;

/**
 * 确认订单 相关逻辑
 */
public class ConfirmOrderActivity extends BaseActivity implements PhotoAdapter.OnAddClickListener {

    private ReceiptFormBinding binding;
    /**
     * Null until the detail request succeeds; both button handlers check it, so no confirm is sent
     * before the order status is known.
     */
    private OrderDetail orderDetail;

    private String orderId;

    /**
     * Cargo list from the last loaded detail, in the same order as the rows added to rightPanel.
     */
    private List<Cargo> cargoList;

    /**
     * Every cargo row is sent, including rows with count 0, but only rows above 0 add to
     * cargoCount, which drives the checks. With 0, at least one counted cargo and at least one
     * photo are required; with 1, a photo is required only if some count is above 0. Example:
     * finalConfirm 1, all counts 0 and no photos still sends the request.
     */
    private void submitOrder(int finalConfirm) {
        ConfirmOrderBody body = new ConfirmOrderBody();
        body.setCustomerOrderId(orderId);

        int cargoCount = 0;
        //收货图片
        ConfirmOrderBody.WaybillInfo waybillInfo = new ConfirmOrderBody.WaybillInfo();
        waybillInfo.setImages(binding.receiptPicView.getPicUrlList());
        List<ConfirmOrderBody.WaybillItem> waybillItems = new ArrayList<>();
        //货物
        int childCount = binding.rightPanel.getChildCount();
        // The waybill list is attached only when the panel has children; an empty panel leaves it
        // unset on the waybill info.
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                if (binding.rightPanel.getChildAt(i) instanceof CargoCountView) {
                    CargoCountView cargoView = (CargoCountView) binding.rightPanel.getChildAt(i);
                    int count = cargoView.getCount();
                    Cargo info = cargoView.getCargoInfo();
                    ConfirmOrderBody.WaybillItem item = new ConfirmOrderBody.WaybillItem();
                    item.setAmount(String.valueOf(count));
                    item.setType(info.getCargoType());
                    waybillItems.add(item);
                    if (count > 0) {
                        cargoCount++;
                    }
                }
            }
            waybillInfo.setWaybillList(waybillItems);
        }

        if (finalConfirm == 0 && cargoCount == 0) {
            ToastUtils.INSTANCE.showShortResource(R.string.receipt_form_need_cargo);
            return;
        }
        if (finalConfirm == 1) {
            if (cargoCount != 0 && (binding.receiptPicView.getPicUrlList() == null || binding.receiptPicView.getPicUrlList().isEmpty())) {
                ToastUtils.INSTANCE.showShortResource(R.string.receipt_form_need_receipt_pic);
                return;
            }
        } else {
            if (cargoCount == 0) {
                ToastUtils.INSTANCE.showShortResource(R.string.receipt_form_need_cargo);
                return;
            }
            if (binding.receiptPicView.getPicUrlList() == null || binding.receiptPicView.getPicUrlList().isEmpty()) {
                ToastUtils.INSTANCE.showShortResource(R.string.receipt_form_need_receipt_pic);
                return;
            }
        }

        // Progress is shown only after validation passes, so an early return never leaves it on
        // screen; onFinish hides it again.
        showProgress();
        body.setWaybillInfo(waybillInfo);
        body.setFinalConfirm(finalConfirm);
        // The status is copied from the loaded detail, not tracked locally, so it reflects the
        // order as it was when the form was built.
        body.setOrderStatus(orderDetail.getBasicInfo().getCustomerOrderStatus());

        ServiceCache.INSTANCE.getService(OrderService.class)
                .confirmOrder(body)
                .compose(RxSchedulers.INSTANCE.schedulerTransformer())
                .as(bindLifecycle())
                .subscribe(new ResponseCallback<BaseBean>() {
                    @Override
                    protected void onFinish() {
                        hideProgress();
                    }

                    @Override
                    protected void onSuccess(ResponseData<BaseBean> data) {
                        ToastUtils.INSTANCE.showShortResource(R.string.tips_confirm_success);
                        // The screen closes only from onSuccess; otherwise it stays open with the
                        // entered counts and photos.
                        finish();
                    }
                });
    }

    private void initView() {
        setTitle(R.string.title_receipt);
        // Reads the id under the same "data" key that start() writes.
        orderId = getIntent().getStringExtra("data");
        // Allows up to 10 receipt pictures; the add listener routes the picture view's add tile to
        // onAddClick.
        binding.receiptPicView.setMaxCount(10);
        binding.receiptPicView.getAdapter().setOnAddListener(this);
        binding.receiptPicView.setPicOptions(true, true);
        loadOrderDetail();
    }

    private void bindListeners() {
        binding.cancelButton.setOnClickListener((View v) -> onPartialConfirmClick(v));
        binding.confirmButton.setOnClickListener((View v) -> onFullConfirmClick(v));
    }

    private void onPartialConfirmClick(View view) {
        if (orderDetail == null) {
            return;
        }

        submitOrder(0);
    }

    private void onFullConfirmClick(View view) {
        if (orderDetail == null) {
            return;
        }

        submitOrder(1);
    }

    /**
     * On success the hidden content is made visible and the detail is stored for submitOrder
     * before the rows are built from it.
     */
    private void loadOrderDetail() {
        showProgress();
        ServiceCache.INSTANCE.getService(OrderService.class)
                .getOrderDetail(orderId)
                .compose(RxSchedulers.INSTANCE.schedulerTransformer())
                .as(bindLifecycle())
                .subscribe(new ResponseCallback<OrderDetail>() {
                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        hideProgress();
                    }

                    @Override
                    protected void onSuccess(ResponseData<OrderDetail> data) {
                        binding.contentLayout.setVisibility(View.VISIBLE);
                        orderDetail = data.getData();
                        showOrderDetail(orderDetail);
                    }
                });
    }

    /**
     * Returns without building anything if the detail, its cargo info or its cargo list is null.
     * Each cargo gets a count row, locked when the order status is 10, with a divider on every row
     * but the last, plus one summary line. Example: two cargos with received/ordered amounts 3/5
     * and 0/2 give two lines ending in 3/5 and 0/2, joined by one newline and with none after the
     * last.
     */
    private void showOrderDetail(OrderDetail orderDetail) {
        if (orderDetail == null) return;
        CargoInfo cargoInfo = orderDetail.getCargoInfo();
        if (cargoInfo == null) return;
        cargoList = cargoInfo.getList();
        if (cargoList == null) return;

        //订单信息
        int size = cargoList.size();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < size; i++) {
            Cargo cargo = cargoList.get(i);
            CargoCountView cargoView = new CargoCountView(this);
            BasicInfo basicInfo = orderDetail.getBasicInfo();
            boolean lock = (basicInfo != null && basicInfo.getCustomerOrderStatus() == 10);
            cargoView.bind(cargo, lock);
            cargoView.setDividerVisible(i < size - 1);
            binding.rightPanel.addView(cargoView);
            sb.append(cargo.getCargoTypeDisplay()).append("(已收件数量/下单数量")
                    .append(")").append("：")
                    .append(cargo.getActualCargoAmount())
                    .append('/')
                    .append(cargo.getCargoAmount());
            if (i < size - 1) {
                sb.append('\n');
            }
        }
        binding.totalView.setText(sb.toString());

        // Photos already stored on the order are preloaded into the picture view, so they count
        // toward the photo check in submitOrder.
        List<String> images = cargoInfo.getImages();
        if (images != null && !images.isEmpty()) {
            for (int i = 0; i < images.size(); i++) {
                binding.receiptPicView.addPicUrl(images.get(i));
            }
        }
    }

    /**
     * Callers pass the order id, which travels as the "data" extra read in initView.
     */
    public static void start(Context context, String orderId) {
        Intent intent = new Intent(context, ConfirmOrderActivity.class);
        intent.putExtra("data", orderId);
        context.startActivity(intent);
    }

    @Override
    public void onAddClick() {
        // Request code 1 here must match the check in onActivityResult.
        PickPhotoActivity.start(this, new PickPhotoActivity.Options.Builder()
                .setFolder("receipt")//存放路径
                .setPictureWay(1)//照片来源
                .setOpenCamera(true)//是否打开摄像
                .setShowWatermark(true)//是否加水印
                .build(), 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results with code 1 are handled; the picker returns the saved image URL
        // under "data".
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                // 图片获取页面返回信息
                String url = data.getStringExtra("data");
                LogUtils.INSTANCE.logInfo("url = " + url);
                binding.receiptPicView.addPicUrl(url);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before bindListeners and initView, since both use its views.
        binding = ReceiptFormBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        bindListeners();
        initView();
    }
}
