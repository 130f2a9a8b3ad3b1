/*
 * Carries the two string arguments of the add-track screen, number and from, between a Bundle and
 * typed getters. fromBundle fills both keys, defaulting number to null and from to "add_button".
 * toBundle writes them back with the same defaults. Builder assembles an instance from scratch or
 * from an existing one. The values live in one untyped map, so whether a key is present is itself
 * part of the state that equals compares.
 */
package com.evlato.pack.ui.fragment;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class AddTrackFragmentArgs implements NavArgs {
  /**
   * Maps argument name to value. A key present with a null value is distinct from an absent key.
   */
  private final HashMap arguments = new HashMap();

  private AddTrackFragmentArgs() {
  }

  private AddTrackFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static AddTrackFragmentArgs fromBundle(Bundle bundle) {
    AddTrackFragmentArgs __result = new AddTrackFragmentArgs();
    bundle.setClassLoader(AddTrackFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("number")) {
      String number;
      number = bundle.getString("number");
      __result.arguments.put("number", number);
    } else {
      // A missing number is stored as present with value null, so equals treats it the same as an
      // explicit null.
      __result.arguments.put("number", null);
    }
    if (bundle.containsKey("from")) {
      String from;
      from = bundle.getString("from");
      // from must not be null. A key present with a null value throws, while a missing key falls
      // back to "add_button".
      if (from == null) {
        throw new IllegalArgumentException("Argument \"from\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("from", from);
    } else {
      __result.arguments.put("from", "add_button");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public String getNumber() {
    return (String) arguments.get("number");
  }

  @SuppressWarnings("unchecked")
  public String getFrom() {
    return (String) arguments.get("from");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("number")) {
      String number = (String) arguments.get("number");
      __result.putString("number", number);
    } else {
      __result.putString("number", null);
    }
    if (arguments.containsKey("from")) {
      String from = (String) arguments.get("from");
      __result.putString("from", from);
    } else {
      __result.putString("from", "add_button");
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
    AddTrackFragmentArgs that = (AddTrackFragmentArgs) object;
    // Key presence is checked before values. An instance from an empty Builder holds no keys, so
    // it is unequal to fromBundle of an empty Bundle, even though both report a null number.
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
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With both values null the result is 31 * (31 * 1 + 0) + 0 = 961.
    result = 31 * result + (getNumber() != null ? getNumber().hashCode() : 0);
    result = 31 * result + (getFrom() != null ? getFrom().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "AddTrackFragmentArgs{"
        + "number=" + getNumber()
        + ", from=" + getFrom()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(AddTrackFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Starts with no keys. build() then gives null from both getters, and toBundle writes
     * "add_button" for from.
     */
    public Builder() {
    }

    @SuppressWarnings({"unchecked", "GetterOnBuilder"})
    public AddTrackFragmentArgs build() {
      // The constructor copies the map's entries, so later setter calls on this Builder do not
      // change instances already built.
      AddTrackFragmentArgs result = new AddTrackFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings({"unchecked", "WeakerAccess"})
    public Builder setNumber(String number) {
      this.arguments.put("number", number);
      return this;
    }

    @SuppressWarnings({"unchecked", "WeakerAccess"})
    public Builder setFrom(String from) {
      // Same rule as fromBundle: from may be left unset but may not be set to null.
      if (from == null) {
        throw new IllegalArgumentException("Argument \"from\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("from", from);
      return this;
    }

    @SuppressWarnings({"unchecked", "GetterOnBuilder"})
    public String getNumber() {
      return (String) arguments.get("number");
    }

    @SuppressWarnings({"unchecked", "GetterOnBuilder"})
    public String getFrom() {
      return (String) arguments.get("from");
    }
  }
}
