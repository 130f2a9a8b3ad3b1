/*
 * Builds the one navigation action from the search screen to the track info screen, which carries
 * a Shipment and two boolean flags. Callers take an action from the static factory and chain
 * setters that store values in a private map. The navigation component then reads getActionId and
 * getArguments. getArguments always writes all three keys, with null and false for anything not
 * set. The argument handling matches the home screen's track info action and differs only in the
 * resource id.
 */
package com.evlato.pack.ui.fragment;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.evlato.pack.db.data.Shipment;

import java.io.Serializable;
import java.util.HashMap;

public class SearchFragmentDirections {
  /**
   * Only the static factory is meant to be used, so the private constructor keeps the class from
   * being instantiated.
   */
  private SearchFragmentDirections() {
  }

  public static ActionSearchFragmentToTrackInfoFragment actionSearchFragmentToTrackInfoFragment() {
    return new ActionSearchFragmentToTrackInfoFragment();
  }

  public static class ActionSearchFragmentToTrackInfoFragment implements NavDirections {
    /**
     * Holds only the arguments a setter was called for. Defaults are applied in getArguments, not
     * here.
     */
    private final HashMap arguments = new HashMap();

    private ActionSearchFragmentToTrackInfoFragment() {
    }

    @SuppressWarnings("unchecked")
    public ActionSearchFragmentToTrackInfoFragment setShipment(Shipment shipment) {
      this.arguments.put("shipment", shipment);
      return this;
    }

    @SuppressWarnings("unchecked")
    public ActionSearchFragmentToTrackInfoFragment setAutoRefresh(boolean autoRefresh) {
      this.arguments.put("autoRefresh", autoRefresh);
      return this;
    }

    @SuppressWarnings("unchecked")
    public ActionSearchFragmentToTrackInfoFragment setIsFromHome(boolean isFromHome) {
      this.arguments.put("isFromHome", isFromHome);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("shipment")) {
        Shipment shipment = (Shipment) arguments.get("shipment");
        // The storage method follows Shipment's declared type. If Shipment implements Parcelable,
        // or the value is null, it is stored with putParcelable. Otherwise a Serializable Shipment
        // is stored with putSerializable. A type that is neither throws when the Bundle is built.
        if (Parcelable.class.isAssignableFrom(Shipment.class) || shipment == null) {
          __result.putParcelable("shipment", (Parcelable) Parcelable.class.cast(shipment));
        } else if (Serializable.class.isAssignableFrom(Shipment.class)) {
          __result.putSerializable("shipment", (Serializable) Serializable.class.cast(shipment));
        } else {
          throw new UnsupportedOperationException(Shipment.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // The key is written even when setShipment was never called, with a null value.
        __result.putSerializable("shipment", null);
      }
      if (arguments.containsKey("autoRefresh")) {
        boolean autoRefresh = (boolean) arguments.get("autoRefresh");
        __result.putBoolean("autoRefresh", autoRefresh);
      } else {
        // An unset flag is sent as false.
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
      // This id is the only difference from the home screen's track info action. Because equals
      // checks getClass, the two action types never compare equal anyway.
      return com.evlato.pack.R.id.action_searchFragment_to_trackInfoFragment;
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
      ActionSearchFragmentToTrackInfoFragment that = (ActionSearchFragmentToTrackInfoFragment) object;
      // Key presence is compared before each value, so an explicitly set null shipment is not
      // equal to one that was never set.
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
      // Example: with shipment null and both flags false, the steps give 31, then 961, then 29791,
      // then 923521+actionId, computed as wrapping int arithmetic.
      result = 31 * result + (getShipment() != null ? getShipment().hashCode() : 0);
      result = 31 * result + (getAutoRefresh() ? 1 : 0);
      result = 31 * result + (getIsFromHome() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionSearchFragmentToTrackInfoFragment(actionId=" + getActionId() + "){"
          + "shipment=" + getShipment()
          + ", autoRefresh=" + getAutoRefresh()
          + ", isFromHome=" + getIsFromHome()
          + "}";
    }
  }
}
