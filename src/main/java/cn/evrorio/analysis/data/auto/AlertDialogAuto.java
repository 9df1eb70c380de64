/*
 * Records a testin_viewClick event for a dialog button press. onClickAuto checks co.a(1), then
 * gives bu.a().execute a Runnable that reads the dialog from args[0] and the button id from
 * args[1]. It sends platform android.app.AlertDialog instances and androidx.appcompat ones to
 * separate helpers. Both helpers find the owning Activity, fetch the button by id and pass it
 * through the same co checks before tracking.
 */
package cn.evrorio.analysis.data.auto;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import cn.evrorio.analysis.data.TestinDataApi;
import cn.evrorio.analysis.data.bu;
import cn.evrorio.analysis.data.co;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class AlertDialogAuto {
    private static void alertDialogAuto(AlertDialog dialog, int id) {
        // getOwnerActivity is tried first; the dialog's context goes to co.a only when no owner
        // activity was set.
        Activity currentActivity = dialog.getOwnerActivity();
        if (currentActivity == null) {
            currentActivity = co.a(dialog.getContext());
        }

        if (co.c(currentActivity)) return;

        Button button = dialog.getButton(id);
        if (co.b(button)) return;

        if (co.a((Object) button)) return;

        TestinDataApi.track("testin_viewClick", co.a(button, currentActivity));
    }

    // The androidx AlertDialog is not an android.app.AlertDialog, so its button is fetched reflectively
    private static void alertDialogV7Auto(Dialog dialog, int which) {
        try {
            Activity currentActivity = dialog.getOwnerActivity();
            if (currentActivity == null) {
                currentActivity = co.a(dialog.getContext());
            }
            if (co.c(currentActivity)) return;

            // The class is looked up by name, so if the androidx class or its getButton method is
            // absent, the reflection exceptions below are printed and no event is sent.
            Method method = Class.forName("androidx.appcompat.app.AlertDialog").getMethod("getButton", int.class);
            method.setAccessible(true);
            View button = (View) method.invoke(dialog, which);
            if (co.b(button)) return;

            if (co.a((Object) button)) return;

            TestinDataApi.track("testin_viewClick", co.a(button, currentActivity));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public static void onClickAuto(final Object[] args) {
        if (!co.a(1)) return;
        bu.a().execute(new Runnable() {

            @Override
            public void run() {
                try {
                    DialogInterface dialog = (DialogInterface) args[0];
                    if (dialog == null) {
                        return;
                    }
                    if (dialog instanceof AlertDialog) {
                        // (int) args[1] unboxes an Integer, so a null there throws
                        // NullPointerException, which the outer catch prints.
                        alertDialogAuto((AlertDialog) dialog, (int) args[1]);
                    } else if ("androidx.appcompat.app.AlertDialog".equals(dialog.getClass().getCanonicalName())) {
                        alertDialogV7Auto((Dialog) dialog, (int) args[1]);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
