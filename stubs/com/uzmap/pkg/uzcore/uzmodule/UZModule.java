// Stand-in for APICloud's engine (its SDK is served by no registry): the base of a module, which
// the engine creates with the page's web view.
package com.uzmap.pkg.uzcore.uzmodule;

import com.uzmap.pkg.uzcore.UZWebView;

public class UZModule {

    public UZModule(UZWebView webView) {
    }

}
