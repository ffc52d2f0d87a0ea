/*
 * Plain data holder for one offered app version: a numeric code, a version string, change text,
 * two download URLs and a file name. It is the v_info part of CheckUpdateRes. Fields are private
 * and reached only through the getters and setters, which assign and return without any checks, so
 * any string may be null and code may be zero.
 */
package com.lannetia.consumer.pojo.update;

public class VersionInfo{
  private int code ;
  private String version;
  private String content;
  private String dl_url;
  private String third_dl_url;
  private String file_name;
  // Getter Methods

  public int getCode() {
    return code;
  }

  public String getContent() {
    return content;
  }

  public String getDl_url() {
    return dl_url;
  }

  public String getFile_name() {
    return file_name;
  }

  public String getThird_dl_url() {
    return third_dl_url;
  }

  public String getVersion() {
    return version;
  }

  public void setCode(int code) {
    this.code = code;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public void setDl_url(String dl_url) {
    this.dl_url = dl_url;
  }

  public void setFile_name(String file_name) {
    this.file_name = file_name;
  }

  public void setThird_dl_url(String third_dl_url) {
    this.third_dl_url = third_dl_url;
  }

  public void setVersion(String version) {
    this.version = version;
  }
}
