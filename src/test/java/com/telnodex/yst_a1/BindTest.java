/*
 * Drives the bind screen against the stub server. The right key stores a token and an encrypted
 * copy of the key under myToken, then opens home. An empty or wrong key stores nothing and keeps
 * the screen open, and skip sets a flag that stops home from reopening it. The last test swaps the
 * stored key after binding, so the server refuses home's request.
 */
package com.telnodex.yst_a1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.telnodex.yst_a1.newVersion.ui.FuncChooseActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import utils.AESUtils3;
import utils.AppData;

public class BindTest extends KioskTestBase {

    private static MainActivity bindScreen(String key) {
        MainActivity main = start(MainActivity.class, new Intent(app(), MainActivity.class));
        ((EditText) main.findViewById(R.id.et_secret_key)).setText(key);
        return main;
    }

    @Test
    public void storeKeyBindsTheKiosk() {
        MainActivity main = bindScreen(SECRET_KEY);
        click(main, R.id.btn_bind);
        idleUntil(main::isFinishing);

        String token = prefs("myToken").getString("token", "");
        assertFalse(token.isEmpty());
        // a release build keeps the token out of the system log
        assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> log.msg.contains(token)));
        String stored = prefs("myToken").getString(AppData.ystSecretKey, "");
        // The stored value is encrypted with AppData.ystSecretKey, the same string that names the
        // preference entry, so decrypting with it must give back the key typed in.
        assertEquals(SECRET_KEY, AESUtils3.decrypt(stored, AppData.ystSecretKey));
        assertEquals(FuncChooseActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyOrWrongKeyStays() {
        MainActivity main = bindScreen("");
        click(main, R.id.btn_bind);
        // An empty key is refused before any request, so the toast is already there; a wrong key
        // needs the server's answer, hence waitForToast below.
        assertEquals("请输入门店密钥", lastToast());

        ((EditText) main.findViewById(R.id.et_secret_key)).setText("not-the-key");
        click(main, R.id.btn_bind);
        waitForToast("门店密钥错误");
        assertFalse(main.isFinishing());
        assertEquals("", prefs("myToken").getString("token", ""));
    }

    @Test
    public void skipGoesHomeWithoutBinding() {
        MainActivity main = bindScreen("");
        click(main, R.id.btn_skip);
        assertTrue(prefs("skipShare").getBoolean("skipShareState", false));
        assertEquals(FuncChooseActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        FuncChooseActivity home = start(FuncChooseActivity.class, new Intent(app(), FuncChooseActivity.class));
        // start first drains earlier start requests, so null here means this home screen opened
        // nothing, in particular not the bind screen.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void serverRefusesAWrongSign() {
        bindKiosk();
        // commit writes synchronously, so the home screen started next already reads the changed
        // key.
        prefs("myToken").edit().putString(AppData.ystSecretKey, AESUtils3.encrypt("another-key", AppData.ystSecretKey)).commit();
        start(FuncChooseActivity.class, new Intent(app(), FuncChooseActivity.class));
        waitForToast("签名错误");
    }
}
