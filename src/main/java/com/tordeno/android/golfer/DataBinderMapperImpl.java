/*
 * Turns Android layout resource ids and root-view tags into data binding objects, and turns
 * binding variable ids into names. A static table first maps each R.layout id to a small local
 * code from 1 to 28. getDataBinder switches on that code, checks that the root view's tag is the
 * expected string, and builds the matching binding class. getLayoutId goes the other way, from a
 * tag string to an R.layout id, and convertBrIdToString reads a fixed table of 71 variable names.
 * collectDependencies returns one extra mapper, so lookups can also reach the base adapters'
 * bindings.
 */
package com.tordeno.android.golfer;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tordeno.android.golfer.databinding.ActivityAmenityBindingImpl;
import com.tordeno.android.golfer.databinding.ActivityHomeBindingImpl;
import com.tordeno.android.golfer.databinding.AmenityBottomSheetTopBarBindingImpl;
import com.tordeno.android.golfer.databinding.AmenityComponentEventSlotItemBindingImpl;
import com.tordeno.android.golfer.databinding.AmenityComponentSlotAttendeeItemBindingImpl;
import com.tordeno.android.golfer.databinding.AmenityComponentSlotItemBindingImpl;
import com.tordeno.android.golfer.databinding.AmenityConfirmationFooterItemBindingImpl;
import com.tordeno.android.golfer.databinding.AmenityConfirmationHeaderViewBindingImpl;
import com.tordeno.android.golfer.databinding.AmenityConfirmationParticipantsItemBindingImpl;
import com.tordeno.android.golfer.databinding.AmenityFilterPickerItemBindingImpl;
import com.tordeno.android.golfer.databinding.DateSelectionViewBindingImpl;
import com.tordeno.android.golfer.databinding.FragmentAmenityComponentSlotReviewBindingImpl;
import com.tordeno.android.golfer.databinding.FragmentAmenityComponentSlotsBindingImpl;
import com.tordeno.android.golfer.databinding.FragmentAmenityConfirmationBindingImpl;
import com.tordeno.android.golfer.databinding.FragmentAmenityFilterBindingImpl;
import com.tordeno.android.golfer.databinding.FragmentAmenitySearchPathsDialogBindingImpl;
import com.tordeno.android.golfer.databinding.FragmentGuestRegistrationAddEditBindingImpl;
import com.tordeno.android.golfer.databinding.FragmentGuestRegistrationAddEditVisitBindingImpl;
import com.tordeno.android.golfer.databinding.GenericMessageItemBindingImpl;
import com.tordeno.android.golfer.databinding.GuestRegistrationAddGuestItemBindingImpl;
import com.tordeno.android.golfer.databinding.GuestRegistrationFilterViewBindingImpl;
import com.tordeno.android.golfer.databinding.GuestRegistrationGuestItemBindingImpl;
import com.tordeno.android.golfer.databinding.HomeScreenPromoItemBindingImpl;
import com.tordeno.android.golfer.databinding.HomeTopContentBindingImpl;
import com.tordeno.android.golfer.databinding.MemberAtLocationListItemBindingImpl;
import com.tordeno.android.golfer.databinding.NewsfeedFilterViewBindingImpl;
import com.tordeno.android.golfer.databinding.PhotoAlbumItemBindingImpl;
import com.tordeno.android.golfer.databinding.ShadowTitleItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state: every table is static, so any number of instances behave the same.
 * Adding a layout means keeping four places in step: a new LAYOUT_ constant, its put in the static
 * block, a case in getDataBinder, and a tag entry in InnerLayoutIdLookup.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1, not 0, because SparseIntArray.get returns 0 for a missing key. A
   * result of 0 can therefore only mean the R.layout id is not in the table.
   */
  private static final int LAYOUT_ACTIVITYAMENITY = 1;

  private static final int LAYOUT_ACTIVITYHOME = 2;

  private static final int LAYOUT_AMENITYBOTTOMSHEETTOPBAR = 3;

  private static final int LAYOUT_AMENITYCOMPONENTEVENTSLOTITEM = 4;

  private static final int LAYOUT_AMENITYCOMPONENTSLOTATTENDEEITEM = 5;

  private static final int LAYOUT_AMENITYCOMPONENTSLOTITEM = 6;

  private static final int LAYOUT_AMENITYCONFIRMATIONFOOTERITEM = 7;

  private static final int LAYOUT_AMENITYCONFIRMATIONHEADERVIEW = 8;

  private static final int LAYOUT_AMENITYCONFIRMATIONPARTICIPANTSITEM = 9;

  private static final int LAYOUT_AMENITYFILTERPICKERITEM = 10;

  private static final int LAYOUT_DATESELECTIONVIEW = 11;

  private static final int LAYOUT_FRAGMENTAMENITYCOMPONENTSLOTREVIEW = 12;

  private static final int LAYOUT_FRAGMENTAMENITYCOMPONENTSLOTS = 13;

  private static final int LAYOUT_FRAGMENTAMENITYCONFIRMATION = 14;

  private static final int LAYOUT_FRAGMENTAMENITYFILTER = 15;

  private static final int LAYOUT_FRAGMENTAMENITYSEARCHPATHSDIALOG = 16;

  private static final int LAYOUT_FRAGMENTGUESTREGISTRATIONADDEDIT = 17;

  private static final int LAYOUT_FRAGMENTGUESTREGISTRATIONADDEDITVISIT = 18;

  private static final int LAYOUT_GENERICMESSAGEITEM = 19;

  private static final int LAYOUT_GUESTREGISTRATIONADDGUESTITEM = 20;

  private static final int LAYOUT_GUESTREGISTRATIONFILTERVIEW = 21;

  private static final int LAYOUT_GUESTREGISTRATIONGUESTITEM = 22;

  private static final int LAYOUT_HOMESCREENPROMOITEM = 23;

  private static final int LAYOUT_HOMETOPCONTENT = 24;

  private static final int LAYOUT_MEMBERATLOCATIONLISTITEM = 25;

  private static final int LAYOUT_NEWSFEEDFILTERVIEW = 26;

  private static final int LAYOUT_PHOTOALBUMITEM = 27;

  /**
   * 28 is the highest code and also the number of layouts, so the codes run densely from 1 to 28
   * with no gaps or repeats.
   */
  private static final int LAYOUT_SHADOWTITLEITEM = 28;

  /**
   * The capacity of 28 matches the number of puts below. It is only a sizing hint, because
   * SparseIntArray grows if more keys are added.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(28);

  static {
    // Each put keys the table by the resource id and stores the local code. If two puts shared a
    // key, the later one would replace the earlier, and that layout would then resolve to the
    // wrong case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_amenity, LAYOUT_ACTIVITYAMENITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.amenity_bottom_sheet_top_bar, LAYOUT_AMENITYBOTTOMSHEETTOPBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.amenity_component_event_slot_item, LAYOUT_AMENITYCOMPONENTEVENTSLOTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.amenity_component_slot_attendee_item, LAYOUT_AMENITYCOMPONENTSLOTATTENDEEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.amenity_component_slot_item, LAYOUT_AMENITYCOMPONENTSLOTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.amenity_confirmation_footer_item, LAYOUT_AMENITYCONFIRMATIONFOOTERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.amenity_confirmation_header_view, LAYOUT_AMENITYCONFIRMATIONHEADERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.amenity_confirmation_participants_item, LAYOUT_AMENITYCONFIRMATIONPARTICIPANTSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.amenity_filter_picker_item, LAYOUT_AMENITYFILTERPICKERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.date_selection_view, LAYOUT_DATESELECTIONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_amenity_component_slot_review, LAYOUT_FRAGMENTAMENITYCOMPONENTSLOTREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_amenity_component_slots, LAYOUT_FRAGMENTAMENITYCOMPONENTSLOTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_amenity_confirmation, LAYOUT_FRAGMENTAMENITYCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_amenity_filter, LAYOUT_FRAGMENTAMENITYFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_amenity_search_paths_dialog, LAYOUT_FRAGMENTAMENITYSEARCHPATHSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_guest_registration_add_edit, LAYOUT_FRAGMENTGUESTREGISTRATIONADDEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_guest_registration_add_edit_visit, LAYOUT_FRAGMENTGUESTREGISTRATIONADDEDITVISIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.generic_message_item, LAYOUT_GENERICMESSAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.guest_registration_add_guest_item, LAYOUT_GUESTREGISTRATIONADDGUESTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.guest_registration_filter_view, LAYOUT_GUESTREGISTRATIONFILTERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.guest_registration_guest_item, LAYOUT_GUESTREGISTRATIONGUESTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_screen_promo_item, LAYOUT_HOMESCREENPROMOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_top_content, LAYOUT_HOMETOPCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.member_at_location_list_item, LAYOUT_MEMBERATLOCATIONLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newsfeed_filter_view, LAYOUT_NEWSFEEDFILTERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.photo_album_item, LAYOUT_PHOTOALBUMITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shadow_title_item, LAYOUT_SHADOWTITLEITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For an id that was never put, this yields 0. For example, an unrelated layout id gives 0 and
    // skips the whole block.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only codes 1 to 28 pass this test. Anything else falls through to return null, so a caller
    // can try other mappers such as the one from collectDependencies.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be in the table. An unrelated view
      // without a tag therefore returns null instead of throwing.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root view has no tag fails here, before the switch is reached.
        throw new RuntimeException("view must have a tag");
      }
      // Each case has the same shape: on an exact tag match it returns a new binding, and
      // otherwise it throws. No case falls through to the next, and every code from 1 to 28 has a
      // case.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYAMENITY: {
          // The call is on the string literal, so a tag that is not a String, or a String that
          // differs in any character, compares false. The literal must equal the key that
          // InnerLayoutIdLookup maps to R.layout.activity_amenity.
          if ("layout/activity_amenity_0".equals(tag)) {
            return new ActivityAmenityBindingImpl(component, view);
          }
          // The message includes the tag that was actually received. Example: passing
          // R.layout.activity_amenity with a view tagged "layout/activity_home_0" reaches this
          // throw and does not build the home binding.
          throw new IllegalArgumentException("The tag for activity_amenity is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOME: {
          if ("layout/activity_home_0".equals(tag)) {
            return new ActivityHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
        case  LAYOUT_AMENITYBOTTOMSHEETTOPBAR: {
          if ("layout/amenity_bottom_sheet_top_bar_0".equals(tag)) {
            return new AmenityBottomSheetTopBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for amenity_bottom_sheet_top_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_AMENITYCOMPONENTEVENTSLOTITEM: {
          if ("layout/amenity_component_event_slot_item_0".equals(tag)) {
            return new AmenityComponentEventSlotItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for amenity_component_event_slot_item is invalid. Received: " + tag);
        }
        case  LAYOUT_AMENITYCOMPONENTSLOTATTENDEEITEM: {
          if ("layout/amenity_component_slot_attendee_item_0".equals(tag)) {
            return new AmenityComponentSlotAttendeeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for amenity_component_slot_attendee_item is invalid. Received: " + tag);
        }
        case  LAYOUT_AMENITYCOMPONENTSLOTITEM: {
          if ("layout/amenity_component_slot_item_0".equals(tag)) {
            return new AmenityComponentSlotItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for amenity_component_slot_item is invalid. Received: " + tag);
        }
        case  LAYOUT_AMENITYCONFIRMATIONFOOTERITEM: {
          if ("layout/amenity_confirmation_footer_item_0".equals(tag)) {
            return new AmenityConfirmationFooterItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for amenity_confirmation_footer_item is invalid. Received: " + tag);
        }
        case  LAYOUT_AMENITYCONFIRMATIONHEADERVIEW: {
          if ("layout/amenity_confirmation_header_view_0".equals(tag)) {
            return new AmenityConfirmationHeaderViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for amenity_confirmation_header_view is invalid. Received: " + tag);
        }
        case  LAYOUT_AMENITYCONFIRMATIONPARTICIPANTSITEM: {
          if ("layout/amenity_confirmation_participants_item_0".equals(tag)) {
            return new AmenityConfirmationParticipantsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for amenity_confirmation_participants_item is invalid. Received: " + tag);
        }
        case  LAYOUT_AMENITYFILTERPICKERITEM: {
          if ("layout/amenity_filter_picker_item_0".equals(tag)) {
            return new AmenityFilterPickerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for amenity_filter_picker_item is invalid. Received: " + tag);
        }
        // The date selection layout follows the same pattern. Only "layout/date_selection_view_0"
        // yields DateSelectionViewBindingImpl, and any other non-null tag is rejected.
        case  LAYOUT_DATESELECTIONVIEW: {
          if ("layout/date_selection_view_0".equals(tag)) {
            return new DateSelectionViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for date_selection_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAMENITYCOMPONENTSLOTREVIEW: {
          if ("layout/fragment_amenity_component_slot_review_0".equals(tag)) {
            return new FragmentAmenityComponentSlotReviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_amenity_component_slot_review is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAMENITYCOMPONENTSLOTS: {
          if ("layout/fragment_amenity_component_slots_0".equals(tag)) {
            return new FragmentAmenityComponentSlotsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_amenity_component_slots is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAMENITYCONFIRMATION: {
          if ("layout/fragment_amenity_confirmation_0".equals(tag)) {
            return new FragmentAmenityConfirmationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_amenity_confirmation is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAMENITYFILTER: {
          if ("layout/fragment_amenity_filter_0".equals(tag)) {
            return new FragmentAmenityFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_amenity_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAMENITYSEARCHPATHSDIALOG: {
          if ("layout/fragment_amenity_search_paths_dialog_0".equals(tag)) {
            return new FragmentAmenitySearchPathsDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_amenity_search_paths_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGUESTREGISTRATIONADDEDIT: {
          if ("layout/fragment_guest_registration_add_edit_0".equals(tag)) {
            return new FragmentGuestRegistrationAddEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_guest_registration_add_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGUESTREGISTRATIONADDEDITVISIT: {
          if ("layout/fragment_guest_registration_add_edit_visit_0".equals(tag)) {
            return new FragmentGuestRegistrationAddEditVisitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_guest_registration_add_edit_visit is invalid. Received: " + tag);
        }
        case  LAYOUT_GENERICMESSAGEITEM: {
          if ("layout/generic_message_item_0".equals(tag)) {
            return new GenericMessageItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for generic_message_item is invalid. Received: " + tag);
        }
        case  LAYOUT_GUESTREGISTRATIONADDGUESTITEM: {
          if ("layout/guest_registration_add_guest_item_0".equals(tag)) {
            return new GuestRegistrationAddGuestItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for guest_registration_add_guest_item is invalid. Received: " + tag);
        }
        case  LAYOUT_GUESTREGISTRATIONFILTERVIEW: {
          if ("layout/guest_registration_filter_view_0".equals(tag)) {
            return new GuestRegistrationFilterViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for guest_registration_filter_view is invalid. Received: " + tag);
        }
        case  LAYOUT_GUESTREGISTRATIONGUESTITEM: {
          if ("layout/guest_registration_guest_item_0".equals(tag)) {
            return new GuestRegistrationGuestItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for guest_registration_guest_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMESCREENPROMOITEM: {
          if ("layout/home_screen_promo_item_0".equals(tag)) {
            return new HomeScreenPromoItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_screen_promo_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMETOPCONTENT: {
          if ("layout/home_top_content_0".equals(tag)) {
            return new HomeTopContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_top_content is invalid. Received: " + tag);
        }
        case  LAYOUT_MEMBERATLOCATIONLISTITEM: {
          if ("layout/member_at_location_list_item_0".equals(tag)) {
            return new MemberAtLocationListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for member_at_location_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWSFEEDFILTERVIEW: {
          if ("layout/newsfeed_filter_view_0".equals(tag)) {
            return new NewsfeedFilterViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newsfeed_filter_view is invalid. Received: " + tag);
        }
        case  LAYOUT_PHOTOALBUMITEM: {
          if ("layout/photo_album_item_0".equals(tag)) {
            return new PhotoAlbumItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for photo_album_item is invalid. Received: " + tag);
        }
        // Last case, code 28. If a new layout is added, its case belongs alongside these, using
        // the same code that was put into INTERNAL_LAYOUT_ID_LOOKUP.
        case  LAYOUT_SHADOWTITLEITEM: {
          if ("layout/shadow_title_item_0".equals(tag)) {
            return new ShadowTitleItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shadow_title_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in the table. Every known code either returns a
    // binding or throws inside its case.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read from
    // an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // This uses the same lookup as the single-view overload, so an unknown layout id gives 0 and
    // leads to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. Tags on the other views are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // A known layout whose first view has no tag throws, just as in the single-view overload.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here, whether the layout id is known or not.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Returning 0 for null skips the map lookup entirely. It also triggers InnerLayoutIdLookup's
    // loading only when a real tag is looked up.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup loads that nested class and runs its static block,
    // so the map is fully filled before this get reads it.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The ternary checks for null before unboxing. Unboxing a missing entry directly would throw a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Capacity 71 matches the 71 puts, which cover ids 0 to 70 with none skipped.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(71);

    static {
      // Id 0 maps to "_all", so convertBrIdToString(0) returns "_all" rather than null.
      sKeys.put(0, "_all");
      sKeys.put(1, "access");
      sKeys.put(2, "album");
      sKeys.put(3, "amenityLogoUrl");
      sKeys.put(4, "appContext");
      sKeys.put(5, "appContextResourceLiveData");
      sKeys.put(6, "attendee");
      sKeys.put(7, "booked");
      sKeys.put(8, "bookingClosed");
      sKeys.put(9, "bottomHeader");
      sKeys.put(10, "clickListener");
      sKeys.put(11, "company");
      sKeys.put(12, "companyEnabled");
      sKeys.put(13, "companyName");
      sKeys.put(14, "configName");
      sKeys.put(15, "date");
      sKeys.put(16, "dateFormat");
      sKeys.put(17, "defaultParticipantUrl");
      sKeys.put(18, "detail");
      sKeys.put(19, "enableCharging");
      sKeys.put(20, "enablePass");
      sKeys.put(21, "endDate");
      sKeys.put(22, "endDateEnabled");
      sKeys.put(23, "endsAt");
      sKeys.put(24, "endsAtCalendar");
      sKeys.put(25, "event");
      sKeys.put(26, "filter");
      sKeys.put(27, "firstName");
      sKeys.put(28, "footerContent");
      sKeys.put(29, "footerTitle");
      sKeys.put(30, "fragment");
      sKeys.put(31, "guest");
      sKeys.put(32, "guestName");
      sKeys.put(33, "headerName");
      sKeys.put(34, "homeConfiguration");
      sKeys.put(35, "index");
      sKeys.put(36, "lastName");
      sKeys.put(37, "linkedFeatureOverrideText");
      sKeys.put(38, "listener");
      sKeys.put(39, "loading");
      sKeys.put(40, "member");
      sKeys.put(41, "memberCount");
      sKeys.put(42, "menu");
      sKeys.put(43, "message");
      sKeys.put(44, "mode");
      sKeys.put(45, "parent");
      sKeys.put(46, "participant");
      sKeys.put(47, "permanent");
      sKeys.put(48, "permanentEnabled");
      sKeys.put(49, "previewBackgroundImagePath");
      sKeys.put(50, "promoItem");
      sKeys.put(51, "request");
      sKeys.put(52, "showComponentName");
      sKeys.put(53, "showNext");
      sKeys.put(54, "showPassInfo");
      sKeys.put(55, "showPrevious");
      sKeys.put(56, "showTitleProgressBar");
      sKeys.put(57, "slot");
      sKeys.put(58, "startDate");
      sKeys.put(59, "startsAt");
      sKeys.put(60, "startsAtCalendar");
      sKeys.put(61, "startsAtTimestamp");
      sKeys.put(62, "style");
      sKeys.put(63, "title");
      sKeys.put(64, "topHeader");
      sKeys.put(65, "totalPromoItems");
      // "viewModel" here and "viewmodel" on the next line differ only in letter case. They are two
      // distinct names with distinct ids, 66 and 67.
      sKeys.put(66, "viewModel");
      sKeys.put(67, "viewmodel");
      sKeys.put(68, "visit");
      sKeys.put(69, "visitEndsAt");
      // 70 is the highest id in the table. An id of 71 or more makes convertBrIdToString return
      // null.
      sKeys.put(70, "visitStartsAt");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * The map is filled once when this class is first used, and is only read after that. Its keys
     * are the same tag strings that getDataBinder compares against.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(28);

    static {
      // Each key must exactly equal the literal in the matching getDataBinder case, and each value
      // is the same R.layout id used in INTERNAL_LAYOUT_ID_LOOKUP. That keeps a getLayoutId result
      // valid to pass back into getDataBinder.
      sKeys.put("layout/activity_amenity_0", R.layout.activity_amenity);
      sKeys.put("layout/activity_home_0", R.layout.activity_home);
      sKeys.put("layout/amenity_bottom_sheet_top_bar_0", R.layout.amenity_bottom_sheet_top_bar);
      sKeys.put("layout/amenity_component_event_slot_item_0", R.layout.amenity_component_event_slot_item);
      sKeys.put("layout/amenity_component_slot_attendee_item_0", R.layout.amenity_component_slot_attendee_item);
      sKeys.put("layout/amenity_component_slot_item_0", R.layout.amenity_component_slot_item);
      sKeys.put("layout/amenity_confirmation_footer_item_0", R.layout.amenity_confirmation_footer_item);
      sKeys.put("layout/amenity_confirmation_header_view_0", R.layout.amenity_confirmation_header_view);
      sKeys.put("layout/amenity_confirmation_participants_item_0", R.layout.amenity_confirmation_participants_item);
      sKeys.put("layout/amenity_filter_picker_item_0", R.layout.amenity_filter_picker_item);
      sKeys.put("layout/date_selection_view_0", R.layout.date_selection_view);
      sKeys.put("layout/fragment_amenity_component_slot_review_0", R.layout.fragment_amenity_component_slot_review);
      sKeys.put("layout/fragment_amenity_component_slots_0", R.layout.fragment_amenity_component_slots);
      sKeys.put("layout/fragment_amenity_confirmation_0", R.layout.fragment_amenity_confirmation);
      sKeys.put("layout/fragment_amenity_filter_0", R.layout.fragment_amenity_filter);
      sKeys.put("layout/fragment_amenity_search_paths_dialog_0", R.layout.fragment_amenity_search_paths_dialog);
      sKeys.put("layout/fragment_guest_registration_add_edit_0", R.layout.fragment_guest_registration_add_edit);
      sKeys.put("layout/fragment_guest_registration_add_edit_visit_0", R.layout.fragment_guest_registration_add_edit_visit);
      sKeys.put("layout/generic_message_item_0", R.layout.generic_message_item);
      sKeys.put("layout/guest_registration_add_guest_item_0", R.layout.guest_registration_add_guest_item);
      sKeys.put("layout/guest_registration_filter_view_0", R.layout.guest_registration_filter_view);
      sKeys.put("layout/guest_registration_guest_item_0", R.layout.guest_registration_guest_item);
      sKeys.put("layout/home_screen_promo_item_0", R.layout.home_screen_promo_item);
      sKeys.put("layout/home_top_content_0", R.layout.home_top_content);
      sKeys.put("layout/member_at_location_list_item_0", R.layout.member_at_location_list_item);
      sKeys.put("layout/newsfeed_filter_view_0", R.layout.newsfeed_filter_view);
      sKeys.put("layout/photo_album_item_0", R.layout.photo_album_item);
      // The last of 28 entries, the same number as the layout constants. A layout missing from
      // this map would make getLayoutId return 0 for its tag.
      sKeys.put("layout/shadow_title_item_0", R.layout.shadow_title_item);
    }
  }
}
