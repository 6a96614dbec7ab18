package com.le4.huanxiang.aligames;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start example: plays the Lua side. It launches MainActivity as Android does, then makes each
 * call of the file named by -Dcalls (default examples/lua-calls.txt), one a line: a public static
 * method of MainActivity and its arguments, separated by spaces. It prints each call and what Lua
 * received. Run: mvn -B test -Dtest=LuaHost -Dcalls=examples/lua-calls.txt
 */
@RunWith(RobolectricTestRunner.class)
public class LuaHost {
    private int printed;

    @Test
    public void play() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class)
                .create().start().resume().visible().windowFocusChanged(true).get();
        System.out.println("launched MainActivity");
        letSdkAnswer();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls", "examples/lua-calls.txt")))) {
            if (line.isBlank()) {
                continue;
            }
            System.out.println("Lua calls: " + line.trim());
            call(line.trim().split(" +"));
            letSdkAnswer();
        }
        System.out.println("MainActivity finishing: " + activity.isFinishing()
                + ", next activity: " + shadowOf(activity).getNextStartedActivity());
    }

    private static void call(String[] words) throws Exception {
        for (Method method : MainActivity.class.getMethods()) {
            if (method.getName().equals(words[0]) && Modifier.isStatic(method.getModifiers())
                    && method.getParameterCount() == words.length - 1) {
                Class<?>[] types = method.getParameterTypes();
                Object[] arguments = new Object[types.length];
                for (int i = 0; i < types.length; i++) {
                    arguments[i] = types[i] == int.class ? (Object) Integer.parseInt(words[i + 1]) : words[i + 1];
                }
                method.invoke(null, arguments);
                return;
            }
        }
        throw new IllegalArgumentException("MainActivity has no public static " + words[0] + " with " + (words.length - 1) + " arguments");
    }

    /** Runs the main looper until the SDK has answered, then prints what Lua received. */
    private void letSdkAnswer() {
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
        List<ShadowLog.LogItem> bridge = ShadowLog.getLogsForTag(Cocos2dxLuaJavaBridge.TAG);
        for (; printed < bridge.size(); printed++) {
            System.out.println("  Lua bridge: " + bridge.get(printed).msg);
        }
    }
}
