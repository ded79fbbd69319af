// Stand-in for the Kuaishou ad SDK's KsImage (com.kwad.sdk.api).
package com.kwad.sdk.api;

public interface KsImage {
    boolean isValid();

    String getImageUrl();
}
