// Replacement for androidx.core's ContextCompat (an AAR that no registry here serves): the
// permission check that Permissions makes, done through the platform's own context call.
package androidx.core.content;

import android.content.Context;
import android.os.Process;

public class ContextCompat {
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
