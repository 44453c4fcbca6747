// Stand-in for the Kuaishou SDK's loader (see KsAdSDK): only the content page is loaded here.
package com.kwad.sdk.api;

public interface KsLoadManager {

    KsContentPage loadContentPage(KsScene scene);
}
