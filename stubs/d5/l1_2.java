// Stand-in for the User Messaging Platform (consent) SDK's consent info update task (obfuscated name; outside SDK).
package d5;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import t6.c_2;
import t6.d_2;
import t6.e_2;

/**
 * The info update. Nothing is asked of any server: the answer, on the main thread, is success
 * with status 1 (consent not required), so no form is available.
 */
public class l1_2 implements Runnable {
    public final m1_2 a;
    public final Activity b;
    public final e_2 c;
    public final d_2 d;
    public final c_2 e;

    public l1_2(m1_2 requester, Activity activity, e_2 parameters, d_2 onSuccess, c_2 onFailure) {
        a = requester;
        b = activity;
        c = parameters;
        d = onSuccess;
        e = onFailure;
    }

    @Override
    public void run() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                a.a.status = 1;
                d.a();
            }
        });
    }
}
