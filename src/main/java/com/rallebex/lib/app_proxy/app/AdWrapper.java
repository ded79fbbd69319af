package com.rallebex.lib.app_proxy.app;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks an IAppLifecycle plug-in with the process it runs in (read by AppProxy.loadProxies). */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface AdWrapper {

    String value() default "";

    boolean isSubName() default false;

    int policy() default 0;
}
