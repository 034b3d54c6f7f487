/*
 * Builds the startup-parameters endpoint once, at class initialization, by appending a fixed path
 * to AppContext.baseUrl.
 */
package app.cloudconfig;

import common.text.RetrofitHelper;

import c.e.a.util.core.AppContext;

public class ConfigUrls {

  /**
   * 获取全局配置 url
   */
  public static final String startupParamsUrl = RetrofitHelper.concat(new StringBuilder(), AppContext.baseUrl, "/xyx_sdk/config/startup/params");
}
