/*
 * Holds a vendor's public profile as eleven string fields with matching getters and setters. Every
 * value, including the image fields, is stored and returned as given, with no parsing or checks.
 */
package in.norvano.android.gpstracker.mvp.model;

public class VendorPublicDetails {

  private String code;
  private String name;
  private String email;
  private String contactPerson;
  /**
   * helpline is a String, so leading zeros or a plus sign are kept as entered.
   */
  private String helpline;
  private String address;
  /**
   * logo, splash and banner are plain strings here, one field for each VENDOR_IMAGE_TYPE constant,
   * though nothing in this class refers to that enum.
   */
  private String logo;
  private String splash;
  private String banner;
  private String website;
  private String tagline;

  public String getAddress() {
    return address;
  }

  public String getBanner() {
    return banner;
  }

  public String getCode() {
    return code;
  }

  public String getContactPerson() {
    return contactPerson;
  }

  public String getEmail() {
    return email;
  }

  public String getHelpline() {
    return helpline;
  }

  public String getLogo() {
    return logo;
  }

  public String getName() {
    return name;
  }

  public String getSplash() {
    return splash;
  }

  public String getTagline() {
    return tagline;
  }

  public String getWebsite() {
    return website;
  }

  public void setAddress(String address) {
    this.address = address;
  }

  public void setBanner(String banner) {
    this.banner = banner;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public void setContactPerson(String contactPerson) {
    this.contactPerson = contactPerson;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public void setHelpline(String helpline) {
    this.helpline = helpline;
  }

  public void setLogo(String logo) {
    this.logo = logo;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setSplash(String splash) {
    this.splash = splash;
  }

  public void setTagline(String tagline) {
    this.tagline = tagline;
  }

  public void setWebsite(String website) {
    this.website = website;
  }
}
