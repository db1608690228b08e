// Stand-in for APICloud's engine (its SDK is served by no registry): the page's web view, holding
// the app Context.
package com.uzmap.pkg.uzcore;

import android.content.Context;

public class UZWebView {

    private final Context context;

    public UZWebView(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

}
