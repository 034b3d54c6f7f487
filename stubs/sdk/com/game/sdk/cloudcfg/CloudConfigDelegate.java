package com.game.sdk.cloudcfg;

import java.util.Map;

/**
 * Stand-in for the game SDK's cloud-config delegate: supplies the query parameters of the cloud-config
 * request.
 */
public interface CloudConfigDelegate {
    Map<String, String> getParams();
}
