// Stand-in for the Cocos2d-x Lua bridge: there is no Lua state here, so it prints, under one log
// tag, what Lua would receive on each handle and which handles are released.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {
    public static final String TAG = "Cocos2dxLuaJavaBridge";

    public static int callLuaFunctionWithString(int luaFunctionId, String value) {
        Log.i(TAG, "handle " + luaFunctionId + " <- " + value);
        return 0;
    }

    public static int releaseLuaFunction(int luaFunctionId) {
        Log.i(TAG, "handle " + luaFunctionId + " released");
        return 0;
    }
}
