/*
 * A single shared instance that asks the door guard module, through the toon router, to open its
 * main screen from the given activity.
 */
package com.syvero.toon.message.moudle;

import android.app.Activity;

import com.tangxiaolv.router.AndroidRouter;

import java.util.HashMap;

public class MessageModel {
    private static final MessageModel INSTANCE = new MessageModel();

    public static MessageModel getInstance() {
        return INSTANCE;
    }

    public void openDoorGuardMainActivity(Activity activity) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("activity", activity);
        AndroidRouter.open("toon", "doorGuardProvider", "/openDoorGuardMainActivity", params).call();
    }
}
