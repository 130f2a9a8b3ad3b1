/*
 * Carries the track-info screen's three arguments in one string-keyed map and converts that map to
 * and from a Bundle. fromBundle reads each key and puts a default (null shipment, false flags) for
 * any key that is absent, so every key is present afterwards. The Builder, by contrast, holds only
 * what its setters put. toBundle writes all three keys, using the same defaults for absent ones.
 * equals compares both key presence and values, and hashCode combines the three values.
 */
package com.evlato.pack.ui.fragment;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.evlato.pack.db.data.Shipment;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Navigation arguments of the track-info screen: the shipment (may be null) and the autoRefresh
 * and isFromHome flags, both false by default.
 */
public class TrackInfoFragmentArgs implements NavArgs {
  /**
   * A raw map from argument name to boxed value; the getters cast whatever is stored and, for the
   * two flags, unbox it.
   */
  private final HashMap arguments = new HashMap();

  private TrackInfoFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private TrackInfoFragmentArgs(HashMap argumentsMap) {
    // Copies the entries, so later changes to the Builder's map do not reach an instance that was
    // already built.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static TrackInfoFragmentArgs fromBundle(Bundle bundle) {
    TrackInfoFragmentArgs __result = new TrackInfoFragmentArgs();
    // Set before get so the Parcelable Shipment is recreated with this app's class loader rather
    // than the bundle's default one.
    bundle.setClassLoader(TrackInfoFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("shipment")) {
      Shipment shipment;
      // The check is made on the Shipment class, not on the stored value, so it passes or fails
      // the same way for every bundle; a null value is cast and stored as null.
      if (Parcelable.class.isAssignableFrom(Shipment.class) || Serializable.class.isAssignableFrom(Shipment.class)) {
        shipment = (Shipment) bundle.get("shipment");
      } else {
        throw new UnsupportedOperationException(Shipment.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      __result.arguments.put("shipment", shipment);
    } else {
      // An absent key still gets an entry, so containsKey stays true for equals and toBundle.
      __result.arguments.put("shipment", null);
    }
    if (bundle.containsKey("autoRefresh")) {
      boolean autoRefresh;
      autoRefresh = bundle.getBoolean("autoRefresh");
      __result.arguments.put("autoRefresh", autoRefresh);
    } else {
      __result.arguments.put("autoRefresh", false);
    }
    if (bundle.containsKey("isFromHome")) {
      boolean isFromHome;
      isFromHome = bundle.getBoolean("isFromHome");
      __result.arguments.put("isFromHome", isFromHome);
    } else {
      __result.arguments.put("isFromHome", false);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public Shipment getShipment() {
    return (Shipment) arguments.get("shipment");
  }

  @SuppressWarnings("unchecked")
  public boolean getAutoRefresh() {
    // Unboxing needs the key to be present. fromBundle always puts it, but args built from a
    // Builder whose setAutoRefresh was never called have no entry here.
    return (boolean) arguments.get("autoRefresh");
  }

  @SuppressWarnings("unchecked")
  public boolean getIsFromHome() {
    return (boolean) arguments.get("isFromHome");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("shipment")) {
      Shipment shipment = (Shipment) arguments.get("shipment");
      // A null shipment takes this branch through the null test, so it is written as a null
      // Parcelable.
      if (Parcelable.class.isAssignableFrom(Shipment.class) || shipment == null) {
        __result.putParcelable("shipment", (Parcelable) Parcelable.class.cast(shipment));
      } else if (Serializable.class.isAssignableFrom(Shipment.class)) {
        __result.putSerializable("shipment", (Serializable) Serializable.class.cast(shipment));
      } else {
        throw new UnsupportedOperationException(Shipment.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // With no shipment entry the key is still written, holding null.
      __result.putSerializable("shipment", null);
    }
    if (arguments.containsKey("autoRefresh")) {
      boolean autoRefresh = (boolean) arguments.get("autoRefresh");
      __result.putBoolean("autoRefresh", autoRefresh);
    } else {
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
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    TrackInfoFragmentArgs that = (TrackInfoFragmentArgs) object;
    // Presence is compared before the value, so a stored null shipment and an absent one differ
    // here, even though getShipment returns null for both.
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
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: a null shipment, autoRefresh true and isFromHome false give 31*1+0 = 31, then
    // 31*31+1 = 962, then 962*31+0 = 29822; key presence is not mixed in.
    result = 31 * result + (getShipment() != null ? getShipment().hashCode() : 0);
    result = 31 * result + (getAutoRefresh() ? 1 : 0);
    result = 31 * result + (getIsFromHome() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "TrackInfoFragmentArgs{"
        + "shipment=" + getShipment()
        + ", autoRefresh=" + getAutoRefresh()
        + ", isFromHome=" + getIsFromHome()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(TrackInfoFragmentArgs original) {
      // Copies the original's entries, so edits on this Builder never change the original args.
      this.arguments.putAll(original.arguments);
    }

    public Builder() {
    }

    @SuppressWarnings("unchecked")
    public TrackInfoFragmentArgs build() {
      // The constructor copies the map, so the Builder can go on being changed and built again
      // without touching earlier results.
      TrackInfoFragmentArgs result = new TrackInfoFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    public Builder setShipment(Shipment shipment) {
      this.arguments.put("shipment", shipment);
      return this;
    }

    @SuppressWarnings("unchecked")
    public Builder setAutoRefresh(boolean autoRefresh) {
      this.arguments.put("autoRefresh", autoRefresh);
      return this;
    }

    @SuppressWarnings("unchecked")
    public Builder setIsFromHome(boolean isFromHome) {
      this.arguments.put("isFromHome", isFromHome);
      return this;
    }

    @SuppressWarnings("unchecked")
    public Shipment getShipment() {
      return (Shipment) arguments.get("shipment");
    }

    @SuppressWarnings("unchecked")
    public boolean getAutoRefresh() {
      // The same unboxing rule as the args getters applies: the flag must have been set or copied
      // in before it is read.
      return (boolean) arguments.get("autoRefresh");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsFromHome() {
      return (boolean) arguments.get("isFromHome");
    }
  }
}
