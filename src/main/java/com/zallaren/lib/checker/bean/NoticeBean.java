package com.zallaren.lib.checker.bean;

/**
 * Base of the beans that a notice is built from.
 */
public class NoticeBean {
}
