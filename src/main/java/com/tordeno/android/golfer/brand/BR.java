/*
 * Gives each data binding variable or bindable property name its own int id, in ascending order
 * from 0 to 70, so there are 71 ids. DataBinderMapperImpl.InnerBrLookup maps each id back to the
 * same name. The constants here and the entries there must stay identical, or convertBrIdToString
 * will return the wrong name for an id.
 */
package com.tordeno.android.golfer.brand;

public class BR {
  /**
   * Id 0 is the id that data binding uses to mean that every property changed, rather than one
   * named property.
   */
  public static final int _all = 0;

  public static final int access = 1;

  public static final int album = 2;

  public static final int amenityLogoUrl = 3;

  public static final int appContext = 4;

  public static final int appContextResourceLiveData = 5;

  public static final int attendee = 6;

  public static final int booked = 7;

  /**
   * The ids follow the sorted order of the names, so inserting a new name shifts the ids of every
   * name after it.
   */
  public static final int bookingClosed = 8;

  public static final int bottomHeader = 9;

  public static final int clickListener = 10;

  public static final int company = 11;

  public static final int companyEnabled = 12;

  public static final int companyName = 13;

  public static final int configName = 14;

  public static final int date = 15;

  public static final int dateFormat = 16;

  public static final int defaultParticipantUrl = 17;

  public static final int detail = 18;

  public static final int enableCharging = 19;

  public static final int enablePass = 20;

  public static final int endDate = 21;

  public static final int endDateEnabled = 22;

  public static final int endsAt = 23;

  public static final int endsAtCalendar = 24;

  public static final int event = 25;

  public static final int filter = 26;

  public static final int firstName = 27;

  public static final int footerContent = 28;

  public static final int footerTitle = 29;

  public static final int fragment = 30;

  public static final int guest = 31;

  public static final int guestName = 32;

  public static final int headerName = 33;

  public static final int homeConfiguration = 34;

  public static final int index = 35;

  public static final int lastName = 36;

  public static final int linkedFeatureOverrideText = 37;

  public static final int listener = 38;

  public static final int loading = 39;

  /**
   * member and memberCount are separate ids, because each distinct name gets its own entry.
   */
  public static final int member = 40;

  public static final int memberCount = 41;

  public static final int menu = 42;

  public static final int message = 43;

  public static final int mode = 44;

  public static final int parent = 45;

  public static final int participant = 46;

  public static final int permanent = 47;

  public static final int permanentEnabled = 48;

  public static final int previewBackgroundImagePath = 49;

  public static final int promoItem = 50;

  public static final int request = 51;

  public static final int showComponentName = 52;

  public static final int showNext = 53;

  public static final int showPassInfo = 54;

  public static final int showPrevious = 55;

  public static final int showTitleProgressBar = 56;

  public static final int slot = 57;

  public static final int startDate = 58;

  public static final int startsAt = 59;

  public static final int startsAtCalendar = 60;

  public static final int startsAtTimestamp = 61;

  public static final int style = 62;

  public static final int title = 63;

  public static final int topHeader = 64;

  public static final int totalPromoItems = 65;

  public static final int viewModel = 66;

  /**
   * viewModel (66) and viewmodel (67) are different ids because the names are case sensitive. They
   * sort with uppercase 'M' before lowercase 'm', which is why viewModel comes first.
   */
  public static final int viewmodel = 67;

  public static final int visit = 68;

  public static final int visitEndsAt = 69;

  /**
   * Highest id is 70, which matches the last key in InnerBrLookup and its capacity of 71.
   */
  public static final int visitStartsAt = 70;
}
