package com.re.co.b;

/** Base of the config beans that AppConfig.getConfig(String) hands out. */
public class AbsConfigBean {
}
