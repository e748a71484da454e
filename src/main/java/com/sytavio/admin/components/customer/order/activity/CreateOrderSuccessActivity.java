/*
 * Screen shown after an order is created, offering to print the order or assign a driver to it.
 * The order id passed to start() as the "data" extra is read once in bindListeners and captured by
 * both button handlers, which open the matching screen without closing this one.
 */
package com.sytavio.admin.components.customer.order.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.ui.base.BaseActivity;
import app.ui.binding.ButtonBarBinding;

import com.sytavio.admin.R;

/**
 * 下单成功后界面
 *
 * @see PlaceOrderActivity
 */
public class CreateOrderSuccessActivity extends BaseActivity {

    public static void start(Context context, String orderId) {
        Intent intent = new Intent(context, CreateOrderSuccessActivity.class);
        intent.putExtra("data", orderId);
        context.startActivity(intent);
    }

    private ButtonBarBinding binding;

    private void bindListeners() {
        setTitle(R.string.title_place_order);
        // Read once here; both lambdas capture this value, so print and assign get the same id.
        String orderId = getIntent().getStringExtra("data");
        binding.secondButton.setOnClickListener((View v) -> printOrder(orderId, v));
        binding.firstButton.setOnClickListener((View v) -> assignDriver(orderId, v));
    }

    private void printOrder(String orderId, View v) {
        PrintOrderActivity.start(this, orderId);
    }

    private void assignDriver(String orderId, View v) {
        CustomerAssignDriverActivity.start(this, orderId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ButtonBarBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        bindListeners();
    }
}
