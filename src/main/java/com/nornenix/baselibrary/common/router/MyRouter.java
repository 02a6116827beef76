package com.nornenix.baselibrary.common.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;

/**
 * Starts activities with extras: MyRouter.getInstance().withString("Data", id).navigation(...).
 * The extras arrive in the target's initParam(getIntent().getExtras()). They are cleared after
 * every navigation, so a chain without with* calls starts the target with no extras.
 */
public class MyRouter {

    private static final MyRouter INSTANCE = new MyRouter();
    private Bundle extras = new Bundle();

    public static MyRouter getInstance() {
        return INSTANCE;
    }

    public MyRouter withString(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    public MyRouter withInt(String key, int value) {
        extras.putInt(key, value);
        return this;
    }

    public MyRouter withSerializable(String key, Serializable value) {
        extras.putSerializable(key, value);
        return this;
    }

    /**
     * Opens target; finishCurrent also finishes the calling activity. A context that is not an
     * activity (the Application) starts it in a new task.
     */
    public void navigation(Context context, Class<?> target, boolean finishCurrent) {
        Intent intent = takeIntent(context, target);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        if (finishCurrent && context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    /**
     * Opens target for a result, which comes back to the activity's onActivityResult under
     * requestCode.
     */
    public void navigation(Activity activity, Class<?> target, int requestCode) {
        activity.startActivityForResult(takeIntent(activity, target), requestCode);
    }

    private Intent takeIntent(Context context, Class<?> target) {
        Intent intent = new Intent(context, target);
        intent.putExtras(extras);
        extras = new Bundle();
        return intent;
    }
}
