package com.melnovio.weather.model.weather;

/**
 * A weather alert issued for a place.
 */
public class Alert {
    private final String title;
    private final String content;

    public Alert(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
