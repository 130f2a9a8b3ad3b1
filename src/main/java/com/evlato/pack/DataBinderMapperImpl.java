/*
 * Maps Android layout resources to their generated binding classes for the data binding framework.
 * A static SparseIntArray turns each R.layout id into a dense local id from 1 to 27. getDataBinder
 * switches on that local id, checks the root view's tag against the expected "layout/<name>_0"
 * string and constructs the matching BindingImpl. getLayoutId goes the other way, from a tag
 * string back to an R.layout id, through a lazily built HashMap. convertBrIdToString names binding
 * variable ids through a second table, and collectDependencies supplies two more mappers from
 * libraries; the lookup tables and the switch must agree entry for entry.
 */
package com.evlato.pack;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evlato.pack.databinding.ActivityScannerBindingImpl;
import com.evlato.pack.databinding.ActivitySelectCourierBindingImpl;
import com.evlato.pack.databinding.FragmentAddTrackBindingImpl;
import com.evlato.pack.databinding.FragmentEditTrackBindingImpl;
import com.evlato.pack.databinding.FragmentHomeBindingImpl;
import com.evlato.pack.databinding.FragmentSearchBindingImpl;
import com.evlato.pack.databinding.FragmentTrackInfoBindingImpl;
import com.evlato.pack.databinding.ItemCourierBindingImpl;
import com.evlato.pack.databinding.ItemCourierIndexTitleBindingImpl;
import com.evlato.pack.databinding.ItemCourierTitleBindingImpl;
import com.evlato.pack.databinding.ItemExpansionPanelBindingImpl;
import com.evlato.pack.databinding.ItemShipmentAdBindingImpl;
import com.evlato.pack.databinding.ItemShipmentBindingImpl;
import com.evlato.pack.databinding.ItemShipmentTitleBindingImpl;
import com.evlato.pack.databinding.ItemSuggestionBindingImpl;
import com.evlato.pack.databinding.ItemTrackInfoBindingImpl;
import com.evlato.pack.databinding.ItemTrackInfoCourierBindingImpl;
import com.evlato.pack.databinding.ItemTrackInfoEmptyBindingImpl;
import com.evlato.pack.databinding.ItemTrackInfoEmptyTextBindingImpl;
import com.evlato.pack.databinding.ItemTrackInfoListBindingImpl;
import com.evlato.pack.databinding.ItemTrackInfoQaBindingImpl;
import com.evlato.pack.databinding.ItemTrackInfoQueryBindingImpl;
import com.evlato.pack.databinding.ItemTrackInfoSuggestionBindingImpl;
import com.evlato.pack.databinding.ItemTrackInfoTitleBindingImpl;
import com.evlato.pack.databinding.ItemTrackInfoTranslateTitleBindingImpl;
import com.evlato.pack.databinding.LayoutHomeBindingImpl;
import com.evlato.pack.databinding.LayoutHomeNavBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run densely from 1 to 27, leaving 0 free. SparseIntArray.get returns 0 for a missing
   * key, so 0 can only mean "not a layout of this module".
   */
  private static final int LAYOUT_ACTIVITYSCANNER = 1;

  private static final int LAYOUT_ACTIVITYSELECTCOURIER = 2;

  private static final int LAYOUT_FRAGMENTADDTRACK = 3;

  private static final int LAYOUT_FRAGMENTEDITTRACK = 4;

  private static final int LAYOUT_FRAGMENTHOME = 5;

  private static final int LAYOUT_FRAGMENTSEARCH = 6;

  private static final int LAYOUT_FRAGMENTTRACKINFO = 7;

  private static final int LAYOUT_ITEMCOURIER = 8;

  private static final int LAYOUT_ITEMCOURIERINDEXTITLE = 9;

  private static final int LAYOUT_ITEMCOURIERTITLE = 10;

  private static final int LAYOUT_ITEMEXPANSIONPANEL = 11;

  private static final int LAYOUT_ITEMSHIPMENT = 12;

  private static final int LAYOUT_ITEMSHIPMENTAD = 13;

  private static final int LAYOUT_ITEMSHIPMENTTITLE = 14;

  private static final int LAYOUT_ITEMSUGGESTION = 15;

  private static final int LAYOUT_ITEMTRACKINFO = 16;

  private static final int LAYOUT_ITEMTRACKINFOCOURIER = 17;

  private static final int LAYOUT_ITEMTRACKINFOEMPTY = 18;

  private static final int LAYOUT_ITEMTRACKINFOEMPTYTEXT = 19;

  private static final int LAYOUT_ITEMTRACKINFOLIST = 20;

  private static final int LAYOUT_ITEMTRACKINFOQA = 21;

  private static final int LAYOUT_ITEMTRACKINFOQUERY = 22;

  private static final int LAYOUT_ITEMTRACKINFOSUGGESTION = 23;

  private static final int LAYOUT_ITEMTRACKINFOTITLE = 24;

  private static final int LAYOUT_ITEMTRACKINFOTRANSLATETITLE = 25;

  private static final int LAYOUT_LAYOUTHOME = 26;

  private static final int LAYOUT_LAYOUTHOMENAV = 27;

  /**
   * Keyed by R.layout resource id, valued by the local ids above. The capacity of 27 equals the
   * number of entries put in the static block, so the array never has to grow.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(27);

  static {
    // Each put ties one resource id to one local id. A layout that has a switch case in
    // getDataBinder but no entry here is never reached: the lookup yields 0 and the method returns
    // null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scanner, LAYOUT_ACTIVITYSCANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_courier, LAYOUT_ACTIVITYSELECTCOURIER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_track, LAYOUT_FRAGMENTADDTRACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_track, LAYOUT_FRAGMENTEDITTRACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_track_info, LAYOUT_FRAGMENTTRACKINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_courier, LAYOUT_ITEMCOURIER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_courier_index_title, LAYOUT_ITEMCOURIERINDEXTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_courier_title, LAYOUT_ITEMCOURIERTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_expansion_panel, LAYOUT_ITEMEXPANSIONPANEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_shipment, LAYOUT_ITEMSHIPMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_shipment_ad, LAYOUT_ITEMSHIPMENTAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_shipment_title, LAYOUT_ITEMSHIPMENTTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_suggestion, LAYOUT_ITEMSUGGESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_track_info, LAYOUT_ITEMTRACKINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_track_info_courier, LAYOUT_ITEMTRACKINFOCOURIER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_track_info_empty, LAYOUT_ITEMTRACKINFOEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_track_info_empty_text, LAYOUT_ITEMTRACKINFOEMPTYTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_track_info_list, LAYOUT_ITEMTRACKINFOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_track_info_qa, LAYOUT_ITEMTRACKINFOQA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_track_info_query, LAYOUT_ITEMTRACKINFOQUERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_track_info_suggestion, LAYOUT_ITEMTRACKINFOSUGGESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_track_info_title, LAYOUT_ITEMTRACKINFOTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_track_info_translate_title, LAYOUT_ITEMTRACKINFOTRANSLATETITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home, LAYOUT_LAYOUTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_nav, LAYOUT_LAYOUTHOMENAV);
  }

  /**
   * Builds the binding for a single root view. The layout id is resolved to a local id, the view's
   * tag is required and must equal the exact tag string for that layout, and then the matching
   * BindingImpl is constructed with the given component and view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.item_courier yields 8 (LAYOUT_ITEMCOURIER), while a resource id from
    // another module yields 0 and skips straight to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag is only checked for layouts this mapper knows. An untagged view of a known layout
      // fails here with a RuntimeException rather than falling through to null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case follows the same pattern: the tag must match "layout/<name>_0" exactly or an
      // IllegalArgumentException reports the received tag. A view tagged "layout/item_courier_0"
      // but passed with the id of item_shipment is rejected, not silently bound to the wrong
      // class.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYSCANNER: {
          // Calling equals on the literal means a tag that is not a String simply compares false
          // and lands in the exception below, instead of failing with a cast error.
          if("layout/activity_scanner_0".equals(tag)) {
            return new ActivityScannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scanner is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTCOURIER: {
          if("layout/activity_select_courier_0".equals(tag)) {
            return new ActivitySelectCourierBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_courier is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDTRACK: {
          if("layout/fragment_add_track_0".equals(tag)) {
            return new FragmentAddTrackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_track is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDITTRACK: {
          if("layout/fragment_edit_track_0".equals(tag)) {
            return new FragmentEditTrackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_track is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCH: {
          if("layout/fragment_search_0".equals(tag)) {
            return new FragmentSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRACKINFO: {
          if("layout/fragment_track_info_0".equals(tag)) {
            return new FragmentTrackInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_track_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOURIER: {
          if("layout/item_courier_0".equals(tag)) {
            return new ItemCourierBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_courier is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOURIERINDEXTITLE: {
          if("layout/item_courier_index_title_0".equals(tag)) {
            return new ItemCourierIndexTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_courier_index_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOURIERTITLE: {
          if("layout/item_courier_title_0".equals(tag)) {
            return new ItemCourierTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_courier_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEXPANSIONPANEL: {
          if("layout/item_expansion_panel_0".equals(tag)) {
            return new ItemExpansionPanelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_expansion_panel is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSHIPMENT: {
          if("layout/item_shipment_0".equals(tag)) {
            return new ItemShipmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_shipment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSHIPMENTAD: {
          if("layout/item_shipment_ad_0".equals(tag)) {
            return new ItemShipmentAdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_shipment_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSHIPMENTTITLE: {
          if("layout/item_shipment_title_0".equals(tag)) {
            return new ItemShipmentTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_shipment_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSUGGESTION: {
          if("layout/item_suggestion_0".equals(tag)) {
            return new ItemSuggestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_suggestion is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTRACKINFO: {
          if("layout/item_track_info_0".equals(tag)) {
            return new ItemTrackInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_track_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTRACKINFOCOURIER: {
          if("layout/item_track_info_courier_0".equals(tag)) {
            return new ItemTrackInfoCourierBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_track_info_courier is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTRACKINFOEMPTY: {
          if("layout/item_track_info_empty_0".equals(tag)) {
            return new ItemTrackInfoEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_track_info_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTRACKINFOEMPTYTEXT: {
          if("layout/item_track_info_empty_text_0".equals(tag)) {
            return new ItemTrackInfoEmptyTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_track_info_empty_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTRACKINFOLIST: {
          if("layout/item_track_info_list_0".equals(tag)) {
            return new ItemTrackInfoListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_track_info_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTRACKINFOQA: {
          if("layout/item_track_info_qa_0".equals(tag)) {
            return new ItemTrackInfoQaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_track_info_qa is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTRACKINFOQUERY: {
          if("layout/item_track_info_query_0".equals(tag)) {
            return new ItemTrackInfoQueryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_track_info_query is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTRACKINFOSUGGESTION: {
          if("layout/item_track_info_suggestion_0".equals(tag)) {
            return new ItemTrackInfoSuggestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_track_info_suggestion is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTRACKINFOTITLE: {
          if("layout/item_track_info_title_0".equals(tag)) {
            return new ItemTrackInfoTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_track_info_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTRACKINFOTRANSLATETITLE: {
          if("layout/item_track_info_translate_title_0".equals(tag)) {
            return new ItemTrackInfoTranslateTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_track_info_translate_title is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOME: {
          if("layout/layout_home_0".equals(tag)) {
            return new LayoutHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_home is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOMENAV: {
          if("layout/layout_home_nav_0".equals(tag)) {
            return new LayoutHomeNavBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_nav is invalid. Received: " + tag);
        }
      }
    }
    // Reached when the local id is 0, meaning the layout belongs to another module or library, so
    // the framework can try the mappers from collectDependencies.
    return null;
  }

  /**
   * Variant for a layout whose root is an array of views. Only views[0] is inspected, and only for
   * a tag. No binding in this mapper is built from an array, so whenever no exception is thrown
   * the result is null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, which also keeps views[0] from being
    // read out of bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // As in the single-view version, a known layout whose first view has no tag throws rather than
    // returning null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root-view tag string to its R.layout id. Both a null tag and an unknown
   * tag give 0, the same "not found" value the local-id lookup uses.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // For example, "layout/fragment_home_0" yields R.layout.fragment_home, while
    // "layout/fragment_home_1" is not a key, so tmpVal is null and 0 is returned.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id into its name using InnerBrLookup. Ids 0 to 15 have names, e.g. 1
   * gives "shipment"; any other id returns null, because SparseArray.get returns null for a
   * missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists two further mappers, one from the data binding base adapters and one from
   * com.chad.library. A new list is built on each call, so callers get their own instances.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Held in a nested class so its static table is built only when convertBrIdToString first
   * touches it, by Java's class initialisation rules. Keys run from 0, bound to "_all", up to 15
   * without gaps.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(17);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "shipment");
      sKeys.put(2, "activity");
      sKeys.put(3, "suggestion");
      sKeys.put(4, "listener");
      sKeys.put(5, "editTrackModel");
      sKeys.put(6, "homeModel");
      sKeys.put(7, "addTrackModel");
      sKeys.put(8, "title");
      sKeys.put(9, "courierModel");
      sKeys.put(10, "trackinfo");
      sKeys.put(11, "expansionTitle");
      sKeys.put(12, "courier");
      sKeys.put(13, "model");
      sKeys.put(14, "expansionContent");
      sKeys.put(15, "showLine");
    }
  }

  /**
   * Also a nested holder, so this map is built on the first call to getLayoutId rather than when
   * the outer class loads. Its capacity of 27 equals the number of entries put below.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(27);

    static {
      // Each key must match, character for character, the string tested in the corresponding case
      // of getDataBinder. If the two disagree, the tag of a view inflated from that layout would
      // resolve here but be rejected there, or the reverse.
      sKeys.put("layout/activity_scanner_0", R.layout.activity_scanner);
      sKeys.put("layout/activity_select_courier_0", R.layout.activity_select_courier);
      sKeys.put("layout/fragment_add_track_0", R.layout.fragment_add_track);
      sKeys.put("layout/fragment_edit_track_0", R.layout.fragment_edit_track);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_search_0", R.layout.fragment_search);
      sKeys.put("layout/fragment_track_info_0", R.layout.fragment_track_info);
      sKeys.put("layout/item_courier_0", R.layout.item_courier);
      sKeys.put("layout/item_courier_index_title_0", R.layout.item_courier_index_title);
      sKeys.put("layout/item_courier_title_0", R.layout.item_courier_title);
      sKeys.put("layout/item_expansion_panel_0", R.layout.item_expansion_panel);
      sKeys.put("layout/item_shipment_0", R.layout.item_shipment);
      sKeys.put("layout/item_shipment_ad_0", R.layout.item_shipment_ad);
      sKeys.put("layout/item_shipment_title_0", R.layout.item_shipment_title);
      sKeys.put("layout/item_suggestion_0", R.layout.item_suggestion);
      sKeys.put("layout/item_track_info_0", R.layout.item_track_info);
      sKeys.put("layout/item_track_info_courier_0", R.layout.item_track_info_courier);
      sKeys.put("layout/item_track_info_empty_0", R.layout.item_track_info_empty);
      sKeys.put("layout/item_track_info_empty_text_0", R.layout.item_track_info_empty_text);
      sKeys.put("layout/item_track_info_list_0", R.layout.item_track_info_list);
      sKeys.put("layout/item_track_info_qa_0", R.layout.item_track_info_qa);
      sKeys.put("layout/item_track_info_query_0", R.layout.item_track_info_query);
      sKeys.put("layout/item_track_info_suggestion_0", R.layout.item_track_info_suggestion);
      sKeys.put("layout/item_track_info_title_0", R.layout.item_track_info_title);
      sKeys.put("layout/item_track_info_translate_title_0", R.layout.item_track_info_translate_title);
      sKeys.put("layout/layout_home_0", R.layout.layout_home);
      sKeys.put("layout/layout_home_nav_0", R.layout.layout_home_nav);
    }
  }
}
