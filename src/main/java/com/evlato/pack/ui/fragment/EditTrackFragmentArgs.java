/*
 * Carries the five string arguments of the edit-track screen between a Bundle and typed getters:
 * number, courierName, courierCode, courierPhoto and remarks. Every argument is nullable and
 * defaults to null, so neither fromBundle nor toBundle throws on a missing or null value. Builder
 * copies an existing instance's map or starts empty, and build() copies its map again, so built
 * instances and the builder share no state. equals compares which keys are present as well as
 * their values.
 */
package com.evlato.pack.ui.fragment;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class EditTrackFragmentArgs implements NavArgs {
  /**
   * A key present with a null value differs from an absent key. fromBundle always fills all five
   * keys, while a fresh Builder holds only the keys whose setters were called.
   */
  private final HashMap arguments = new HashMap();

  private EditTrackFragmentArgs() {
  }

  private EditTrackFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static EditTrackFragmentArgs fromBundle(Bundle bundle) {
    EditTrackFragmentArgs __result = new EditTrackFragmentArgs();
    bundle.setClassLoader(EditTrackFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("number")) {
      String number;
      number = bundle.getString("number");
      __result.arguments.put("number", number);
    } else {
      // A missing key is stored as present with value null rather than left absent, so every
      // instance from fromBundle has all five keys.
      __result.arguments.put("number", null);
    }
    if (bundle.containsKey("courierName")) {
      String courierName;
      courierName = bundle.getString("courierName");
      __result.arguments.put("courierName", courierName);
    } else {
      __result.arguments.put("courierName", null);
    }
    if (bundle.containsKey("courierCode")) {
      String courierCode;
      courierCode = bundle.getString("courierCode");
      __result.arguments.put("courierCode", courierCode);
    } else {
      __result.arguments.put("courierCode", null);
    }
    if (bundle.containsKey("courierPhoto")) {
      String courierPhoto;
      courierPhoto = bundle.getString("courierPhoto");
      __result.arguments.put("courierPhoto", courierPhoto);
    } else {
      __result.arguments.put("courierPhoto", null);
    }
    if (bundle.containsKey("remarks")) {
      String remarks;
      remarks = bundle.getString("remarks");
      __result.arguments.put("remarks", remarks);
    } else {
      __result.arguments.put("remarks", null);
    }
    return __result;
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

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Absent and null both produce an explicit null entry. The Bundle therefore always holds all
    // five keys, and fromBundle of it gives an instance with all five keys present.
    if (arguments.containsKey("number")) {
      String number = (String) arguments.get("number");
      __result.putString("number", number);
    } else {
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
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    EditTrackFragmentArgs that = (EditTrackFragmentArgs) object;
    // Each key is checked first for presence and then for value, with a null-safe equals. For
    // example, courierCode null on both sides passes, but "a" against null fails at that key's
    // value check.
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
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Each step multiplies by 31 and adds the next value's hash, or 0 for null. With all five
    // values null the result is 31^5 = 28629151.
    result = 31 * result + (getNumber() != null ? getNumber().hashCode() : 0);
    result = 31 * result + (getCourierName() != null ? getCourierName().hashCode() : 0);
    result = 31 * result + (getCourierCode() != null ? getCourierCode().hashCode() : 0);
    result = 31 * result + (getCourierPhoto() != null ? getCourierPhoto().hashCode() : 0);
    result = 31 * result + (getRemarks() != null ? getRemarks().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Null values print as "null", since string concatenation converts them.
    return "EditTrackFragmentArgs{"
        + "number=" + getNumber()
        + ", courierName=" + getCourierName()
        + ", courierCode=" + getCourierCode()
        + ", courierPhoto=" + getCourierPhoto()
        + ", remarks=" + getRemarks()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(EditTrackFragmentArgs original) {
      // Copies the entries of original, so later setter calls leave original unchanged.
      this.arguments.putAll(original.arguments);
    }

    public Builder() {
    }

    @SuppressWarnings({"unchecked", "GetterOnBuilder"})
    public EditTrackFragmentArgs build() {
      // The private constructor copies this map with putAll, so changing the Builder afterwards
      // does not alter the returned instance.
      EditTrackFragmentArgs result = new EditTrackFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings({"unchecked", "WeakerAccess"})
    public Builder setNumber(String number) {
      // Accepts null, which makes the key present with a null value. The other four setters behave
      // the same way.
      this.arguments.put("number", number);
      return this;
    }

    @SuppressWarnings({"unchecked", "WeakerAccess"})
    public Builder setCourierName(String courierName) {
      this.arguments.put("courierName", courierName);
      return this;
    }

    @SuppressWarnings({"unchecked", "WeakerAccess"})
    public Builder setCourierCode(String courierCode) {
      this.arguments.put("courierCode", courierCode);
      return this;
    }

    @SuppressWarnings({"unchecked", "WeakerAccess"})
    public Builder setCourierPhoto(String courierPhoto) {
      this.arguments.put("courierPhoto", courierPhoto);
      return this;
    }

    @SuppressWarnings({"unchecked", "WeakerAccess"})
    public Builder setRemarks(String remarks) {
      this.arguments.put("remarks", remarks);
      return this;
    }

    @SuppressWarnings({"unchecked", "GetterOnBuilder"})
    public String getNumber() {
      // Returns null both for a key set to null and for a key never set. The two cases are told
      // apart only inside equals of the built instance.
      return (String) arguments.get("number");
    }

    @SuppressWarnings({"unchecked", "GetterOnBuilder"})
    public String getCourierName() {
      return (String) arguments.get("courierName");
    }

    @SuppressWarnings({"unchecked", "GetterOnBuilder"})
    public String getCourierCode() {
      return (String) arguments.get("courierCode");
    }

    @SuppressWarnings({"unchecked", "GetterOnBuilder"})
    public String getCourierPhoto() {
      return (String) arguments.get("courierPhoto");
    }

    @SuppressWarnings({"unchecked", "GetterOnBuilder"})
    public String getRemarks() {
      return (String) arguments.get("remarks");
    }
  }
}
