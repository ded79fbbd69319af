package com.page;

/**
 * The lock-screen news page's controller.
 */
public class PageController {

    public static void init() {
    }
}
