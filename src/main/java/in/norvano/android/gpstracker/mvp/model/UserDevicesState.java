/*
 * Bundles a user, a list of devices with positions, server settings and eight per-state device
 * buckets into one holder, with no logic linking them. Nothing here derives the buckets from the
 * list or checks that their counts agree. Whoever fills this object must keep them consistent.
 */
package in.norvano.android.gpstracker.mvp.model;

import java.util.List;

public class UserDevicesState {

  private User user;
  /**
   * The getter returns this same list object, so changes made through it show up in the state.
   */
  private List<DeviceCumPosition> deviceCumPositionList;
  private Server settings;
  /**
   * totalDevices is stored like the other buckets, not computed as their sum.
   */
  private DeviceStateWithIds totalDevices;
  private DeviceStateWithIds noData;
  private DeviceStateWithIds stopped;
  private DeviceStateWithIds running;
  private DeviceStateWithIds idle;
  private DeviceStateWithIds expiringSoon;
  private DeviceStateWithIds expired;
  private DeviceStateWithIds inactive;
  /**
   * Defaults to false when never set.
   */
  private boolean managerDisabled;
  /**
   * sl, bl and ll are plain strings, stored and returned unchanged; they default to null.
   */
  private String sl;
  private String bl;
  private String ll;

  public String getBl() {
    return bl;
  }

  public List<DeviceCumPosition> getDeviceCumPositionList() {
    return deviceCumPositionList;
  }

  public DeviceStateWithIds getExpired() {
    return expired;
  }

  public DeviceStateWithIds getExpiringSoon() {
    return expiringSoon;
  }

  public DeviceStateWithIds getIdle() {
    return idle;
  }

  public DeviceStateWithIds getInactive() {
    return inactive;
  }

  public String getLl() {
    return ll;
  }

  public DeviceStateWithIds getNoData() {
    return noData;
  }

  public DeviceStateWithIds getRunning() {
    return running;
  }

  public Server getSettings() {
    return settings;
  }

  public String getSl() {
    return sl;
  }

  public DeviceStateWithIds getStopped() {
    return stopped;
  }

  public DeviceStateWithIds getTotalDevices() {
    return totalDevices;
  }

  public User getUser() {
    return user;
  }

  public boolean isManagerDisabled() {
    return managerDisabled;
  }

  public void setBl(String bl) {
    this.bl = bl;
  }

  /**
   * Keeps the caller's list reference rather than copying it.
   */
  public void setDeviceCumPositionList(List<DeviceCumPosition> deviceCumPositionList) {
    this.deviceCumPositionList = deviceCumPositionList;
  }

  public void setExpired(DeviceStateWithIds expired) {
    this.expired = expired;
  }

  public void setExpiringSoon(DeviceStateWithIds expiringSoon) {
    this.expiringSoon = expiringSoon;
  }

  public void setIdle(DeviceStateWithIds idle) {
    this.idle = idle;
  }

  public void setInactive(DeviceStateWithIds inactive) {
    this.inactive = inactive;
  }

  public void setLl(String ll) {
    this.ll = ll;
  }

  public void setManagerDisabled(boolean managerDisabled) {
    this.managerDisabled = managerDisabled;
  }

  public void setNoData(DeviceStateWithIds noData) {
    this.noData = noData;
  }

  public void setRunning(DeviceStateWithIds running) {
    this.running = running;
  }

  public void setSettings(Server settings) {
    this.settings = settings;
  }

  public void setSl(String sl) {
    this.sl = sl;
  }

  public void setStopped(DeviceStateWithIds stopped) {
    this.stopped = stopped;
  }

  public void setTotalDevices(DeviceStateWithIds totalDevices) {
    this.totalDevices = totalDevices;
  }

  /**
   * Any user, including null, is accepted.
   */
  public void setUser(User user) {
    this.user = user;
  }
}
