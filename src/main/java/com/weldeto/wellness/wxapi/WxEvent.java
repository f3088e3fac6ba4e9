package com.weldeto.wellness.wxapi;

/**
 * Posted on EventBus when WeChat returns from the top-up mini program.
 */
public class WxEvent {
}
