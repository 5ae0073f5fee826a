/*
 * Plugs this module into Android data binding's mapper chain. Its own layout table is empty, so
 * both getDataBinder overloads return null for every layout, and getLayoutId returns 0 for every
 * tag. convertBrIdToString turns BR ids back into names through InnerBrLookup. collectDependencies
 * names two other mappers, the base adapters one and the one in com.tordeno.android.golfer, for
 * data binding to consult.
 */
package com.tordeno.android.golfer.brand;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Capacity 0 and never filled. SparseIntArray.get returns 0 for a missing key, so the "<= 0"
   * checks below reject every layout id.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @SuppressWarnings("UnusedParameters")
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Trace: for layoutId 42, get returns 0, 0 <= 0 is true, and null is returned before the tag
    // is checked.
    if(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0)
      return null;
    // Only reached for a positive lookup value, which the empty table never yields; after it the
    // method still returns null.
    if(view.getTag() == null)
      throw new RuntimeException("view must have a tag");

    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returns null for a null or empty array before views[0] is indexed, which would otherwise
    // throw.
    if(views == null || views.length == 0)
      return null;
    if(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0)
      return null;
    // The tag is checked only on the first view of the array.
    if(views[0].getTag() == null)
      throw new RuntimeException("view must have a tag");

    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Returns 0, meaning no known layout, without consulting the map.
    if(tag == null)
      return 0;
    Integer layoutId = InnerLayoutIdLookup.sKeys.get(tag);
    // Checks for null before unboxing, so an unknown tag returns 0 instead of throwing
    // NullPointerException.
    return layoutId != null ? layoutId : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id outside 0..70, so unknown ids yield null rather than
    // an exception.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added below.
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.tordeno.android.golfer.DataBinderMapperImpl());
    return result;
  }

  private static class InnerLayoutIdLookup {
    /**
     * Empty, so getLayoutId never finds a tag here.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }

  private static class InnerBrLookup {
    /**
     * Capacity 71 covers keys 0 through 70, one per BR constant.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(71);

    static {
      // Each key and name pair must equal the BR constant of the same name; here _all is 0.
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
      sKeys.put(66, "viewModel");
      // Both case variants are kept, as in BR, so ids 66 and 67 map back to different strings.
      sKeys.put(67, "viewmodel");
      sKeys.put(68, "visit");
      sKeys.put(69, "visitEndsAt");
      // Last entry is 70, matching BR.visitStartsAt.
      sKeys.put(70, "visitStartsAt");
    }
  }
}
