/*
 * Lets the user view and, when allowed, change a car type and one value per attribute, then hands
 * them back as an activity result. start packs the extras, onCreate reads them, initViews fills
 * any null lists, and loadCarTypes fetches the types and draws the attribute rows through
 * showCheckedAttributes. Choosing a type in the drawer clears the picks and redraws through
 * showCarAttributes. Attribute clicks update the shared selectedValues list, and onRetry turns it
 * and selectedCarType into the result.
 */
package com.sytavio.admin.components.bidding;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.sytavio.admin.R;
import com.sytavio.admin.common.utils.ClickThrottle;
import com.sytavio.admin.common.utils.LogUtils;
import com.sytavio.admin.common.utils.RxSchedulers;
import com.sytavio.admin.common.utils.ToastUtils;
import com.sytavio.admin.common.view.AttributeSelectView;
import com.sytavio.admin.components.clue.model.bean.Attribute;
import com.sytavio.admin.components.clue.model.bean.CarTypeListBean;
import com.sytavio.admin.components.clue.model.bean.Value;
import com.sytavio.admin.components.common.model.bean.CarType;
import com.sytavio.admin.net.exception.ResponseException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import clue.service.ClueApi;
import app.ui.base.BaseActivity;
import app.ui.binding.DrawerListBinding;
import com.sytavio.admin.net.ServiceCache;
import recycler.BaseListAdapter;
import com.sytavio.admin.net.ResponseCallback;
import com.sytavio.admin.common.bean.ResponseData;

public class VehicleTypeSelectActivity extends BaseActivity {

  /**
   * These keys are shared by start, onCreate and the result intent built in onRetry; the picked
   * values travel under the plain key "data" in both directions.
   */
  private static final String EXTRA_VEHICLE_MODIFY = "extra_vehicle_modify";

  private static final String EXTRA_VEHICLE_ID = "extra_vehicle_id";
  private static final String EXTRA_VEHICLE_NAME = "extra_vehicle_name";
  private boolean canModify;
  private List<CarType> carTypes;
  private List<Attribute> carAttributes;
  private int carTypeId;
  private String carTypeName;
  private CarType selectedCarType;
  /**
   * Non-null from the start so showCarAttributes can read a value id before any attribute is
   * picked; afterwards it holds the latest pick.
   */
  private Value selectedValue = new Value(0, 0, "");
  private List<Value> selectedValues;
  private CarTypeAdapter carTypeAdapter;
  private DrawerListBinding binding;

  /**
   * Choosing a type replaces the title and the attribute list and clears every earlier pick, then
   * redraws the rows without marks through showCarAttributes.
   */
  private BaseListAdapter.OnItemClickListener carTypeClickListener =
      (view, position) -> {
        binding.drawer.closeDrawer(binding.recyclerList);
        selectedCarType = carTypeAdapter.getItem(position);
        binding.titleText.setText(selectedCarType.getCarTypeName());
        carAttributes = selectedCarType.getAttributes();
        selectedValues.clear();
        showCarAttributes();
      };

  /**
   * Keeps one Value per attribute id: a value whose id is already present replaces the old one and
   * moves to the end. Example: [a1 (attr 1), b1 (attr 2)] plus a2 (attr 1) becomes [b1, a2].
   */
  private void addSelectedValue(Value value) {
    if (selectedValues.isEmpty()) {
      selectedValues.add(value);
      return;
    }
    for (int i = 0; i < selectedValues.size(); i++) {
      Value selectedValue = selectedValues.get(i);
      if (selectedValue.getAttrId() == value.getAttrId()) {
        selectedValues.remove(i);
        break;
      }
    }
    selectedValues.add(value);
  }

  private void initViews() {
    setTitle(R.string.vehicle_type);
    if (canModify) {
      showTextRes(R.string.btn_next);
    }

    // Locked closed so a swipe cannot open the drawer; openCarTypeDrawer still opens it from code.
    binding.drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    binding.recyclerList.setLayoutManager(new LinearLayoutManager(this));
    carTypeAdapter = new CarTypeAdapter(this);
    carTypeAdapter.setItemClickListener(carTypeClickListener);
    binding.recyclerList.setAdapter(carTypeAdapter);

    binding.titleText.setText(carTypeName);

    // Lists not yet filled are replaced by empty ones; onCreate leaves selectedValues null when
    // the starting intent has no "data" extra, and later code calls size and clear on it.
    if (carTypes == null) {
      carTypes = new ArrayList<>();
    }

    if (carAttributes == null) {
      carAttributes = new ArrayList<>();
    }

    if (selectedValues == null) {
      selectedValues = new ArrayList<>();
    }

    binding.titleText.setOnClickListener(view -> onClick(view));
  }

  /**
   * Records the pick in selectedValues and shows its name on the row that was clicked.
   */
  private void onCarAttrSelected(AttributeSelectView attributeView, Value value) {
    selectedValue = value;
    addSelectedValue(selectedValue);
    attributeView.setCarAttrValue(selectedValue.getValueName());
  }

  /**
   * Rows built by showCheckedAttributes send their clicks here, with the same steps as
   * onCarAttrSelected.
   */
  private void onCarAttrChanged(AttributeSelectView attributeView, Value value) {
    selectedValue = value;
    addSelectedValue(selectedValue);
    attributeView.setCarAttrValue(selectedValue.getValueName());
  }

  private void loadCarTypes() {
    ClueApi service = ServiceCache.INSTANCE.getService(ClueApi.class);
    // The request is tied to this activity through autoDispose, so the callbacks below stop once
    // it is disposed.
    service
        .getCarTypeList(1)
        .compose(RxSchedulers.INSTANCE.schedulerTransformer())
        .as(RxSchedulers.INSTANCE.autoDispose(this))
        .subscribe(
            new ResponseCallback<CarTypeListBean>() {
              @Override
              protected void onError(ResponseException e) {
                ToastUtils.INSTANCE.showShortText(e.getMsg());
              }

              @Override
              protected void onSuccess(ResponseData<CarTypeListBean> response) {
                // Missing data yields an empty list, so the loop below and the drawer work on zero
                // types.
                if (response.getData() != null) {
                  carTypes = response.getData().getList();
                } else {
                  carTypes = new ArrayList<>();
                }

                // Finds the type matching the id passed in; if none matches, selectedCarType stays
                // null and carAttributes keeps its earlier list, so onRetry will not finish until
                // a type is chosen.
                for (int i = 0; i < carTypes.size(); i++) {
                  if (carTypeId == carTypes.get(i).getCarTypeId()) {
                    selectedCarType = carTypes.get(i);
                    carAttributes = carTypes.get(i).getAttributes();
                    break;
                  }
                }

                showCheckedAttributes();
              }
            });
  }

  /** 显示该车型的属性 */
  private void showCarAttributes() {
    // Old rows are removed first so switching types never stacks two sets of rows.
    binding.contentRow.removeAllViews();
    // carAttributes check
    if (carAttributes == null || carAttributes.isEmpty()) {
      return;
    }

    int size = carAttributes.size();
    for (int i = 0; i < size; i++) {

      AttributeSelectView attributeView =
          new AttributeSelectView(VehicleTypeSelectActivity.this, carAttributes.get(i));
      attributeView.setCheckedItemId(selectedValue.getValueId());
      attributeView.setOnItemClickListener(value -> onCarAttrSelected(attributeView, value));
      binding.contentRow.addView(attributeView);
    }
  }

  private void showCheckedAttributes() {
    binding.contentRow.removeAllViews();

    LogUtils.INSTANCE.logInfo("selectedValuesList.size = " + selectedValues.size());

    if (carAttributes == null || carAttributes.isEmpty()) {
      return;
    }

    LogUtils.INSTANCE.logInfo("carAttributeList.size = " + carAttributes.size());

    // Pairs each attribute with the picked value of the same attribute id; the keys are the same
    // Attribute objects looked up below, and a later value for an id overwrites an earlier one.
    Map<Attribute, Value> attributeValueMap = new HashMap<>();

    for (Value v : selectedValues) {
      for (Attribute a : carAttributes) {
        if (a.getAttrId() == v.getAttrId()) {
          attributeValueMap.put(a, v);
        }
      }
    }

    // 开始遍历
    for (Attribute a : carAttributes) {
      AttributeSelectView attributeView = new AttributeSelectView(this, a);
      attributeView.setCanModify(canModify);

      if (attributeValueMap.containsKey(a)) {
        Value v = attributeValueMap.get(a);
        Objects.requireNonNull(v);
        attributeView.setCheckedItemId(v.getValueId());
        attributeView.setCarAttrValue(v.getValueName());
      }

      attributeView.setOnItemClickListener(value -> onCarAttrChanged(attributeView, value));
      binding.contentRow.addView(attributeView);
    }
  }

  private void openCarTypeDrawer() {
    // The adapter gets whatever list is loaded so far, so opening before the response arrives
    // shows no types.
    carTypeAdapter.setItems(carTypes);

    binding.drawer.openDrawer(binding.recyclerList);
  }

  public static void start(
      Activity context,
      int requestCode,
      boolean canModify,
      String carTypeName,
      int carTypeId,
      List<Value> selectedValues) {
    Intent intent = new Intent(context, VehicleTypeSelectActivity.class);
    intent.putExtra(EXTRA_VEHICLE_MODIFY, canModify);
    intent.putExtra(EXTRA_VEHICLE_NAME, carTypeName);
    intent.putExtra(EXTRA_VEHICLE_ID, carTypeId);
    intent.putExtra("data", (Serializable) selectedValues);
    context.startActivityForResult(intent, requestCode);
  }

  private void onClick(View view) {
    if (!ClickThrottle.INSTANCE.isNotRapidClick()) {
      return;
    }
    switch (view.getId()) {
      // Only a view with id R.id.text opens the drawer, and only when changes are allowed.
      case R.id.text:
        if (!canModify) {
          return;
        }
        openCarTypeDrawer();
        break;
      default:
        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    binding = DrawerListBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());

    Intent intent = getIntent();
    // A missing flag counts as modifiable; a missing id reads as 0.
    canModify = intent.getBooleanExtra(EXTRA_VEHICLE_MODIFY, true);
    carTypeId = intent.getIntExtra(EXTRA_VEHICLE_ID, 0);
    carTypeName = intent.getStringExtra(EXTRA_VEHICLE_NAME);
    selectedValues = (List<Value>) intent.getSerializableExtra("data");

    LogUtils.INSTANCE.logInfo(
        "onCreate---" + canModify + ":" + carTypeId + ":" + carTypeName);

    // initViews must run before loadCarTypes: it creates the adapter and the non-null lists that
    // the response callback and showCheckedAttributes use.
    initViews();
    loadCarTypes();
  }

  @Override
  public void onRetry() {
    // A type is known only after loadCarTypes matched the passed id or the user chose one from the
    // drawer.
    if (selectedCarType == null) {
      ToastUtils.INSTANCE.showShortResource(R.string.hint_select_vehicle_type);
      return;
    }

    LogUtils.INSTANCE.logInfo("selectedValuesList.size = " + selectedValues.size());
    Intent intent = new Intent();

    intent.putExtra("data", (Serializable) selectedValues);
    intent.putExtra(EXTRA_VEHICLE_ID, selectedCarType.getCarTypeId());
    intent.putExtra(EXTRA_VEHICLE_NAME, selectedCarType.getCarTypeName());

    List<Integer> attrIds = new ArrayList<>();
    for (Value v : selectedValues) {
      attrIds.add(v.getAttrId());
    }

    // Builds the returned attributes: each attribute of the chosen type that has a pick, with the
    // list from its getValues cleared and refilled with the picks for that id. Example: attributes
    // 1, 2, 3 with picks for 1 and 3 give [attribute 1, attribute 3], each holding its pick.
    List<Attribute> finalAttrs = new ArrayList<>();

    List<Attribute> defaultAttrs =
        selectedCarType.getAttributes() != null
            ? selectedCarType.getAttributes()
            : new ArrayList<>();

    for (Attribute a : defaultAttrs) {
        if (attrIds.contains(a.getAttrId())) {
          List<Value> valuesForStore = a.getValues();
          valuesForStore.clear();
          for (Value v : selectedValues) {
            if (v.getAttrId() == a.getAttrId()) {
              valuesForStore.add(v); // 最多就一个。
            }
          }
          finalAttrs.add(a);
        }
    }

    ArrayList<Attribute> finalAttrsTransferred = new ArrayList<>(finalAttrs);

    // The result carries the rebuilt type under its own key, besides the raw picks under "data"
    // and the id and name under the shared keys.
    intent.putExtra(
        "extra_vehicle_type",
        new CarType(
            selectedCarType.getCarTypeId(),
            selectedCarType.getCarTypeName(),
            finalAttrsTransferred));

    setResult(Activity.RESULT_OK, intent);
    finish();
  }
}
