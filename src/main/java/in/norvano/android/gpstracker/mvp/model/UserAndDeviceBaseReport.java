/*
 * Flattens a user's details and one device's details into a single row, with the device fields
 * marked by a device prefix. It only stores values and computes nothing.
 */
package in.norvano.android.gpstracker.mvp.model;

import java.util.Date;

public class UserAndDeviceBaseReport {

  private String name;
  private String phone;
  private String email;
  /**
   * Dates here are java.util.Date, unlike the DateTime times in User, so values must be converted when
   * copied across.
   */
  private Date creationTime;
  private boolean disabled;
  private Date expirationTime;
  /**
   * userLimit and deviceLimit are ints like the matching fields in User, so they copy across
   * directly, unlike the times.
   */
  private int userLimit;
  private int deviceLimit;
  private String username;
  /**
   * The device is identified here by a string unique id.
   */
  private String deviceUniqueId;
  private String deviceName;
  private String deviceModel;
  private String deviceCategory;
  private Date deviceExpirationTime;
  private String deviceContact;
  private String devicePhone;
  private Date deviceCreationTime;
  /**
   * disabled and deviceDisabled are independent: a row for a disabled user can still carry a
   * device marked enabled, and the reverse.
   */
  private boolean deviceDisabled;

  /**
   * Returns the stored Date itself rather than a copy. Date is mutable, so a caller that changes
   * it changes this report too; the same holds for every Date getter here.
   */
  public Date getCreationTime() {
    return creationTime;
  }

  public String getDeviceCategory() {
    return deviceCategory;
  }

  public String getDeviceContact() {
    return deviceContact;
  }

  public Date getDeviceCreationTime() {
    return deviceCreationTime;
  }

  /**
   * Boolean getters use a get prefix, unlike the is prefix in User, so code copied from User must
   * call getDisabled and getDeviceDisabled here.
   */
  public boolean getDeviceDisabled() {
    return deviceDisabled;
  }

  public Date getDeviceExpirationTime() {
    return deviceExpirationTime;
  }

  public int getDeviceLimit() {
    return deviceLimit;
  }

  public String getDeviceModel() {
    return deviceModel;
  }

  public String getDeviceName() {
    return deviceName;
  }

  public String getDevicePhone() {
    return devicePhone;
  }

  public String getDeviceUniqueId() {
    return deviceUniqueId;
  }

  public boolean getDisabled() {
    return disabled;
  }

  public String getEmail() {
    return email;
  }

  public Date getExpirationTime() {
    return expirationTime;
  }

  public String getName() {
    return name;
  }

  public String getPhone() {
    return phone;
  }

  public int getUserLimit() {
    return userLimit;
  }

  public String getUsername() {
    return username;
  }

  /**
   * Keeps the caller's Date reference, so later changes to that object show up in the report;
   * clone it first to keep a fixed value.
   */
  public void setCreationTime(Date creationTime) {
    this.creationTime = creationTime;
  }

  public void setDeviceCategory(String deviceCategory) {
    this.deviceCategory = deviceCategory;
  }

  public void setDeviceContact(String deviceContact) {
    this.deviceContact = deviceContact;
  }

  public void setDeviceCreationTime(Date deviceCreationTime) {
    this.deviceCreationTime = deviceCreationTime;
  }

  public void setDeviceDisabled(boolean deviceDisabled) {
    this.deviceDisabled = deviceDisabled;
  }

  public void setDeviceExpirationTime(Date deviceExpirationTime) {
    this.deviceExpirationTime = deviceExpirationTime;
  }

  public void setDeviceLimit(int deviceLimit) {
    this.deviceLimit = deviceLimit;
  }

  public void setDeviceModel(String deviceModel) {
    this.deviceModel = deviceModel;
  }

  public void setDeviceName(String deviceName) {
    this.deviceName = deviceName;
  }

  public void setDevicePhone(String devicePhone) {
    this.devicePhone = devicePhone;
  }

  public void setDeviceUniqueId(String deviceUniqueId) {
    this.deviceUniqueId = deviceUniqueId;
  }

  public void setDisabled(boolean disabled) {
    this.disabled = disabled;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public void setExpirationTime(Date expirationTime) {
    this.expirationTime = expirationTime;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setPhone(String phone) {
    this.phone = phone;
  }

  public void setUserLimit(int userLimit) {
    this.userLimit = userLimit;
  }

  public void setUsername(String username) {
    this.username = username;
  }
}
