/*
 * Lets the user build a new shipping order: it loads the product list, uses the first product,
 * adds one count row per cargo rule and recomputes the price whenever a count changes. The user
 * picks a delivery address from the address book (request code 2) and adds receipt photos from the
 * picker (request code 1); both results arrive in onActivityResult. Submitting validates address,
 * product, counts and photos, copies them with the product's load info into a create request, and
 * on success opens the success screen with the new order id and closes this one.
 */
package com.sytavio.admin.components.customer.order.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.base.BaseActivity;
import app.ui.binding.AddReceiptBinding;

import com.sytavio.admin.R;
import com.sytavio.admin.common.bean.ListData;
import com.sytavio.admin.common.utils.LogUtils;
import com.sytavio.admin.common.utils.ResourceUtils;
import com.sytavio.admin.common.utils.RxSchedulers;
import com.sytavio.admin.common.utils.ToastUtils;
import com.sytavio.admin.common.view.PickPhotoActivity;
import com.sytavio.admin.common.widget.AddReceiptPicView;
import com.sytavio.admin.common.widget.PhotoAdapter;
import com.sytavio.admin.components.customer.address.activity.AddressBookActivity;
import com.sytavio.admin.components.customer.address.bean.AddressItem;
import com.sytavio.admin.components.customer.order.bean.Cargo;
import com.sytavio.admin.components.customer.order.bean.ComputePriceReq;
import com.sytavio.admin.components.customer.order.bean.ComputePriceResult;
import com.sytavio.admin.components.customer.order.bean.CreateOrderReq;
import com.sytavio.admin.components.customer.order.bean.CreateOrderResult;
import com.sytavio.admin.components.customer.order.bean.Product;

import order.widget.AddressView;
import order.widget.CargoCountView;

import api.OrderService;

import com.sytavio.admin.net.ServiceCache;

import com.sytavio.admin.net.ResponseCallback;
import com.sytavio.admin.common.bean.ResponseData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 寄件流程 >> 填写订单基本信息 界面
 */
public class PlaceOrderActivity extends BaseActivity implements PhotoAdapter.OnAddClickListener, View.OnClickListener, CargoCountView.CountChangeListener {

    /**
     * These views are looked up by id in bindViews2 after the layout is set, not read from the
     * binding.
     */
    private TextView productFlowText;
    private LinearLayout cargoContainer;
    private AddReceiptPicView receiptPicView;
    private LinearLayout addressContainer;
    private TextView priceText;
    private Button submitButton;
    private AddReceiptBinding binding;

    /**
     * First product from the product list; null until that request succeeds, which submitOrder
     * checks.
     */
    private Product product;
    /**
     * Set from the address book result and null until then, so submitOrder stops with a toast
     * before any address is chosen.
     */
    private AddressItem selectedAddress;

    /**
     * Prices the current counts for the loaded product; deliveryInfo maps each cargo type to its
     * count as text, as built in onCountChanged. The price text changes only when the response
     * carries both data and a final price, otherwise the previous text stays.
     */
    private void computePrice(Map<String, String> deliveryInfo) {
        showProgress();
        ComputePriceReq req = new ComputePriceReq();
        req.setLineId(product.getLineId());
        req.setProjectId(product.getProjectId());
        req.setRelateId(product.getId());
        req.setDelivery(deliveryInfo);

        ServiceCache.INSTANCE.getService(OrderService.class)
                .computePrice(req)
                .compose(RxSchedulers.INSTANCE.schedulerTransformer())
                .as(bindLifecycle())
                .subscribe(new ResponseCallback<ComputePriceResult>() {
                    @Override
                    protected void onFinish() {
                        hideProgress();
                    }

                    @Override
                    protected void onSuccess(ResponseData<ComputePriceResult> data) {
                        LogUtils.INSTANCE.logInfo("111111");
                        if (data.getData() == null) {
                            return;
                        }
                        LogUtils.INSTANCE.logInfo("111111-2");
                        ComputePriceResult.FinalPrice finalPrice = data.getData().getFinalPrice();
                        if (finalPrice == null) {
                            return;
                        }
                        LogUtils.INSTANCE.logInfo("111111-3==" + finalPrice.getPrice());
                        priceText.setText(ResourceUtils.INSTANCE.getFormattedString(R.string.tips_price, finalPrice.getPrice()));
                    }
                });
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast: address, product, at
     * least one cargo count above 0, then at least one photo. A missing product shows the same
     * message as missing cargo.
     */
    private void submitOrder() {
        if (selectedAddress == null) {
            ToastUtils.INSTANCE.showShortResource(R.string.receipt_form_need_address);
            return;
        }
        if (product == null) {
            ToastUtils.INSTANCE.showShortResource(R.string.receipt_form_need_cargo);
            return;
        }
        //产品信息
        CreateOrderReq req = new CreateOrderReq();
        req.setProductType(product.getProductType());
        req.setLineId(product.getLineId());
        //收货人信息
        req.setEndUserId(selectedAddress.getEndUserId());
        req.setProductId(product.getId());
        req.setProjectId(product.getProjectId());
        req.setUnloadAddressProvince(selectedAddress.getAddressProvince());
        req.setUnloadAddressCity(selectedAddress.getAddressCity());
        req.setUnloadAddressDistrict(selectedAddress.getAddressDistrict());
        req.setUnloadAddress(selectedAddress.getAddress());
        req.setUnloadAddressLatitude(selectedAddress.getAddressLatitude());
        req.setUnloadAddressLongitude(selectedAddress.getAddressLongitude());
        req.setUnloadContactPhone(selectedAddress.getContactPhone());
        req.setUnloadContactName(selectedAddress.getContactName());
        //收货图片
        req.setImages(receiptPicView.getPicUrlList());
        //下单人地址信息
        Product.LoadInfoBean loadInfo = product.getLoadInfo();
        // Load details come from the product; if it has none, the load fields are left unset.
        if (loadInfo != null) {
            req.setLoadAddress(loadInfo.getLoadAddress());
            req.setLoadContactName(loadInfo.getLoadContactName());
            req.setLoadContactPhone(loadInfo.getLoadContactPhone());
        }
        //货物
        int cargoCount = 0;
        int childCount = cargoContainer.getChildCount();
        List<CreateOrderReq.CargoForCreate> cargoList = new ArrayList<>();
        // Every row with cargo info is sent, even at count 0, while only counts above 0 make the
        // order valid. Example: rows with counts 0, 2 and 0 send three entries and give cargoCount
        // 1, which passes.
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                View cargoView = cargoContainer.getChildAt(i);
                if (cargoView instanceof CargoCountView) {
                    CargoCountView cargoCountViewView = (CargoCountView) cargoView;
                    if (cargoCountViewView.getCargoInfo() != null) {
                        Cargo info = cargoCountViewView.getCargoInfo();
                        int count = cargoCountViewView.getCount();
                        CreateOrderReq.CargoForCreate create = new CreateOrderReq.CargoForCreate();
                        create.setCargoName(info.getCargoTypeDisplay());
                        create.setCargoNumber(String.valueOf(count));
                        create.setCargoType(info.getCargoType());
                        cargoList.add(create);

                        if (count > 0) {
                            cargoCount++;
                        }
                    }
                }
            }
            req.setCargoList(cargoList);
        }

        if (cargoCount == 0) {
            ToastUtils.INSTANCE.showShortResource(R.string.receipt_form_need_cargo);
            return;
        }

        if (receiptPicView.getPicUrlList() == null || receiptPicView.getPicUrlList().isEmpty()) {
            ToastUtils.INSTANCE.showShortResource(R.string.receipt_form_need_receipt_pic);
            return;
        }

        createOrder(req);
    }

    private void createOrder(CreateOrderReq req) {
        showProgress();
        ServiceCache.INSTANCE.getService(OrderService.class)
                .createOrder(req)
                .compose(RxSchedulers.INSTANCE.schedulerTransformer())
                .as(bindLifecycle())
                .subscribe(new ResponseCallback<CreateOrderResult>() {
                    @Override
                    protected void onFinish() {
                        hideProgress();
                    }

                    @Override
                    protected void onSuccess(ResponseData<CreateOrderResult> data) {
                        // Without data or order info the callback returns quietly and the screen
                        // stays open, since the success screen needs the new order id.
                        CreateOrderResult result = data.getData();
                        if (result == null) return;
                        CreateOrderResult.OrderInfoBean orderInfo = result.getOrderInfo();
                        if (orderInfo == null) return;

                        ToastUtils.INSTANCE.showShortResource(R.string.tips_confirm_success);
                        CreateOrderSuccessActivity.start(PlaceOrderActivity.this, orderInfo.getId());
                        finish();
                    }
                });
    }

    /**
     * Only the first product of the list is used; an empty list leaves product null and adds no
     * cargo rows.
     */
    private void loadProducts() {
        showProgress();
        ServiceCache.INSTANCE.getService(OrderService.class)
                .getProductList()
                .compose(RxSchedulers.INSTANCE.schedulerTransformer())
                .as(bindLifecycle())
                .subscribe(new ResponseCallback<ListData<Product>>() {
                    @Override
                    protected void onFinish() {
                        hideProgress();
                    }

                    @Override
                    protected void onSuccess(ResponseData<ListData<Product>> data) {
                        if (data.getData() == null) {
                            return;
                        }
                        List<Product> products = data.getData().getList();
                        if (products.isEmpty()) {
                            return;
                        }
                        product = products.get(0);
                        addCargoRows(product);

                        productFlowText.setText(product.getProductFlowDisplay());
                    }
                });
    }

    private void initView() {
        setTitle(R.string.title_place_order);
        // The price shows the placeholder until at least one count is above 0.
        priceText.setText(ResourceUtils.INSTANCE.getFormattedString(R.string.tips_price, "-.-"));
        loadProducts();
    }

    private void bindViews2() {
        productFlowText = findViewById(R.id.product_flow_text);
        cargoContainer = findViewById(R.id.cargo_container);
        receiptPicView = findViewById(R.id.receipt_pic_view);
        // Same picture setup as the receipt form: at most 10 pictures, with the add tile routed to
        // onAddClick.
        receiptPicView.setMaxCount(10);
        receiptPicView.getAdapter().setOnAddListener(this);
        receiptPicView.setPicOptions(true, true);

        addressContainer = findViewById(R.id.address_container);
        // This container and the submit button share onClick, which tells them apart by identity.
        addressContainer.setOnClickListener(this);

        priceText = findViewById(R.id.price_text);
        submitButton = findViewById(R.id.submit_button);
        submitButton.setOnClickListener(this);
    }

    /**
     * Each rule becomes an editable row (bound with false), with dividers only between rows and
     * this activity listening for count changes.
     */
    private void addCargoRows(Product product) {
        List<Cargo> rules = product.getRuleInfoList();
        if (rules == null || rules.isEmpty()) return;
        int size = rules.size();
        for (int i = 0; i < size; i++) {
            Cargo cargo = rules.get(i);
            CargoCountView cargoView = new CargoCountView(this);
            cargoView.bind(cargo, false);
            cargoView.setDividerVisible(i < size - 1);
            cargoView.setCountChangeListener(this);
            cargoContainer.addView(cargoView);
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, PlaceOrderActivity.class);
        context.startActivity(intent);
    }

    /**
     * Rebuilds the full cargo-type-to-count map from every row on each change instead of tracking
     * the one row that changed. Rows with the same cargo type share a key, so the later row's
     * count replaces the earlier one. If every count is 0 the price resets to the placeholder
     * without a request; otherwise computePrice runs, with product set because rows and their
     * listeners are only added after it.
     */
    @Override
    public void onCountChanged() {
        LogUtils.INSTANCE.logInfo("111111--change");

        boolean hasCargo = false;

        Map<String, String> deliveryInfo;
        int childCount = cargoContainer.getChildCount();
        deliveryInfo = new HashMap<>(childCount);
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                if (cargoContainer.getChildAt(i) instanceof CargoCountView) {
                    CargoCountView cargoCountView = (CargoCountView) cargoContainer.getChildAt(i);
                    int count = cargoCountView.getCount();
                    deliveryInfo.put(String.valueOf(cargoCountView.getCargoInfo().getCargoType()), String.valueOf(count));
                    if (count > 0) {
                        hasCargo = true;
                    }
                }
            }
        }

        if (!hasCargo) {
            priceText.setText(ResourceUtils.INSTANCE.getFormattedString(R.string.tips_price, "-.-"));
            return;
        }

        computePrice(deliveryInfo);
    }

    @Override
    public void onAddClick() {
        // Request code 1 must match the photo branch in onActivityResult.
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
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode != RESULT_OK) return;
        if (requestCode == 1) {
            // 图片获取页面返回信息
            String url = data.getStringExtra("data");
            LogUtils.INSTANCE.logInfo("url = " + url);
            receiptPicView.addPicUrl(url);

        } else if (requestCode == 2) {
            // The address book returns the chosen AddressItem as a Serializable under "data"; a
            // null result clears selectedAddress, so submitOrder will ask for an address again.
            selectedAddress = (AddressItem) data.getSerializableExtra("data");
            if (selectedAddress == null) return;
            LogUtils.INSTANCE.logInfo(selectedAddress.toString());

            // The old view is removed first so the container only ever shows the latest address.
            addressContainer.removeAllViews();
            AddressView addressView = new AddressView(this);
            addressView.setData(selectedAddress);
            addressContainer.addView(addressView);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == addressContainer) {
            // Request code 2 matches the address branch in onActivityResult.
            AddressBookActivity.Companion.start(this, 2);
        } else if (v == submitButton) {
            submitOrder();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AddReceiptBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // bindViews2 must follow setContentView, since findViewById needs the inflated layout, and
        // precede initView, which writes to priceText.
        bindViews2();
        initView();
    }
}
