package com.d.database.utils;

import app.transform.ZzzZZu15fZzzZZu7edu15f;
import app.transform.z2z2Zu166z2z2Zu9c3u166;
import app.reactive.ZzZZzu119ZzZZzuae9u119;

public class RxUtil {

    public static <T> z2z2Zu166z2z2Zu9c3u166<T, T> applySchedulers() {
        return new z2z2Zu166z2z2Zu9c3u166<T, T>() {
            @Override
            public ZzZZzu119ZzZZzuae9u119<T> apply(ZzzZZu15fZzzZZu7edu15f<T> upstream) {
                return upstream.ZzZZZĚZzZZZݙĚ(zw.Zz22u340Zz22u8d5u340.ZzZZzu119ZzZZzuae9u119.ZzZZZĚZzZZZݙĚ())
                        .ZzZZzęZzZZz૩ę(zw.zz2Zu31bzz2Zubcau31b.ZzZZzu119ZzZZzuae9u119.ZzZZzęZzZZz૩ę());
            }
        };
    }
}
