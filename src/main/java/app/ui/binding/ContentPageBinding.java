/*
 * Holds typed references to the views of the layout_training_1 layout. inflate builds the tree and
 * passes its root to bind. bind looks up 45 required views one at a time and throws on the first
 * one missing. It wraps the bottomNavigationContainer include in its own IncludedBinding, and only
 * then fills 46 mutable fields with plain findViewById calls whose results it never checks. The
 * root must be a ConstraintLayout because bind casts it, and instances come only from bind since
 * the constructor is private.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sytavio.admin.R;

public final class ContentPageBinding implements ViewBinding {
  /**
   * This field and the mutable fields after it, down to workTimeText, are not constructor
   * arguments. bind assigns each one with rootView.findViewById after the object exists, and none
   * of them can make bind throw the missing-view exception.
   */
  @NonNull
  public android.widget.Button actionButton;
  @NonNull
  public android.widget.TextView actionRow;
  @NonNull
  public android.widget.TextView assignModeText;
  @NonNull
  public android.widget.Button backButton;
  @NonNull
  public android.widget.LinearLayout bannerLayout;
  @NonNull
  public android.widget.TextView basePriceText;
  /**
   * Like the other RecyclerView fields in this group, this is only a stored reference; nothing in
   * this class sets an adapter or a layout manager on it.
   */
  @NonNull
  public androidx.recyclerview.widget.RecyclerView baseRecycler;
  @NonNull
  public android.widget.TextView bottomTextA;
  @NonNull
  public android.widget.TextView bottomTextB;
  @NonNull
  public android.widget.TextView carTypeSelect;
  @NonNull
  public android.widget.TextView carrierText;
  @NonNull
  public android.widget.CheckBox checkedOption;
  @NonNull
  public android.widget.TextView countText;
  @NonNull
  public androidx.recyclerview.widget.RecyclerView diffProjectRecycler;
  @NonNull
  public android.widget.TextView driverText;
  @NonNull
  public android.widget.TextView emptyText;
  /**
   * Typed as a plain View, so any subclass method needs a cast by the caller.
   */
  @NonNull
  public android.view.View extraRulesView;
  @NonNull
  public android.widget.TextView formGroup;
  @NonNull
  public android.widget.TextView headerText;
  @NonNull
  public androidx.recyclerview.widget.RecyclerView historyList;
  @NonNull
  public android.widget.TextView infoText;
  @NonNull
  public androidx.recyclerview.widget.RecyclerView itemList;
  @NonNull
  public android.widget.TextView labelText;
  @NonNull
  public android.widget.TextView lineText;
  @NonNull
  public android.widget.TextView noteText;
  @NonNull
  public android.widget.LinearLayout panelLayout;
  @NonNull
  public android.widget.TextView picGroupMore;
  @NonNull
  public android.widget.TextView projectText;
  @NonNull
  public androidx.recyclerview.widget.RecyclerView resultList;
  @NonNull
  public android.view.View rowView;
  @NonNull
  public androidx.recyclerview.widget.RecyclerView sameProjectRecycler;
  @NonNull
  public android.widget.TextView searchField;
  @NonNull
  public android.widget.LinearLayout selectAllLayout;
  @NonNull
  public android.widget.TextView statusText;
  @NonNull
  public android.widget.TextView subLabel;
  @NonNull
  public androidx.recyclerview.widget.RecyclerView subTaskRecycler;
  @NonNull
  public android.widget.TextView subTaskSelect;
  @NonNull
  public android.widget.Button submitButton;
  @NonNull
  public android.widget.TextView subtitleText;
  @NonNull
  public android.widget.TextView summaryText;
  @NonNull
  public android.widget.TextView tempPriceGroup;
  @NonNull
  public android.widget.TextView timeText;
  @NonNull
  public android.widget.TextView transportTypeText;
  @NonNull
  public android.widget.TextView valueText;
  @NonNull
  public androidx.recyclerview.widget.RecyclerView workDateList;
  @NonNull
  public android.widget.TextView workTimeText;

  /**
   * The same object that bind received, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field and the final fields below are the required views. bind proves each one non-null
   * before the constructor runs, and each is assigned exactly once.
   */
  @NonNull
  public final TextView activeStatusBadge;

  @NonNull
  public final TextView activeStatusLabel;

  @NonNull
  public final TextView activeStatusText;

  @NonNull
  public final TextView activeStatusWarning;

  @NonNull
  public final LinearLayout actionContainer;

  @NonNull
  public final Button appDownloadButton;

  @NonNull
  public final TextView appLabelText;

  @NonNull
  public final TextView appNameText;

  @NonNull
  public final ConstraintLayout appStatusCard;

  @NonNull
  public final TextView appStatusHintText;

  @NonNull
  public final TextView appStatusStateText;

  /**
   * Holds no view itself. It holds the nested binding that bind builds by passing the included
   * layout's root to IncludedBinding.bind, so the views of the include are reached through this
   * object.
   */
  @NonNull
  public final IncludedBinding bottomNavigationContainer;

  @NonNull
  public final TextView bottomNavHistoryText;

  @NonNull
  public final TextView bottomNavTrainingText;

  @NonNull
  public final TextView bottomNavVoiceText;

  @NonNull
  public final RecyclerView deviceListContainer;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final RecyclerView frameNavigationList;

  @NonNull
  public final TextView helpActionText;

  @NonNull
  public final ConstraintLayout headerContainer;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final TextView pageTitleText;

  @NonNull
  public final RecyclerView quickActionList;

  @NonNull
  public final TextView quickActionText;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final LinearLayout searchPanel;

  /**
   * Bound from the snake-case id R.id.select_item.
   */
  @NonNull
  public final CheckedTextView selectItem;

  @NonNull
  public final ConstraintLayout settingsContainer;

  @NonNull
  public final TextView sharePromotionText;

  @NonNull
  public final Button submitActionButton;

  @NonNull
  public final TextView summaryTitleText;

  @NonNull
  public final TextView topBackArrow;

  @NonNull
  public final TextView topNavTitleText;

  /**
   * Bound from R.id.divider, so the field name and the resource id differ; a search of the layout
   * for topNavigationDivider will not find it.
   */
  @NonNull
  public final View topNavigationDivider;

  /**
   * This field and the other tv fields come from snake-case ids such as R.id.tv_app_version,
   * unlike the camel-case ids of most required views.
   */
  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvPageHeading;

  @NonNull
  public final TextView tvPrimary;

  @NonNull
  public final TextView tvRecommendation;

  @NonNull
  public final TextView tvSecondary;

  @NonNull
  public final ConstraintLayout verificationPanel;

  @NonNull
  public final TextView verificationSubtitleText;

  @NonNull
  public final TextView verificationTitleText;

  @NonNull
  public final RecyclerView voiceMessageList;

  @NonNull
  public final TextView voiceMessagePlaceholder;

  @NonNull
  public final TextView voiceTrainingEntry;

  /**
   * Private, so every instance comes from bind, which has already found every argument. Many
   * adjacent parameters share the type TextView, so a swap in the call inside bind would still
   * compile.
   */
  private ContentPageBinding(@NonNull ConstraintLayout rootView, @NonNull TextView activeStatusBadge,
      @NonNull TextView activeStatusLabel, @NonNull TextView activeStatusText,
      @NonNull TextView activeStatusWarning, @NonNull LinearLayout actionContainer,
      @NonNull Button appDownloadButton, @NonNull TextView appLabelText,
      @NonNull TextView appNameText, @NonNull ConstraintLayout appStatusCard,
      @NonNull TextView appStatusHintText, @NonNull TextView appStatusStateText,
      @NonNull IncludedBinding bottomNavigationContainer, @NonNull TextView bottomNavHistoryText,
      @NonNull TextView bottomNavTrainingText, @NonNull TextView bottomNavVoiceText,
      @NonNull RecyclerView deviceListContainer, @NonNull TextView errorText,
      @NonNull RecyclerView frameNavigationList, @NonNull TextView helpActionText,
      @NonNull ConstraintLayout headerContainer, @NonNull TextView nicknameText,
      @NonNull TextView pageTitleText, @NonNull RecyclerView quickActionList,
      @NonNull TextView quickActionText, @NonNull EditText searchInput,
      @NonNull LinearLayout searchPanel, @NonNull CheckedTextView selectItem,
      @NonNull ConstraintLayout settingsContainer, @NonNull TextView sharePromotionText,
      @NonNull Button submitActionButton, @NonNull TextView summaryTitleText,
      @NonNull TextView topBackArrow, @NonNull TextView topNavTitleText,
      @NonNull View topNavigationDivider, @NonNull TextView tvAppVersion,
      @NonNull TextView tvPageHeading, @NonNull TextView tvPrimary,
      @NonNull TextView tvRecommendation, @NonNull TextView tvSecondary,
      @NonNull ConstraintLayout verificationPanel, @NonNull TextView verificationSubtitleText,
      @NonNull TextView verificationTitleText, @NonNull RecyclerView voiceMessageList,
      @NonNull TextView voiceMessagePlaceholder, @NonNull TextView voiceTrainingEntry) {
    this.rootView = rootView;
    this.activeStatusBadge = activeStatusBadge;
    this.activeStatusLabel = activeStatusLabel;
    this.activeStatusText = activeStatusText;
    this.activeStatusWarning = activeStatusWarning;
    this.actionContainer = actionContainer;
    this.appDownloadButton = appDownloadButton;
    this.appLabelText = appLabelText;
    this.appNameText = appNameText;
    this.appStatusCard = appStatusCard;
    this.appStatusHintText = appStatusHintText;
    this.appStatusStateText = appStatusStateText;
    this.bottomNavigationContainer = bottomNavigationContainer;
    this.bottomNavHistoryText = bottomNavHistoryText;
    this.bottomNavTrainingText = bottomNavTrainingText;
    this.bottomNavVoiceText = bottomNavVoiceText;
    this.deviceListContainer = deviceListContainer;
    this.errorText = errorText;
    this.frameNavigationList = frameNavigationList;
    this.helpActionText = helpActionText;
    this.headerContainer = headerContainer;
    this.nicknameText = nicknameText;
    this.pageTitleText = pageTitleText;
    this.quickActionList = quickActionList;
    this.quickActionText = quickActionText;
    this.searchInput = searchInput;
    this.searchPanel = searchPanel;
    this.selectItem = selectItem;
    this.settingsContainer = settingsContainer;
    this.sharePromotionText = sharePromotionText;
    this.submitActionButton = submitActionButton;
    this.summaryTitleText = summaryTitleText;
    this.topBackArrow = topBackArrow;
    this.topNavTitleText = topNavTitleText;
    this.topNavigationDivider = topNavigationDivider;
    this.tvAppVersion = tvAppVersion;
    this.tvPageHeading = tvPageHeading;
    this.tvPrimary = tvPrimary;
    this.tvRecommendation = tvRecommendation;
    this.tvSecondary = tvSecondary;
    this.verificationPanel = verificationPanel;
    this.verificationSubtitleText = verificationSubtitleText;
    this.verificationTitleText = verificationTitleText;
    this.voiceMessageList = voiceMessageList;
    this.voiceMessagePlaceholder = voiceMessagePlaceholder;
    this.voiceTrainingEntry = voiceTrainingEntry;
  }

  /**
   * Returns the root passed to bind. After inflate with attachToParent true, the same object is
   * also a child of that parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the XML root are not turned into
   * LayoutParams until the caller adds the root to a container.
   */
  @NonNull
  public static ContentPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, even when attachToParent is true. With attach true,
    // LayoutInflater.inflate returns the parent rather than the new root; adding the root by hand
    // means bind still receives the root of this layout.
    View root = inflater.inflate(R.layout.layout_training_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentPageBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so when a lookup fails the throw below names exactly
    // that view.
    int id;
    // Each failed lookup breaks out of this labeled block, which skips construction and lands on
    // the throw. The block returns only when all 45 required views are found.
    missingId: {
      // Lookups run in this order, not in field order. If activeStatusLabel and appStatusCard are
      // both missing, id holds R.id.activeStatusLabel at the first break, and only that view is
      // reported.
      id = R.id.activeStatusBadge;
      // findChildViewById is generic, so the cast happens at this assignment. A view that has this
      // id but is of another class fails here with ClassCastException, not with the missing-view
      // exception.
      TextView activeStatusBadge = ViewBindings.findChildViewById(rootView, id);
      if (activeStatusBadge == null) {
        break missingId;
      }

      id = R.id.activeStatusLabel;
      TextView activeStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (activeStatusLabel == null) {
        break missingId;
      }

      // appStatusCard is checked third, although the constructor takes it ninth. The argument list
      // at construction has to follow the parameters, not this sequence.
      id = R.id.appStatusCard;
      ConstraintLayout appStatusCard = ViewBindings.findChildViewById(rootView, id);
      if (appStatusCard == null) {
        break missingId;
      }

      id = R.id.activeStatusText;
      TextView activeStatusText = ViewBindings.findChildViewById(rootView, id);
      if (activeStatusText == null) {
        break missingId;
      }

      id = R.id.actionContainer;
      LinearLayout actionContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionContainer == null) {
        break missingId;
      }

      id = R.id.appDownloadButton;
      Button appDownloadButton = ViewBindings.findChildViewById(rootView, id);
      if (appDownloadButton == null) {
        break missingId;
      }

      id = R.id.activeStatusWarning;
      TextView activeStatusWarning = ViewBindings.findChildViewById(rootView, id);
      if (activeStatusWarning == null) {
        break missingId;
      }

      id = R.id.appLabelText;
      TextView appLabelText = ViewBindings.findChildViewById(rootView, id);
      if (appLabelText == null) {
        break missingId;
      }

      id = R.id.appNameText;
      TextView appNameText = ViewBindings.findChildViewById(rootView, id);
      if (appNameText == null) {
        break missingId;
      }

      id = R.id.select_item;
      CheckedTextView selectItem = ViewBindings.findChildViewById(rootView, id);
      if (selectItem == null) {
        break missingId;
      }

      id = R.id.headerContainer;
      ConstraintLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.appStatusHintText;
      TextView appStatusHintText = ViewBindings.findChildViewById(rootView, id);
      if (appStatusHintText == null) {
        break missingId;
      }

      id = R.id.submitActionButton;
      Button submitActionButton = ViewBindings.findChildViewById(rootView, id);
      if (submitActionButton == null) {
        break missingId;
      }

      id = R.id.appStatusStateText;
      TextView appStatusStateText = ViewBindings.findChildViewById(rootView, id);
      if (appStatusStateText == null) {
        break missingId;
      }

      id = R.id.bottomNavHistoryText;
      TextView bottomNavHistoryText = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavHistoryText == null) {
        break missingId;
      }

      id = R.id.deviceListContainer;
      RecyclerView deviceListContainer = ViewBindings.findChildViewById(rootView, id);
      if (deviceListContainer == null) {
        break missingId;
      }

      // The divider lookup uses R.id.divider and feeds topNavigationDivider. Because the target
      // type is a plain View, any view type with that id passes.
      id = R.id.divider;
      View topNavigationDivider = ViewBindings.findChildViewById(rootView, id);
      if (topNavigationDivider == null) {
        break missingId;
      }

      id = R.id.bottomNavTrainingText;
      TextView bottomNavTrainingText = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavTrainingText == null) {
        break missingId;
      }

      id = R.id.bottomNavVoiceText;
      TextView bottomNavVoiceText = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavVoiceText == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.helpActionText;
      TextView helpActionText = ViewBindings.findChildViewById(rootView, id);
      if (helpActionText == null) {
        break missingId;
      }

      id = R.id.nicknameText;
      TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      id = R.id.pageTitleText;
      TextView pageTitleText = ViewBindings.findChildViewById(rootView, id);
      if (pageTitleText == null) {
        break missingId;
      }

      id = R.id.quickActionText;
      TextView quickActionText = ViewBindings.findChildViewById(rootView, id);
      if (quickActionText == null) {
        break missingId;
      }

      id = R.id.sharePromotionText;
      TextView sharePromotionText = ViewBindings.findChildViewById(rootView, id);
      if (sharePromotionText == null) {
        break missingId;
      }

      id = R.id.summaryTitleText;
      TextView summaryTitleText = ViewBindings.findChildViewById(rootView, id);
      if (summaryTitleText == null) {
        break missingId;
      }

      id = R.id.topBackArrow;
      TextView topBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (topBackArrow == null) {
        break missingId;
      }

      id = R.id.topNavTitleText;
      TextView topNavTitleText = ViewBindings.findChildViewById(rootView, id);
      if (topNavTitleText == null) {
        break missingId;
      }

      id = R.id.tv_app_version;
      TextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      // RecyclerView lookups are mixed in among the text lookups rather than grouped together, so
      // the id reported on failure follows this sequence alone.
      id = R.id.frameNavigationList;
      RecyclerView frameNavigationList = ViewBindings.findChildViewById(rootView, id);
      if (frameNavigationList == null) {
        break missingId;
      }

      id = R.id.tv_page_heading;
      TextView tvPageHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvPageHeading == null) {
        break missingId;
      }

      id = R.id.quickActionList;
      RecyclerView quickActionList = ViewBindings.findChildViewById(rootView, id);
      if (quickActionList == null) {
        break missingId;
      }

      id = R.id.tv_primary;
      TextView tvPrimary = ViewBindings.findChildViewById(rootView, id);
      if (tvPrimary == null) {
        break missingId;
      }

      id = R.id.settingsContainer;
      ConstraintLayout settingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingsContainer == null) {
        break missingId;
      }

      id = R.id.tv_recommendation;
      TextView tvRecommendation = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendation == null) {
        break missingId;
      }

      id = R.id.verificationPanel;
      ConstraintLayout verificationPanel = ViewBindings.findChildViewById(rootView, id);
      if (verificationPanel == null) {
        break missingId;
      }

      // searchInput is the only required EditText. A plain TextView carrying this id would fail
      // the cast.
      id = R.id.searchInput;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.searchPanel;
      LinearLayout searchPanel = ViewBindings.findChildViewById(rootView, id);
      if (searchPanel == null) {
        break missingId;
      }

      // The include is fetched as a plain View. A null result breaks out like the other lookups; a
      // non-null one goes straight to IncludedBinding.bind, and the constructor receives that
      // wrapper, not the View.
      id = R.id.bottomNavigationContainer;
      View bottomNavigationContainer = ViewBindings.findChildViewById(rootView, id);
      IncludedBinding bindingBottomNavigationContainer;
      if (bottomNavigationContainer == null) {
        break missingId;
      } else {
        bindingBottomNavigationContainer = IncludedBinding.bind(bottomNavigationContainer);
      }

      id = R.id.tv_secondary;
      TextView tvSecondary = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondary == null) {
        break missingId;
      }

      id = R.id.verificationSubtitleText;
      TextView verificationSubtitleText = ViewBindings.findChildViewById(rootView, id);
      if (verificationSubtitleText == null) {
        break missingId;
      }

      id = R.id.verificationTitleText;
      TextView verificationTitleText = ViewBindings.findChildViewById(rootView, id);
      if (verificationTitleText == null) {
        break missingId;
      }

      id = R.id.voiceMessageList;
      RecyclerView voiceMessageList = ViewBindings.findChildViewById(rootView, id);
      if (voiceMessageList == null) {
        break missingId;
      }

      id = R.id.voiceMessagePlaceholder;
      TextView voiceMessagePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (voiceMessagePlaceholder == null) {
        break missingId;
      }

      id = R.id.voiceTrainingEntry;
      TextView voiceTrainingEntry = ViewBindings.findChildViewById(rootView, id);
      if (voiceTrainingEntry == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root. Any other root type throws ClassCastException
      // here, only after all 45 lookups have passed.
      ContentPageBinding binding = new ContentPageBinding((ConstraintLayout) rootView, activeStatusBadge,
          activeStatusLabel, activeStatusText, activeStatusWarning, actionContainer,
          appDownloadButton, appLabelText, appNameText, appStatusCard, appStatusHintText,
          appStatusStateText, bindingBottomNavigationContainer, bottomNavHistoryText,
          bottomNavTrainingText, bottomNavVoiceText, deviceListContainer, errorText,
          frameNavigationList, helpActionText, headerContainer, nicknameText,
          pageTitleText, quickActionList, quickActionText, searchInput, searchPanel,
          selectItem, settingsContainer, sharePromotionText, submitActionButton, summaryTitleText,
          topBackArrow, topNavTitleText, topNavigationDivider, tvAppVersion,
          tvPageHeading, tvPrimary, tvRecommendation, tvSecondary, verificationPanel,
          verificationSubtitleText, verificationTitleText, voiceMessageList, voiceMessagePlaceholder,
          voiceTrainingEntry);
      // The optional views are filled only after construction. None of these results is checked,
      // so an id absent from the layout does not stop bind and the field is simply whatever
      // findViewById returned.
      binding.actionButton = rootView.findViewById(R.id.action_button);
      binding.actionRow = rootView.findViewById(R.id.action_row);
      binding.assignModeText = rootView.findViewById(R.id.assign_mode_text);
      binding.backButton = rootView.findViewById(R.id.back_button);
      binding.bannerLayout = rootView.findViewById(R.id.banner_layout);
      binding.basePriceText = rootView.findViewById(R.id.base_price_text);
      // RecyclerView references such as this one are only stored; no adapter or layout manager is
      // configured here.
      binding.baseRecycler = rootView.findViewById(R.id.base_recycler);
      binding.bottomTextA = rootView.findViewById(R.id.bottom_text_a);
      binding.bottomTextB = rootView.findViewById(R.id.bottom_text_b);
      binding.carTypeSelect = rootView.findViewById(R.id.car_type_select);
      binding.carrierText = rootView.findViewById(R.id.carrier_text);
      binding.checkedOption = rootView.findViewById(R.id.checked_option);
      binding.countText = rootView.findViewById(R.id.count_text);
      binding.diffProjectRecycler = rootView.findViewById(R.id.diff_project_recycler);
      binding.driverText = rootView.findViewById(R.id.driver_text);
      binding.emptyText = rootView.findViewById(R.id.empty_text);
      binding.extraRulesView = rootView.findViewById(R.id.extra_rules_view);
      binding.formGroup = rootView.findViewById(R.id.form_group);
      binding.headerText = rootView.findViewById(R.id.header_text);
      binding.historyList = rootView.findViewById(R.id.history_list);
      binding.infoText = rootView.findViewById(R.id.info_text);
      binding.itemList = rootView.findViewById(R.id.item_list);
      binding.labelText = rootView.findViewById(R.id.label_text);
      binding.lineText = rootView.findViewById(R.id.line_text);
      binding.noteText = rootView.findViewById(R.id.note_text);
      binding.panelLayout = rootView.findViewById(R.id.panel_layout);
      binding.picGroupMore = rootView.findViewById(R.id.pic_group_more);
      binding.projectText = rootView.findViewById(R.id.project_text);
      binding.resultList = rootView.findViewById(R.id.result_list);
      binding.rowView = rootView.findViewById(R.id.row_view);
      binding.sameProjectRecycler = rootView.findViewById(R.id.same_project_recycler);
      binding.searchField = rootView.findViewById(R.id.search_field);
      binding.selectAllLayout = rootView.findViewById(R.id.select_all_layout);
      binding.statusText = rootView.findViewById(R.id.status_text);
      binding.subLabel = rootView.findViewById(R.id.sub_label);
      binding.subTaskRecycler = rootView.findViewById(R.id.sub_task_recycler);
      binding.subTaskSelect = rootView.findViewById(R.id.sub_task_select);
      binding.submitButton = rootView.findViewById(R.id.submit_button);
      binding.subtitleText = rootView.findViewById(R.id.subtitle_text);
      binding.summaryText = rootView.findViewById(R.id.summary_text);
      binding.tempPriceGroup = rootView.findViewById(R.id.temp_price_group);
      binding.timeText = rootView.findViewById(R.id.time_text);
      binding.transportTypeText = rootView.findViewById(R.id.transport_type_text);
      binding.valueText = rootView.findViewById(R.id.value_text);
      binding.workDateList = rootView.findViewById(R.id.work_date_list);
      binding.workTimeText = rootView.findViewById(R.id.work_time_text);
      return binding;
    }
    // Reached only through a break. getResourceName turns the numeric id into a full name of the
    // form package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout missing a required view fails at bind time with the resource name in the message,
    // rather than at a later use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
