/*
 * Builds the navigation action from the track-info screen to the home screen, together with its
 * two optional boolean arguments. actionTrackInfoFragmentToHomeFragment returns a new action with
 * an empty argument map. The setters fill that map and return the same object for chaining.
 * getArguments turns the map into a Bundle and writes false for any flag that was never set.
 * equals and hashCode cover the flags and the action id.
 */
package com.evlato.pack.ui.fragment;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.evlato.pack.R;

import java.util.HashMap;

/**
 * Entry points for navigation actions that leave the track-info screen.
 */
public class TrackInfoFragmentDirections {
  /**
   * The private constructor leaves the static factory as the only use of this class.
   */
  private TrackInfoFragmentDirections() {
  }

  public static ActionTrackInfoFragmentToHomeFragment actionTrackInfoFragmentToHomeFragment() {
    return new ActionTrackInfoFragmentToHomeFragment();
  }

  public static class ActionTrackInfoFragmentToHomeFragment implements NavDirections {
    /**
     * Holds only the flags that were set; unset ones are absent, not false.
     */
    private final HashMap arguments = new HashMap();

    private ActionTrackInfoFragmentToHomeFragment() {
    }

    @SuppressWarnings("unchecked")
    public ActionTrackInfoFragmentToHomeFragment setNeedShowTip(boolean needShowTip) {
      this.arguments.put("needShowTip", needShowTip);
      return this;
    }

    @SuppressWarnings("unchecked")
    public ActionTrackInfoFragmentToHomeFragment setNeedShowRating(boolean needShowRating) {
      this.arguments.put("needShowRating", needShowRating);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int getActionId() {
      // This is the same constant for every instance, so the action id check in equals and the id
      // term in hashCode never tell two instances apart.
      return R.id.action_trackInfoFragment_to_homeFragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("needShowTip")) {
        boolean needShowTip = (boolean) arguments.get("needShowTip");
        __result.putBoolean("needShowTip", needShowTip);
      } else {
        // Because of this default, the receiving screen gets both keys even when the caller set
        // neither.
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

    @SuppressWarnings("unchecked")
    public boolean getNeedShowTip() {
      // Unboxes the stored value, so setNeedShowTip must have been called first; unlike
      // getArguments, there is no false default here.
      return (boolean) arguments.get("needShowTip");
    }

    @SuppressWarnings("unchecked")
    public boolean getNeedShowRating() {
      return (boolean) arguments.get("needShowRating");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionTrackInfoFragmentToHomeFragment that = (ActionTrackInfoFragmentToHomeFragment) object;
      // Presence is compared before the value, so an action with needShowTip set to false is not
      // equal to one where it was never set.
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Example: needShowTip true and needShowRating false give 31*1+1 = 32, then 32*31+0 = 992,
      // then 992*31 plus the action id.
      result = 31 * result + (getNeedShowTip() ? 1 : 0);
      result = 31 * result + (getNeedShowRating() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionTrackInfoFragmentToHomeFragment(actionId=" + getActionId() + "){"
          + "needShowTip=" + getNeedShowTip()
          + ", needShowRating=" + getNeedShowRating()
          + "}";
    }
  }
}
