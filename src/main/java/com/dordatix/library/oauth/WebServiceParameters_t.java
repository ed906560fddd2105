package com.dordatix.library.oauth;

import com.dordatix.base.application.AppType;

/**
 * Where the web services of the older screens are: the login (token) url, the base url, and the
 * kind of app calling them.
 */
public class WebServiceParameters_t {

    public AppType appType;
    public String loginUrl;
    public String baseUrl;
}
