/*
 * Checks that both WeChat entry activities finish, whether the intent is empty or is a login
 * response built through the SDK's own channel.
 */
package com.gardalor.android.wxapi;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EntryActivityTest {

    @Test
    public void intentsNotFromWeChatFinish() {
        // The SDK rejects an empty intent, so handleIntent finishes each activity.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, new Intent()).setup().get().isFinishing());
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, new Intent()).setup().get().isFinishing());
    }

    @Test
    public void responseFromWeChatFinishes() {
        // The SDK's own channel writes the intent as WeChat sends it back to the app
        SendAuth.Resp resp = new SendAuth.Resp();
        // The auth response is written into a bundle the same way the SDK writes it.
        resp.code = "login-code";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = "com.gardalor.android";
                args.content = "weixin://sendresp";
        args.bundle = bundle;
        // Under Robolectric the application records the started activity instead of launching it.
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        // The token extra is put onto the recorded intent before it is handed to the entry
        // activity.
        Intent fromWeChat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                .putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);

        // The SDK accepts this intent and calls onResp, which also finishes the activity.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, fromWeChat).setup().get().isFinishing());
    }
}
