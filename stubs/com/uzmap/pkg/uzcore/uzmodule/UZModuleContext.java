// Stand-in for APICloud's engine (its SDK is served by no registry): one call of a module's
// jsmethod_ from page script, with the call's JSON arguments and the callback that takes its result.
package com.uzmap.pkg.uzcore.uzmodule;

import org.json.JSONObject;

public class UZModuleContext {

    public static interface Callback {
        public void onResult(JSONObject ret, boolean delete);
    }

    private final JSONObject args;
    private final Callback callback;

    public UZModuleContext(JSONObject args, Callback callback) {
        this.args = args;
        this.callback = callback;
    }

    public String optString(String name) {
        return args.optString(name);
    }

    public void success(JSONObject ret, boolean delete) {
        callback.onResult(ret, delete);
    }

}
