/*
 * Provides one static factory for each navigation action leaving the home screen. Four factories
 * return an ActionOnlyNavDirections that carries only a resource id. Three return nested action
 * objects that collect arguments through chained setters into a private HashMap. When getArguments
 * is called, these nested objects turn the map into a Bundle that writes every argument key, using
 * a fixed default for any setter never called. getActionId ties each object to its action's
 * resource id, and equals, hashCode and toString cover both the stored arguments and that id.
 */
package com.evlato.pack.ui.fragment;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.evlato.pack.R;
import com.evlato.pack.db.data.Shipment;

import java.io.Serializable;
import java.util.HashMap;

public class HomeFragmentDirections {
  /**
   * The class exposes only static factories, so the private constructor keeps it from being
   * instantiated.
   */
  private HomeFragmentDirections() {
  }

  public static ActionHomeFragmentToAddTrackFragment actionHomeFragmentToAddTrackFragment() {
    return new ActionHomeFragmentToAddTrackFragment();
  }

  public static ActionHomeFragmentToTrackInfoFragment actionHomeFragmentToTrackInfoFragment() {
    return new ActionHomeFragmentToTrackInfoFragment();
  }

  /**
   * Actions with no arguments need nothing beyond the action's resource id, so no dedicated class
   * is built for them.
   */
  public static NavDirections actionHomeFragmentToSearchFragment() {
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_searchFragment);
  }

  public static NavDirections actionHomeFragmentToSettingFragment() {
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_settingFragment);
  }

  public static NavDirections actionHomeFragmentToAboutFragment() {
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_aboutFragment);
  }

  public static NavDirections actionHomeFragmentToFeedbackFragment() {
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_feedbackFragment);
  }

  public static ActionHomeFragmentToEditTrackFragment actionHomeFragmentToEditTrackFragment() {
    return new ActionHomeFragmentToEditTrackFragment();
  }

  public static class ActionHomeFragmentToAddTrackFragment implements NavDirections {
    /**
     * Only keys passed to a setter are present in this map. getArguments supplies defaults for the
     * rest, while the getters return null for them.
     */
    private final HashMap arguments = new HashMap();

    private ActionHomeFragmentToAddTrackFragment() {
    }

    @SuppressWarnings("unchecked")
    public ActionHomeFragmentToAddTrackFragment setNumber(String number) {
      // number accepts null, unlike from below.
      this.arguments.put("number", number);
      return this;
    }

    @SuppressWarnings("unchecked")
    public ActionHomeFragmentToAddTrackFragment setFrom(String from) {
      // A null from is rejected here with IllegalArgumentException, at the moment the setter is
      // called rather than later when navigating.
      if (from == null) {
        throw new IllegalArgumentException("Argument \"from\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("from", from);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("number")) {
        String number = (String) arguments.get("number");
        __result.putString("number", number);
      } else {
        // An unset number is still written as a key holding null, so the Bundle always contains
        // the key.
        __result.putString("number", null);
      }
      if (arguments.containsKey("from")) {
        String from = (String) arguments.get("from");
        __result.putString("from", from);
      } else {
        // An unset from becomes "add_button" in the Bundle, yet getFrom() on this object still
        // returns null. Code that reads the getter and code that reads the Bundle can therefore
        // see different values.
        __result.putString("from", "add_button");
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return com.evlato.pack.R.id.action_homeFragment_to_addTrackFragment;
    }

    @SuppressWarnings("unchecked")
    public String getNumber() {
      return (String) arguments.get("number");
    }

    @SuppressWarnings("unchecked")
    public String getFrom() {
      return (String) arguments.get("from");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionHomeFragmentToAddTrackFragment that = (ActionHomeFragmentToAddTrackFragment) object;
      // Each argument is compared by key presence first and then by null-safe equals. An
      // explicitly set null therefore differs from an unset key, even though both put null into
      // the Bundle.
      if (arguments.containsKey("number") != that.arguments.containsKey("number")) {
        return false;
      }
      if (getNumber() != null ? !getNumber().equals(that.getNumber()) : that.getNumber() != null) {
        return false;
      }
      if (arguments.containsKey("from") != that.arguments.containsKey("from")) {
        return false;
      }
      if (getFrom() != null ? !getFrom().equals(that.getFrom()) : that.getFrom() != null) {
        return false;
      }
      // Every instance of this class returns the same id, but the id is still part of the
      // comparison and of hashCode.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Null strings add 0. Example: with nothing set, the steps give 31, then 961, then
      // 31*961+actionId = 29791+actionId. This is int arithmetic, so it wraps silently on
      // overflow.
      result = 31 * result + (getNumber() != null ? getNumber().hashCode() : 0);
      result = 31 * result + (getFrom() != null ? getFrom().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionHomeFragmentToAddTrackFragment(actionId=" + getActionId() + "){"
          + "number=" + getNumber()
          + ", from=" + getFrom()
          + "}";
    }
  }

  /**
   * Carries a Shipment and two flags. SearchFragmentDirections has a class with the same argument
   * handling that differs only in its action id.
   */
  public static class ActionHomeFragmentToTrackInfoFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionHomeFragmentToTrackInfoFragment() {
    }

    @SuppressWarnings("unchecked")
    public ActionHomeFragmentToTrackInfoFragment setShipment(Shipment shipment) {
      // shipment may be null. No type check happens until getArguments runs.
      this.arguments.put("shipment", shipment);
      return this;
    }

    @SuppressWarnings("unchecked")
    public ActionHomeFragmentToTrackInfoFragment setAutoRefresh(boolean autoRefresh) {
      this.arguments.put("autoRefresh", autoRefresh);
      return this;
    }

    @SuppressWarnings("unchecked")
    public ActionHomeFragmentToTrackInfoFragment setIsFromHome(boolean isFromHome) {
      this.arguments.put("isFromHome", isFromHome);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("shipment")) {
        Shipment shipment = (Shipment) arguments.get("shipment");
        // The Bundle method depends on Shipment's declared type. If Shipment implements
        // Parcelable, or the value is null, it is stored with putParcelable. Otherwise a
        // Serializable Shipment is stored with putSerializable. A type that is neither throws
        // UnsupportedOperationException when getArguments runs, not when setShipment is called.
        if (Parcelable.class.isAssignableFrom(Shipment.class) || shipment == null) {
          __result.putParcelable("shipment", (Parcelable) Parcelable.class.cast(shipment));
        } else if (Serializable.class.isAssignableFrom(Shipment.class)) {
          __result.putSerializable("shipment", (Serializable) Serializable.class.cast(shipment));
        } else {
          throw new UnsupportedOperationException(Shipment.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // An unset shipment still writes the key, holding null.
        __result.putSerializable("shipment", null);
      }
      if (arguments.containsKey("autoRefresh")) {
        boolean autoRefresh = (boolean) arguments.get("autoRefresh");
        __result.putBoolean("autoRefresh", autoRefresh);
      } else {
        // Flags never set are written as false, so the receiving side always finds both boolean
        // keys.
        __result.putBoolean("autoRefresh", false);
      }
      if (arguments.containsKey("isFromHome")) {
        boolean isFromHome = (boolean) arguments.get("isFromHome");
        __result.putBoolean("isFromHome", isFromHome);
      } else {
        __result.putBoolean("isFromHome", false);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return com.evlato.pack.R.id.action_homeFragment_to_trackInfoFragment;
    }

    @SuppressWarnings("unchecked")
    public Shipment getShipment() {
      return (Shipment) arguments.get("shipment");
    }

    @SuppressWarnings("unchecked")
    public boolean getAutoRefresh() {
      return (boolean) arguments.get("autoRefresh");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsFromHome() {
      return (boolean) arguments.get("isFromHome");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionHomeFragmentToTrackInfoFragment that = (ActionHomeFragmentToTrackInfoFragment) object;
      // As in the other actions, each argument must match on both key presence and value before
      // the action ids are compared.
      if (arguments.containsKey("shipment") != that.arguments.containsKey("shipment")) {
        return false;
      }
      if (getShipment() != null ? !getShipment().equals(that.getShipment()) : that.getShipment() != null) {
        return false;
      }
      if (arguments.containsKey("autoRefresh") != that.arguments.containsKey("autoRefresh")) {
        return false;
      }
      if (getAutoRefresh() != that.getAutoRefresh()) {
        return false;
      }
      if (arguments.containsKey("isFromHome") != that.arguments.containsKey("isFromHome")) {
        return false;
      }
      if (getIsFromHome() != that.getIsFromHome()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Example: with shipment null, autoRefresh true and isFromHome false, the steps give 31,
      // then 962, then 29822, then 924482+actionId.
      result = 31 * result + (getShipment() != null ? getShipment().hashCode() : 0);
      result = 31 * result + (getAutoRefresh() ? 1 : 0);
      result = 31 * result + (getIsFromHome() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionHomeFragmentToTrackInfoFragment(actionId=" + getActionId() + "){"
          + "shipment=" + getShipment()
          + ", autoRefresh=" + getAutoRefresh()
          + ", isFromHome=" + getIsFromHome()
          + "}";
    }
  }

  /**
   * Carries five optional strings. None of their setters checks for null, and every one defaults
   * to null in the Bundle.
   */
  public static class ActionHomeFragmentToEditTrackFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionHomeFragmentToEditTrackFragment() {
    }

    @SuppressWarnings("unchecked")
    public ActionHomeFragmentToEditTrackFragment setNumber(String number) {
      this.arguments.put("number", number);
      return this;
    }

    @SuppressWarnings("unchecked")
    public ActionHomeFragmentToEditTrackFragment setCourierName(String courierName) {
      this.arguments.put("courierName", courierName);
      return this;
    }

    @SuppressWarnings("unchecked")
    public ActionHomeFragmentToEditTrackFragment setCourierCode(String courierCode) {
      this.arguments.put("courierCode", courierCode);
      return this;
    }

    @SuppressWarnings("unchecked")
    public ActionHomeFragmentToEditTrackFragment setCourierPhoto(String courierPhoto) {
      this.arguments.put("courierPhoto", courierPhoto);
      return this;
    }

    @SuppressWarnings("unchecked")
    public ActionHomeFragmentToEditTrackFragment setRemarks(String remarks) {
      this.arguments.put("remarks", remarks);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("number")) {
        String number = (String) arguments.get("number");
        __result.putString("number", number);
      } else {
        // All five keys are written even when unset, so the Bundle holds exactly these five
        // entries whatever was set.
        __result.putString("number", null);
      }
      if (arguments.containsKey("courierName")) {
        String courierName = (String) arguments.get("courierName");
        __result.putString("courierName", courierName);
      } else {
        __result.putString("courierName", null);
      }
      if (arguments.containsKey("courierCode")) {
        String courierCode = (String) arguments.get("courierCode");
        __result.putString("courierCode", courierCode);
      } else {
        __result.putString("courierCode", null);
      }
      if (arguments.containsKey("courierPhoto")) {
        String courierPhoto = (String) arguments.get("courierPhoto");
        __result.putString("courierPhoto", courierPhoto);
      } else {
        __result.putString("courierPhoto", null);
      }
      if (arguments.containsKey("remarks")) {
        String remarks = (String) arguments.get("remarks");
        __result.putString("remarks", remarks);
      } else {
        __result.putString("remarks", null);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return com.evlato.pack.R.id.action_homeFragment_to_editTrackFragment;
    }

    @SuppressWarnings("unchecked")
    public String getNumber() {
      return (String) arguments.get("number");
    }

    @SuppressWarnings("unchecked")
    public String getCourierName() {
      return (String) arguments.get("courierName");
    }

    @SuppressWarnings("unchecked")
    public String getCourierCode() {
      return (String) arguments.get("courierCode");
    }

    @SuppressWarnings("unchecked")
    public String getCourierPhoto() {
      return (String) arguments.get("courierPhoto");
    }

    @SuppressWarnings("unchecked")
    public String getRemarks() {
      return (String) arguments.get("remarks");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionHomeFragmentToEditTrackFragment that = (ActionHomeFragmentToEditTrackFragment) object;
      // Presence and value checks run in field order, so the first argument that differs decides
      // the result.
      if (arguments.containsKey("number") != that.arguments.containsKey("number")) {
        return false;
      }
      if (getNumber() != null ? !getNumber().equals(that.getNumber()) : that.getNumber() != null) {
        return false;
      }
      if (arguments.containsKey("courierName") != that.arguments.containsKey("courierName")) {
        return false;
      }
      if (getCourierName() != null ? !getCourierName().equals(that.getCourierName()) : that.getCourierName() != null) {
        return false;
      }
      if (arguments.containsKey("courierCode") != that.arguments.containsKey("courierCode")) {
        return false;
      }
      if (getCourierCode() != null ? !getCourierCode().equals(that.getCourierCode()) : that.getCourierCode() != null) {
        return false;
      }
      if (arguments.containsKey("courierPhoto") != that.arguments.containsKey("courierPhoto")) {
        return false;
      }
      if (getCourierPhoto() != null ? !getCourierPhoto().equals(that.getCourierPhoto()) : that.getCourierPhoto() != null) {
        return false;
      }
      if (arguments.containsKey("remarks") != that.arguments.containsKey("remarks")) {
        return false;
      }
      if (getRemarks() != null ? !getRemarks().equals(that.getRemarks()) : that.getRemarks() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // With nothing set, each string adds 0, and the five steps reach 31^5 = 28629151. The last
      // step gives 887503681+actionId, which can exceed the int range and wrap.
      result = 31 * result + (getNumber() != null ? getNumber().hashCode() : 0);
      result = 31 * result + (getCourierName() != null ? getCourierName().hashCode() : 0);
      result = 31 * result + (getCourierCode() != null ? getCourierCode().hashCode() : 0);
      result = 31 * result + (getCourierPhoto() != null ? getCourierPhoto().hashCode() : 0);
      result = 31 * result + (getRemarks() != null ? getRemarks().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionHomeFragmentToEditTrackFragment(actionId=" + getActionId() + "){"
          + "number=" + getNumber()
          + ", courierName=" + getCourierName()
          + ", courierCode=" + getCourierCode()
          + ", courierPhoto=" + getCourierPhoto()
          + ", remarks=" + getRemarks()
          + "}";
    }
  }
}
