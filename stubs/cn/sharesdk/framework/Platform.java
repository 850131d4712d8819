/*
 * Stand-in for ShareSDK's Platform (a share target); only used as a type here.
 */
package cn.sharesdk.framework;

public class Platform {
}
