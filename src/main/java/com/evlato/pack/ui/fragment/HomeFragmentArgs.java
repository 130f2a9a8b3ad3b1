/*
 * Holds two boolean flags that a destination reads from its navigation Bundle, with false used for
 * any flag the Bundle lacks. fromBundle copies the Bundle into a private HashMap keyed by the
 * argument names. The getters unbox values from that map, and toBundle writes the same two keys
 * back, so a round trip keeps both values. The nested Builder either starts empty or copies an
 * existing instance's map, and lets callers set either flag before build(). build() passes the map
 * to a constructor that copies it.
 */
package com.evlato.pack.ui.fragment;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class HomeFragmentArgs implements NavArgs {
  /**
   * The string keys here must match those used in fromBundle, toBundle, equals and the Builder. A
   * key spelled differently in one place is not found, so that flag falls back to its default.
   */
  private final HashMap arguments = new HashMap();

  private HomeFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private HomeFragmentArgs(HashMap argumentsMap) {
    // Copies the entries instead of keeping the Builder's map, so setting a flag on the Builder
    // after build() leaves the built instance unchanged.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static HomeFragmentArgs fromBundle(Bundle bundle) {
    HomeFragmentArgs __result = new HomeFragmentArgs();
    // Gives the Bundle this class's loader before any value is read, which the Bundle uses if it
    // must unparcel app classes.
    bundle.setClassLoader(HomeFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("needShowTip")) {
      boolean needShowTip;
      needShowTip = bundle.getBoolean("needShowTip");
      __result.arguments.put("needShowTip", needShowTip);
    } else {
      // An absent key becomes false, so fromBundle(new Bundle()) yields needShowTip=false and
      // needShowRating=false, and both keys are always in the map afterwards.
      __result.arguments.put("needShowTip", false);
    }
    if (bundle.containsKey("needShowRating")) {
      boolean needShowRating;
      needShowRating = bundle.getBoolean("needShowRating");
      __result.arguments.put("needShowRating", needShowRating);
    } else {
      __result.arguments.put("needShowRating", false);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public boolean getNeedShowTip() {
    return (boolean) arguments.get("needShowTip");
  }

  @SuppressWarnings("unchecked")
  public boolean getNeedShowRating() {
    return (boolean) arguments.get("needShowRating");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Both keys are written in every case, with false for an absent entry, so the receiving side
    // never finds either key missing.
    if (arguments.containsKey("needShowTip")) {
      boolean needShowTip = (boolean) arguments.get("needShowTip");
      __result.putBoolean("needShowTip", needShowTip);
    } else {
      __result.putBoolean("needShowTip", false);
    }
    if (arguments.containsKey("needShowRating")) {
      boolean needShowRating = (boolean) arguments.get("needShowRating");
      __result.putBoolean("needShowRating", needShowRating);
    } else {
      __result.putBoolean("needShowRating", false);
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
    HomeFragmentArgs that = (HomeFragmentArgs) object;
    // Each flag is compared twice, first by whether the key is present and then by its unboxed
    // value.
    if (arguments.containsKey("needShowTip") != that.arguments.containsKey("needShowTip")) {
      return false;
    }
    if (getNeedShowTip() != that.getNeedShowTip()) {
      return false;
    }
    if (arguments.containsKey("needShowRating") != that.arguments.containsKey("needShowRating")) {
      return false;
    }
    if (getNeedShowRating() != that.getNeedShowRating()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: needShowTip=true and needShowRating=false give 31*1+1=32, then 31*32+0=992. Both
    // false give 31, then 961. Both flags feed the hash, matching what equals compares.
    result = 31 * result + (getNeedShowTip() ? 1 : 0);
    result = 31 * result + (getNeedShowRating() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "HomeFragmentArgs{"
        + "needShowTip=" + getNeedShowTip()
        + ", needShowRating=" + getNeedShowRating()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(HomeFragmentArgs original) {
      // Starts from a copy of an existing instance's values, so only flags set afterwards differ
      // from it.
      this.arguments.putAll(original.arguments);
    }

    public Builder() {
    }

    @SuppressWarnings("unchecked")
    public HomeFragmentArgs build() {
      // The constructor copies this map, so the Builder can be changed and reused after build()
      // without affecting earlier results.
      HomeFragmentArgs result = new HomeFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    public Builder setNeedShowTip(boolean needShowTip) {
      this.arguments.put("needShowTip", needShowTip);
      return this;
    }

    @SuppressWarnings("unchecked")
    public Builder setNeedShowRating(boolean needShowRating) {
      this.arguments.put("needShowRating", needShowRating);
      return this;
    }

    @SuppressWarnings("unchecked")
    public boolean getNeedShowTip() {
      return (boolean) arguments.get("needShowTip");
    }

    @SuppressWarnings("unchecked")
    public boolean getNeedShowRating() {
      return (boolean) arguments.get("needShowRating");
    }
  }
}
