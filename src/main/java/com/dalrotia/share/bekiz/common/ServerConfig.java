package com.dalrotia.share.bekiz.common;

/**
 * Server bases. serverUrl and productUrl are loaded from the server_setting preferences by
 * AppUtils.loadServerConfig; these defaults serve until then.
 */
public final class ServerConfig
{
  public static String serverUrl = "http://member.example";
  public static String productUrl = "http://catalog.example:8090/store/";
  public static String shareUrl = "http://share.example/app/";
  public static String mediaUrl = "http://media.example/images/";
  public static String managementUrl = "http://member-server.example/management/";
}
